/*
 * Holds typed references to the views of the agent packs screen. Unlike the bindings with bind or
 * inflate, it only has a constructor, so the views come from whoever builds it. The constructor
 * stores each one as given, without lookups or checks, and getRoot returns the root it was given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The agent chat packs screen (activity_agent_sonsumable): the three pack cards with their prices,
 * the buy button with its light sweep, the legal links and the loading overlay.
 */
public final class AgentConsumableActivityBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView close;
    public final ImageView lightIv;
    public final ConstraintLayout loadingLayout;
    public final ConstraintLayout plan10;
    public final ConstraintLayout plan20;
    public final ConstraintLayout plan5;
    public final TextView privacyPolicy;
    public final TextView subBtnTry;
    public final TextView tv10Price;
    public final TextView tv20Price;
    public final TextView tv5Price;
    public final TextView userAgreement;

    /**
     * Ten of the twelve parameters after the root are ConstraintLayouts or TextViews, and both the
     * plans and the prices come in 10, 20, 5 order. A caller must pass them exactly in this order,
     * or the packs get mixed up without any compile error.
     */
    public AgentConsumableActivityBinding(ConstraintLayout root, ImageView close, ImageView lightIv,
            ConstraintLayout loadingLayout, ConstraintLayout plan10, ConstraintLayout plan20, ConstraintLayout plan5,
            TextView privacyPolicy, TextView subBtnTry, TextView tv10Price, TextView tv20Price, TextView tv5Price,
            TextView userAgreement) {
        this.root = root;
        this.close = close;
        this.lightIv = lightIv;
        this.loadingLayout = loadingLayout;
        this.plan10 = plan10;
        this.plan20 = plan20;
        this.plan5 = plan5;
        this.privacyPolicy = privacyPolicy;
        this.subBtnTry = subBtnTry;
        this.tv10Price = tv10Price;
        this.tv20Price = tv20Price;
        this.tv5Price = tv5Price;
        this.userAgreement = userAgreement;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
