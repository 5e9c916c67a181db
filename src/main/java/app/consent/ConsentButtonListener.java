/*
 * Handles clicks on the privacy consent dialog's buttons, with the behaviour chosen by kind. Kind
 * 0 passes the accept events to n09h.m055, stores gdpr_status 1, clears the consent manager's
 * isRequestReady flag, notifies its dismiss listener and closes the dialog. Any other kind passes
 * "click_sdk_consent_more", opens an n10j dialog on the same context and closes this one.
 */
package app.consent;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class ConsentButtonListener implements View.OnClickListener {
    public final int kind;
    public final PrivacyConsentDialog dialog;

    public ConsentButtonListener(PrivacyConsentDialog privacyConsentDialog, int i) {
        this.kind = i;
        this.dialog = privacyConsentDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                com.facebook.appevents.n09h.m055("click_sdk_consent_save_accept", null);
                com.facebook.appevents.n09h.m055("consent_gdpr_yes", null);
                SharedPreferences sharedPreferences = CommonPrefs.INSTANCE.getPrefs();
                sharedPreferences.getInt("gdpr_status", -1);
                // apply makes the new status visible in memory at once, while the disk write
                // happens asynchronously.
                sharedPreferences.edit().putInt("gdpr_status", 1).apply();
                ConsentManager2 companion = ConsentManager2.getInstance();
                companion.isRequestReady = false;
                DialogDismissListener dialogDismissListener = companion.dialogListener;
                // The dismiss listener is optional; when none is set the dialog still closes.
                if (dialogDismissListener != null) {
                    dialogDismissListener.logDismissed();
                }
                this.dialog.dismiss();
                return;
            default:
                Dialog consentDialog = this.dialog;
                com.facebook.appevents.n09h.m055("click_sdk_consent_more", null);
                // The new dialog takes the consent dialog's context before that dialog is
                // dismissed.
                new com.facebook.login.n10j(consentDialog.getContext()).show();
                consentDialog.dismiss();
                return;
        }
    }
}
