/*
 * Function0 callback that starts LoginMethodsActivity from the activity it holds. Every index
 * value does the same thing and returns Unit.
 */
package app.upload;

import ai.interior.design.home.renovation.app.ui.activity.LoginMethodsActivity;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginMethodsLauncher implements Function0 {
    public final int index;
    public final Activity activity;

    public LoginMethodsLauncher(Activity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                startActivitySafely(activity, new Intent(activity, LoginMethodsActivity.class));
                return unit;
            case 1:
                startActivitySafely(activity, new Intent(activity, LoginMethodsActivity.class));
                return unit;
            case 2:
                startActivitySafely(activity, new Intent(activity, LoginMethodsActivity.class));
                return unit;
            default:
                startActivitySafely(activity, new Intent(activity, LoginMethodsActivity.class));
                return unit;
        }
    }

    /**
     * Logs the call first, then starts the intent; a null intent is logged but nothing is started.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // The intent is started from an Activity context, so it needs no FLAG_ACTIVITY_NEW_TASK.
        activity.startActivity(intent);
    }
}
