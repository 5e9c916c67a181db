/*
 * Dialog dismiss listener that hands one of two fixed strings to com.facebook.appevents.c.j,
 * chosen by kind.
 */
package app.ui3;

import android.content.DialogInterface;

public final class AnalyticsDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Only 0 selects the first string; any other kind value, including negatives, falls to the
        // default.
        switch (this.kind) {
            case 0:
                com.facebook.appevents.c.j("select_photo_pop_close");
                return;
            default:
                com.facebook.appevents.c.j("points_redeem_succeed_page_close");
                return;
        }
    }

    public AnalyticsDismissListener(int i) {
        this.kind = i;
    }


}
