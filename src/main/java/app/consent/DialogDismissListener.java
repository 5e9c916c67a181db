/*
 * Logs the "consent_dialog_dismissed" analytics event with the owning ConsentManager's
 * analyticsParams when a consent dialog is dismissed. The kind value and activity are stored but
 * do not change what gets logged.
 */
package app.consent;

import analytics.Analytics;

import android.app.Activity;

public final class DialogDismissListener {

    public final int kind;
    public final ConsentManager params;
    public final Activity activity;

    public DialogDismissListener(ConsentManager params, Activity activity, int kind) {
        this.kind = kind;
        this.params = params;
        this.activity = activity;
    }

    /**
     * 弹窗已关闭
     */
    public final void onDialogDismissed() {
        // Both branches log the same event with the same parameters, so any kind value gives the
        // same result.
        if (kind == 0) {
            Analytics.getInstance().logEvent("consent_dialog_dismissed", params.analyticsParams);
        } else {
            Analytics.getInstance().logEvent("consent_dialog_dismissed", params.analyticsParams);
        }
    }

}
