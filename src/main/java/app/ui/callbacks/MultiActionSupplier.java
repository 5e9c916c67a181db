/*
 * Returns a value or runs a side effect, chosen only by the int code passed in at construction.
 * Codes 6, 10, 18, 20 and 23 return an object. Every other code, listed or not, runs at most one
 * side effect and returns Unit.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.SplashActivity;
import ai.interior.design.home.renovation.app.ui.activity.StyleTransferActivity;
import ai.interior.design.home.renovation.app.ui.customview.EditPromptAndColorLayout;
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;
import com.tencent.mmkv.MMKV;
import app.analytics.DialogHelper;
import app.assistant.ChatItemViewHolder;
import app.ui.adapter.ColorAdapter;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import okhttp3.OkHttpClient;
import kotlinx.coroutines.CoroutineDispatcher;

public final class MultiActionSupplier implements Function0 {
    public final int action;

    public MultiActionSupplier(int action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                int exteriorGuidePageShow2 = SplashActivity.INITIAL_STEP;
                // Codes 0 to 4 and 12 each pass one fixed event name to com.facebook.appevents.c.j
                // and then return Unit.
                com.facebook.appevents.c.j("exterior_guide_page_show");
                break;
            }
            case 1: {
                int exteriorGuideContinueClick2 = SplashActivity.INITIAL_STEP;
                com.facebook.appevents.c.j("exterior_guide_continue_click");
                break;
            }
            case 2: {
                int xmasGuidePageShow2 = SplashActivity.INITIAL_STEP;
                com.facebook.appevents.c.j("guide_christmas1_ddl_page_show");
                break;
            }
            case 3: {
                int xmasGuidePageClick2 = SplashActivity.INITIAL_STEP;
                com.facebook.appevents.c.j("guide_christmas1_ddl_page_click");
                break;
            }
            case 4: {
                int xmasAgainGuidePageShown2 = SplashActivity.INITIAL_STEP;
                com.facebook.appevents.c.j("guide_christmas2_ddl_page_show");
                break;
            }
            case 5: {
                int defaultIndex = StyleTransferActivity.DEFAULT_INDEX;
                // Code 5 only sets the storage-setting flag; ReskinActions uses it as the denied
                // callback of its permission request.
                DialogHelper.setStorageSettingOpened(true);
                break;
            }
            case 6: {
                // Returns a new empty ArrayList on each call, so callers never share the list.
                return new ArrayList();
            }
            case 10: {
                // A new OkHttpClient with default settings is built on every invocation; nothing
                // here reuses one.
                return new OkHttpClient();
            }
            case 11: {
                // Code 11 does nothing and returns Unit.
                break;
            }
            case 12: {
                com.facebook.appevents.c.j("assistant_image_upload_success");
                break;
            }
            case 13: {
                int defaultIndex = ChatItemViewHolder.DEFAULT_INDEX;
                break;
            }
            case 18: {
                int defaultIndex = EditPromptAndColorLayout.DEFAULT_INDEX;
                // Codes 18 and 20 both return a new ColorAdapter on each call.
                return new ColorAdapter();
            }
            case 19: {
                int defaultIndex = NormalToolbarLayout.DEFAULT_INDEX;
                break;
            }
            case 20: {
                return new ColorAdapter();
            }
            case 21: {
                // Writes true under pref_should_open_notice_setting in the default MMKV instance,
                // where it stays until it is overwritten.
                MMKV.defaultMMKV().encode("pref_should_open_notice_setting", true);
                break;
            }
            case 23: {
                CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
                // Code 23 returns Dispatchers.getIO(), the shared IO dispatcher, not a new object.
                return Dispatchers.getIO();
            }
        }
        // Reached by codes 0–5, 11, 12, 13, 19 and 21, and by the codes whose cases stand in
        // MultiActionSupplierUnbuilt.java.
        return Unit.INSTANCE;
    }
}
