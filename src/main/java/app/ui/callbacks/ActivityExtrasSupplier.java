/*
 * Maps an int actionId to one piece of work for a BaseResultActivity, run each time invoke is
 * called. Ids 0, 1, 4, 5 and 6 read the launching intent's extras or the activity's create type
 * and return the value boxed. Id 2, id 3 and every other id act on the activity and return Unit.
 * The object keeps only the id and activity fixed at construction, so repeated calls take the same
 * branch.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.constants.CreateType;
import app.ui3.AppUtils;
import app.upload.HistoryCacheManager;
import app.upload.HistoryItemDeleter;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import permission.DialogBuilder;
import kotlin.Unit;

import android.content.Intent;
import android.net.Uri;

import com.facebook.appevents.c;
import com.tencent.mmkv.MMKV;

public final class ActivityExtrasSupplier implements Function0 {
    /**
     * Chooses the branch in invoke; any value outside 0 to 6, negative ones included, takes the
     * default branch, which passes a string to c.j and then calls onBackPressed.
     */
    public final int actionId;

    public final BaseResultActivity activity;

    public ActivityExtrasSupplier(BaseResultActivity baseResultActivity, int i) {
        this.actionId = i;
        this.activity = baseResultActivity;
    }

    @Override // function.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                // Falls back to the REMODEL_INTERIOR value when the intent carries no "type"
                // extra.
                return Integer.valueOf(this.activity.getIntent().getIntExtra("type", CreateType.REMODEL_INTERIOR.getValue()));
            case 1:
                return Boolean.valueOf(this.activity.getCreateType() == CreateType.REMODEL_INTERIOR.getValue());
            case 2:
                BaseResultActivity baseResultActivity = this.activity;
                // Defaults to -1 when the intent has no "item_id" extra, and that -1 is still
                // handed to HistoryItemDeleter.
                int intExtra = baseResultActivity.getIntent().getIntExtra("item_id", -1);
                // The deletion runs in HistoryCacheManager.scope rather than the activity's
                // lifecycle scope, so finishing on the next step neither waits for it nor ends it.
                BuildersKt.launch(HistoryCacheManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HistoryItemDeleter(intExtra, null));
                baseResultActivity.finish();
                return Unit.INSTANCE;
            case 3:
                // The stored flag chooses between opening this app's system settings page and
                // asking for the media permissions; it reads as false when it was never stored.
                if (MMKV.defaultMMKV().decodeBool("pref_should_open_storage_setting", false)) {
                    BaseResultActivity baseResultActivity2 = this.activity;
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The "package" scheme with this app's package name makes the settings screen
                    // show this app's own details page.
                    intent.setData(Uri.fromParts("package", baseResultActivity2.getPackageName(), null));
                    baseResultActivity2.activityResultLauncher.launch(intent);
                } else {
                    BaseResultActivity baseResultActivity3 = this.activity;
                    DialogBuilder dialogBuilder = new DialogBuilder(18, false);
                    dialogBuilder.activity = baseResultActivity3;
                    dialogBuilder.onGranted = new ResultClickHandler(baseResultActivity3, 12);
                    dialogBuilder.onDenied = new MultiActionSupplier(5);
                    dialogBuilder.request(AppUtils.mediaPermissions);
                }
                return Unit.INSTANCE;
            case 4:
                return Integer.valueOf(this.activity.getIntent().getIntExtra("original_type", -1));
            case 5:
                return CreateType.Companion.getFuncName(this.activity.getCreateType());
            case 6:
                // Both conditions must hold; because && short-circuits, the stored flag is read
                // only when isChatAvailable returns true.
                return Boolean.valueOf(this.activity.isChatAvailable() && MMKV.defaultMMKV().decodeBool("pref_func_chat_is_available", false));
            default:
                c.j("result_close_click");
                this.activity.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
