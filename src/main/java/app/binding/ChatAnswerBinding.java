/*
 * Inflates one chat answer layout and checks, one view at a time in a fixed order, that each
 * expected child is present, then hands the found views to a constructor that only stores them.
 * The lookups are nested, so each runs only after every earlier one has found its view, and the
 * first lookup that yields null stops the chain. A shared id variable carries the ID being looked
 * up, which lets the code after the nest name the missing view when it throws. getRoot returns the
 * RelativeLayout root the binding was built on.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * All fields are final and assigned only in the constructor, so a binding cannot be pointed at
 * other views after it is created.
 */
public final class ChatAnswerBinding implements ViewBinding {
    /**
     * The root is a RelativeLayout; inflate casts the inflated view to this type, so a layout with
     * any other root type fails there.
     */
    public final RelativeLayout rootView;
    public final FrameLayout flLoading;
    public final ImageView ivBad;
    public final ImageView ivCopy;
    public final ImageView ivGood;
    /**
     * ivImage is an ImageFilterView, unlike the other iv fields, which are plain ImageViews.
     */
    public final ImageFilterView ivImage;
    public final ImageView ivMore;
    public final ImageView ivRegenerate;
    public final ImageView ivReport;
    public final ImageView ivVoice;
    public final ImageView ivWebSearchArrow;
    /**
     * lavLoading is a Lottie animation view, separate from flLoading, which is the FrameLayout
     * found under fl_loading.
     */
    public final LottieAnimationView lavLoading;
    public final LinearLayout layoutThinkingHeader;
    public final LinearLayout layoutTop;
    public final ConstraintLayout layoutWebSearchHeader;
    public final LinearLayout llFinalContent;
    /**
     * llFunction is typed ConstraintLayout, and inflate casts the view with ID ll_function to that
     * type.
     */
    public final ConstraintLayout llFunction;
    public final RecyclerView rvWebSearch;
    public final TextView tvContent;
    public final TextView tvError;
    public final TextView tvTemp;
    public final TextView tvTryAgain;
    public final TextView tvWebSearchStatus;
    /**
     * voiceLoading is a ProgressBar and is the last view inflate looks up, so it is checked only
     * after all the others are found.
     */
    public final ProgressBar voiceLoading;

    /**
     * Stores its arguments without checks, so any null is kept as given. Eight ImageView
     * parameters sit in two runs, ivBad to ivGood and ivMore to ivWebSearchArrow, and five
     * TextView parameters run from tvContent to tvWebSearchStatus. Swapping two of the same type
     * still compiles and binds the wrong view.
     */
    public ChatAnswerBinding(
            RelativeLayout rootView,
            FrameLayout flLoading,
            ImageView ivBad,
            ImageView ivCopy,
            ImageView ivGood,
            ImageFilterView ivImage,
            ImageView ivMore,
            ImageView ivRegenerate,
            ImageView ivReport,
            ImageView ivVoice,
            ImageView ivWebSearchArrow,
            LottieAnimationView lavLoading,
            LinearLayout layoutThinkingHeader,
            LinearLayout layoutTop,
            ConstraintLayout layoutWebSearchHeader,
            LinearLayout llFinalContent,
            ConstraintLayout llFunction,
            RecyclerView rvWebSearch,
            TextView tvContent,
            TextView tvError,
            TextView tvTemp,
            TextView tvTryAgain,
            TextView tvWebSearchStatus,
            ProgressBar voiceLoading) {
        this.rootView = rootView;
        this.flLoading = flLoading;
        this.ivBad = ivBad;
        this.ivCopy = ivCopy;
        this.ivGood = ivGood;
        this.ivImage = ivImage;
        this.ivMore = ivMore;
        this.ivRegenerate = ivRegenerate;
        this.ivReport = ivReport;
        this.ivVoice = ivVoice;
        this.ivWebSearchArrow = ivWebSearchArrow;
        this.lavLoading = lavLoading;
        this.layoutThinkingHeader = layoutThinkingHeader;
        this.layoutTop = layoutTop;
        this.layoutWebSearchHeader = layoutWebSearchHeader;
        this.llFinalContent = llFinalContent;
        this.llFunction = llFunction;
        this.rvWebSearch = rvWebSearch;
        this.tvContent = tvContent;
        this.tvError = tvError;
        this.tvTemp = tvTemp;
        this.tvTryAgain = tvTryAgain;
        this.tvWebSearchStatus = tvWebSearchStatus;
        this.voiceLoading = voiceLoading;
    }

    /**
     * Returns a binding only when all twenty-eight lookups succeed; every other outcome is an
     * exception.
     */
    public static ChatAnswerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        int layoutId = LayoutRes.item_chat_answer;
        // The parent is used only to build layout params for the root. attachToRoot is false, so
        // the returned view is not added to the parent and the caller must add it; with a null
        // parent, the root's layout_ attributes are dropped.
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        // id is overwritten just before each lookup, so when a lookup yields null it still holds
        // that view's ID for the message built after the nest.
        int id = ViewIds.fl_loading;
        // Each result is cast to the type the layout must declare; a view of another type throws
        // ClassCastException here instead of reaching the null check.
        FrameLayout flLoading = (FrameLayout) ViewFinder.findChildViewById(id, view);
        if (flLoading != null) {
            id = ViewIds.iv_bad;
            ImageView ivBad = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivBad != null) {
                id = ViewIds.iv_copy;
                ImageView ivCopy = (ImageView) ViewFinder.findChildViewById(id, view);
                // For example, if fl_loading and iv_bad are found but iv_copy is not, id was set
                // to ViewIds.iv_copy just above. This test is then false, every later block is
                // skipped, and control reaches the throw with id still naming iv_copy.
                if (ivCopy != null) {
                    id = ViewIds.iv_good;
                    ImageView ivGood = (ImageView) ViewFinder.findChildViewById(id, view);
                    if (ivGood != null) {
                        id = ViewIds.ivImage;
                        // ivImage must be an ImageFilterView or a subclass of it; a plain
                        // ImageView under this ID fails the cast.
                        ImageFilterView ivImage = (ImageFilterView) ViewFinder.findChildViewById(id, view);
                        if (ivImage != null) {
                            id = ViewIds.iv_more;
                            ImageView ivMore = (ImageView) ViewFinder.findChildViewById(id, view);
                            if (ivMore != null) {
                                id = ViewIds.iv_regenerate;
                                ImageView ivRegenerate = (ImageView) ViewFinder.findChildViewById(id, view);
                                if (ivRegenerate != null) {
                                    id = ViewIds.iv_report;
                                    ImageView ivReport = (ImageView) ViewFinder.findChildViewById(id, view);
                                    if (ivReport != null) {
                                        id = ViewIds.ivThinkingArrow;
                                        ImageView ivThinkingArrow = (ImageView) ViewFinder.findChildViewById(id, view);
                                        // The layout must also contain ivThinkingArrow and ivTitle
                                        // as ImageViews; if either is missing the chain ends and
                                        // it is reported like any other missing view.
                                        if (ivThinkingArrow != null) {
                                            id = ViewIds.ivTitle;
                                            ImageView ivTitle = (ImageView) ViewFinder.findChildViewById(id, view);
                                            if (ivTitle != null) {
                                                id = ViewIds.iv_voice;
                                                ImageView ivVoice = (ImageView) ViewFinder.findChildViewById(id, view);
                                                if (ivVoice != null) {
                                                    id = ViewIds.ivWebSearchArrow;
                                                    ImageView ivWebSearchArrow = (ImageView) ViewFinder.findChildViewById(id, view);
                                                    if (ivWebSearchArrow != null) {
                                                        id = ViewIds.lav_loading;
                                                        // The loading animation is cast to
                                                        // LottieAnimationView, so the layout must declare
                                                        // that library's view class under lav_loading.
                                                        LottieAnimationView lavLoading = (LottieAnimationView) ViewFinder.findChildViewById(id, view);
                                                        if (lavLoading != null) {
                                                            id = ViewIds.layoutThinkingHeader;
                                                            LinearLayout layoutThinkingHeader = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                                            if (layoutThinkingHeader != null) {
                                                                id = ViewIds.layoutTop;
                                                                LinearLayout layoutTop = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                                                if (layoutTop != null) {
                                                                    id = ViewIds.layoutWebSearchHeader;
                                                                    // layoutWebSearchHeader is cast to ConstraintLayout,
                                                                    // unlike the two LinearLayouts looked up just before
                                                                    // it.
                                                                    ConstraintLayout layoutWebSearchHeader = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                                                                    if (layoutWebSearchHeader != null) {
                                                                        id = ViewIds.llFinalContent;
                                                                        LinearLayout llFinalContent = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                                                        if (llFinalContent != null) {
                                                                            id = ViewIds.ll_function;
                                                                            ConstraintLayout llFunction = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                                                                            if (llFunction != null) {
                                                                                // progress_bar must be a ProgressBar and the next
                                                                                // view, rl_content, a RelativeLayout; both take part
                                                                                // in the same all-or-nothing check.
                                                                                id = ViewIds.progress_bar;
                                                                                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id, view);
                                                                                if (progressBar != null) {
                                                                                    id = ViewIds.rl_content;
                                                                                    RelativeLayout rlContent = (RelativeLayout) ViewFinder.findChildViewById(id, view);
                                                                                    if (rlContent != null) {
                                                                                        id = ViewIds.rvWebSearch;
                                                                                        // rvWebSearch must be a RecyclerView; this method
                                                                                        // only finds it and sets up neither an adapter nor a
                                                                                        // layout manager.
                                                                                        RecyclerView rvWebSearch = (RecyclerView) ViewFinder.findChildViewById(id, view);
                                                                                        if (rvWebSearch != null) {
                                                                                            id = ViewIds.tv_content;
                                                                                            TextView tvContent = (TextView) ViewFinder.findChildViewById(id, view);
                                                                                            if (tvContent != null) {
                                                                                                id = ViewIds.tv_error;
                                                                                                TextView tvError = (TextView) ViewFinder.findChildViewById(id, view);
                                                                                                // Where several views are missing, only the first in
                                                                                                // this order is reported; for example, with both
                                                                                                // tv_error and tv_try_again absent, the message
                                                                                                // names tv_error.
                                                                                                if (tvError != null) {
                                                                                                    id = ViewIds.tv_temp;
                                                                                                    TextView tvTemp = (TextView) ViewFinder.findChildViewById(id, view);
                                                                                                    if (tvTemp != null) {
                                                                                                        // tvThinkingStatus must also be present as a
                                                                                                        // TextView, and it is checked between tv_temp and
                                                                                                        // tv_try_again.
                                                                                                        id = ViewIds.tvThinkingStatus;
                                                                                                        TextView tvThinkingStatus = (TextView) ViewFinder.findChildViewById(id, view);
                                                                                                        if (tvThinkingStatus != null) {
                                                                                                            id = ViewIds.tv_try_again;
                                                                                                            TextView tvTryAgain = (TextView) ViewFinder.findChildViewById(id, view);
                                                                                                            if (tvTryAgain != null) {
                                                                                                                id = ViewIds.tvWebSearchStatus;
                                                                                                                TextView tvWebSearchStatus = (TextView) ViewFinder.findChildViewById(id, view);
                                                                                                                if (tvWebSearchStatus != null) {
                                                                                                                    id = ViewIds.voiceLoading;
                                                                                                                    ProgressBar voiceLoading = (ProgressBar) ViewFinder.findChildViewById(id, view);
                                                                                                                    if (voiceLoading != null) {
                                                                                                                        // This is the only successful exit, reached only
                                                                                                                        // when all twenty-eight lookups returned views; the
                                                                                                                        // root cast here throws ClassCastException unless
                                                                                                                        // the layout's root is a RelativeLayout.
                                                                                                                        return new ChatAnswerBinding((RelativeLayout) view, flLoading, ivBad, ivCopy, ivGood, ivImage, ivMore, ivRegenerate, ivReport, ivVoice, ivWebSearchArrow, lavLoading, layoutThinkingHeader, layoutTop, layoutWebSearchHeader, llFinalContent, llFunction, rvWebSearch, tvContent, tvError, tvTemp, tvTryAgain, tvWebSearchStatus, voiceLoading);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the numeric ID into
        // its package:type/entry resource name, and throws Resources.NotFoundException if the ID
        // is not a known resource.
        String name = view.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers get no compile-time prompt to handle it;
        // the message carries the resolved name.
        throw new NullPointerException("Missing required view with ID: "+name);
    }

    /**
     * Returns the same RelativeLayout object the constructor received.
     */
    public final View getRoot() {
        return this.rootView;
    }
}
