/*
 * Runs one of two actions on the activity, chosen by the int code fixed at construction. Code 0
 * reads a string from the default MMKV instance and shows it in the binding's valueText view.
 * Every other code gets the adapter for AdConfig.defaultNetwork from AdSdkInitializer and calls
 * show with the activity.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.AboutActivity;

import android.view.View;

import app.binding.DetailFormBinding;
import app.callbacks2.ActionCallback;
import app.consent.AdSdkInitializer;
import app.consent.InitState;

import com.tencent.mmkv.MMKV;

public final class AboutActivityAction implements ActionCallback {
    public final int action;
    public final AboutActivity activity;

    public AboutActivityAction(AboutActivity aboutActivity, int i) {
        this.action = i;
        this.activity = aboutActivity;
    }

    @Override
    public final void run() {
        BaseOverlayActivity baseActivity = this.activity;
        switch (this.action) {
            case 0: {
                int defaultIndex = AboutActivity.DEFAULT_INDEX;
                // Falls back to an empty string when the key has never been written, and the view
                // below is still made visible in that case.
                String text = MMKV.defaultMMKV().decodeString("pref_upload_success_token", "");
                ((DetailFormBinding) baseActivity.getBinding()).valueText.setVisibility(View.VISIBLE);
                ((DetailFormBinding) baseActivity.getBinding()).valueText.setText(text);
                return;
            }
            default: {
                int defaultIndex = AboutActivity.DEFAULT_INDEX;
                InitState state = AdSdkInitializer.initState;
                AdSdkInitializer.getAdapter(app.consent.AdConfig.defaultNetwork).show(baseActivity);
                return;
            }
        }
    }
}
