/*
 * Provides exactly two pages: a design history page at position 0 and an assistant history page at
 * position 1. Each page is built fresh and given the host's navigator.
 */
package app.history2;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.support.ContentBridge;

public final class HomePagerAdapter extends FragmentStateAdapter {

    public final HistoryFragment owner;

    public HomePagerAdapter(HistoryFragment host) {
        super(host);
        this.owner = host;
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final androidx.fragment.app.Fragment createFragment(int position) {
        HistoryFragment fragment = this.owner;
        if (position == 0) {
            ContentBridge navigator = fragment.navigator;
            HistoryDesignFragment designFragment = new HistoryDesignFragment();
            // The navigator is copied at creation time, so a page keeps the value the host held
            // then, including null.
            designFragment.navigator = navigator;
            return designFragment;
        } else if (position == 1) {
            ContentBridge navigator = fragment.navigator;
            AssistantHistoryFragment assistantFragment = new AssistantHistoryFragment();
            assistantFragment.navigator = navigator;
            return assistantFragment;
        } else {
            throw new IllegalStateException(("Invalid position: " + position).toString());
        }
    }
}
