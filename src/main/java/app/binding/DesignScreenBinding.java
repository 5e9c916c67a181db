/*
 * Groups the views of one screen under a ConstraintLayout root as a ViewBinding, with no lookup of
 * its own: the constructor takes thirty-seven views and stores each in the matching field. Fields
 * are declared in a different order from the constructor's parameters, so call sites must follow
 * the parameter list, not the field list. getRoot returns the stored root.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

public final class DesignScreenBinding implements ViewBinding {
    public final ConstraintLayout language;
    /**
     * line, noticeLine and userInfoLine are plain Views, so without a cast only View methods such
     * as setVisibility apply to them.
     */
    public final View line;
    /**
     * mainToolbar has the app's own NormalToolbarLayout type, so a different toolbar class cannot
     * be passed in its place.
     */
    public final NormalToolbarLayout mainToolbar;
    public final ConstraintLayout manageSubscriptionLayout;
    public final View noticeLine;
    public final ConstraintLayout notification;
    /**
     * pbDeregister and pbLogout are ProgressBars, stored apart from the clDeregister and clLogout
     * containers.
     */
    public final ProgressBar pbDeregister;
    public final ProgressBar pbLogout;
    public final TextView tvDeregister;
    public final TextView tvLoginSubtitle;
    public final TextView tvLogout;
    public final TextView tvUserId;
    public final TextView tvUserMail;
    public final ConstraintLayout userAgreement;
    public final View userInfoLine;
    public final ConstraintLayout rootView;
    public final ConstraintLayout about;
    public final ConstraintLayout clDeregister;
    public final ConstraintLayout clLogout;
    public final ConstraintLayout clOtherPlatform;
    public final ConstraintLayout communityGuidelines;
    public final ConstraintLayout facebook;
    public final ConstraintLayout faq;
    public final ConstraintLayout feedback;
    /**
     * flUserInfo is typed LinearLayout, so the constructor does not accept a ConstraintLayout for
     * it.
     */
    public final LinearLayout flUserInfo;
    /**
     * groupLogout is a ConstraintLayout Group, which applies visibility changes made on it to
     * every view it references in the layout.
     */
    public final Group groupLogout;
    public final ConstraintLayout instagram;
    public final ImageView ivUserAvatar;
    public final ImageView ivUserIdCopy;
    public final ImageView ivUserInfoArrow;
    public final ImageView ivUserSource;
    public final ImageView ivVIPState;
    public final ConstraintLayout privacyPolicy;
    public final ConstraintLayout rate;
    public final ConstraintLayout share;
    public final ConstraintLayout subEntryLayout;
    public final ConstraintLayout tiktok;

    /**
     * Nine ConstraintLayout parameters run from rootView to feedback, and five more from
     * privacyPolicy to tiktok. Swapping two within a run compiles but binds the wrong view, so
     * keep arguments in this order. For example, passing facebook's view as faq and faq's as
     * facebook leaves the two fields crossed with no error.
     */
    public DesignScreenBinding(
            ConstraintLayout rootView,
            ConstraintLayout about,
            ConstraintLayout clDeregister,
            ConstraintLayout clLogout,
            ConstraintLayout clOtherPlatform,
            ConstraintLayout communityGuidelines,
            ConstraintLayout facebook,
            ConstraintLayout faq,
            ConstraintLayout feedback,
            LinearLayout flUserInfo,
            Group groupLogout,
            ConstraintLayout instagram,
            ImageView ivUserAvatar,
            ImageView ivUserIdCopy,
            ImageView ivUserInfoArrow,
            ImageView ivUserSource,
            ImageView ivVIPState,
            ConstraintLayout language,
            View line,
            NormalToolbarLayout mainToolbar,
            ConstraintLayout manageSubscriptionLayout,
            View noticeLine,
            ConstraintLayout notification,
            ProgressBar pbDeregister,
            ProgressBar pbLogout,
            ConstraintLayout privacyPolicy,
            ConstraintLayout rate,
            ConstraintLayout share,
            ConstraintLayout subEntryLayout,
            ConstraintLayout tiktok,
            TextView tvDeregister,
            TextView tvLoginSubtitle,
            TextView tvLogout,
            TextView tvUserId,
            TextView tvUserMail,
            ConstraintLayout userAgreement,
            View userInfoLine) {
        this.rootView = rootView;
        this.about = about;
        this.clDeregister = clDeregister;
        this.clLogout = clLogout;
        this.clOtherPlatform = clOtherPlatform;
        this.communityGuidelines = communityGuidelines;
        this.facebook = facebook;
        this.faq = faq;
        this.feedback = feedback;
        this.flUserInfo = flUserInfo;
        this.groupLogout = groupLogout;
        this.instagram = instagram;
        this.ivUserAvatar = ivUserAvatar;
        this.ivUserIdCopy = ivUserIdCopy;
        this.ivUserInfoArrow = ivUserInfoArrow;
        this.ivUserSource = ivUserSource;
        this.ivVIPState = ivVIPState;
        this.language = language;
        this.line = line;
        this.mainToolbar = mainToolbar;
        this.manageSubscriptionLayout = manageSubscriptionLayout;
        this.noticeLine = noticeLine;
        this.notification = notification;
        this.pbDeregister = pbDeregister;
        this.pbLogout = pbLogout;
        this.privacyPolicy = privacyPolicy;
        this.rate = rate;
        this.share = share;
        this.subEntryLayout = subEntryLayout;
        this.tiktok = tiktok;
        this.tvDeregister = tvDeregister;
        this.tvLoginSubtitle = tvLoginSubtitle;
        this.tvLogout = tvLogout;
        this.tvUserId = tvUserId;
        this.tvUserMail = tvUserMail;
        this.userAgreement = userAgreement;
        this.userInfoLine = userInfoLine;
    }

    @Override
    public final View getRoot() {
        // Returns the constructor's rootView argument unchanged.
        return this.rootView;
    }
}
