/*
 * Click listener that switches the stored BottomNavigationView's tab according to action, which is
 * fixed at construction. Action 0 selects home, 1 explore and 2 mine, and any other value selects
 * the assistants tab. The clicked view argument is ignored.
 */
package app.ui.binding;

import ai.interior.design.home.renovation.app.ui.customview.BottomNavigationView;

import android.view.View;

public final class BottomNavListener implements View.OnClickListener {
    public final int action;
    public final BottomNavigationView view;

    public BottomNavListener(BottomNavigationView bottomNavigationView, int i) {
        this.action = i;
        this.view = bottomNavigationView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                BottomNavigationView.selectHomeTab(this.view);
                return;
            case 1:
                BottomNavigationView.selectExploreTab(this.view);
                return;
            case 2:
                BottomNavigationView.selectMineTab(this.view);
                return;
            default:
                BottomNavigationView.selectAssistantsTab(this.view);
                return;
        }
    }
}
