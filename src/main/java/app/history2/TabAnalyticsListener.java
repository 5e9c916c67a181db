/*
 * On each page change, sends a fixed event name for page 0 or 1 to com.facebook.appevents.c.j. Any
 * other position throws IllegalStateException before anything is sent.
 */
package app.history2;

import androidx.viewpager2.widget.ViewPager2;

public final class TabAnalyticsListener extends ViewPager2.OnPageChangeCallback {

    @Override
    public final void onPageSelected(int position) {
        String eventName;
        if (position == 0) {
            eventName = "history_designs_select";
        } else if (position == 1) {
            eventName = "history_assisstant_select";
        } else {
            throw new IllegalStateException(("Invalid position: " + position).toString());
        }
        com.facebook.appevents.c.j(eventName);
    }
}
