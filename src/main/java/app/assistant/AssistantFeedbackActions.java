/*
 * Carries out one of two feedback-screen actions when invoked: closing the activity, or opening a
 * picker for images and videos. The kind fixed at construction decides which one runs. Both paths
 * return Kotlin's Unit, so the object fits wherever a function with no result is expected. The
 * picker request goes through the static launcher below, which logs before it starts the activity.
 */
package app.assistant;

import ai.interior.design.home.renovation.app.ui.chat.AssistantFeedbackActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import base.ActivityCompat;
import com.safedk.android.utils.Logger;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class AssistantFeedbackActions implements Function0 {

    public final int kind;


    public final AssistantFeedbackActivity activity;

    public AssistantFeedbackActions(AssistantFeedbackActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Kind 0 finishes the activity; every other kind opens the media picker.
        switch (kind) {
            case 0: {
                AssistantFeedbackActivity activity = this.activity;
                int requestCode = AssistantFeedbackActivity.REQUEST_MEDIA_PICK_UP;
                activity.finish();
                return unit;
            }
            default: {
                AssistantFeedbackActivity activity = this.activity;
                int requestCode = AssistantFeedbackActivity.REQUEST_MEDIA_PICK_UP;
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("*/*");
                String[] mimeTypes = {"image/*", "video/*"};
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                // startActivityForResult throws ActivityNotFoundException when nothing handles the
                // intent, and catching it here keeps that from ending the screen.
                try {
                    safedkStartActivityForResult(activity, intent, 101);
                } catch (ActivityNotFoundException e2) {
                    // no app can pick media; ignore
                }
                return unit;
            }
        }
    }

    /**
     * Logs a fixed line, then starts the intent for a result with the given request code. A null
     * intent returns right after the log and starts nothing.
     */
    public static void safedkStartActivityForResult(ActivityCompat activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lz/a;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

}
