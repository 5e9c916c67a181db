/*
 * Bottom sheet of per-message chat actions. createBinding inflates dialog_bottom_chat_more and
 * requires six row layouts plus seven icons, failing with the ID of the first one missing.
 * setupViews reads five boolean flags from the fragment arguments and shows or hides each row
 * according to them. It dims one row when the message was reported. It then attaches click
 * handlers: five DialogButtonListener instances distinguished by index 0 to 4, and one
 * DispatchingFunction1 set through ViewUtils. Every row it touches comes from the binding that
 * createBinding produced.
 */
package app.assistant;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.actions.ChatUtils;
import androidx.viewbinding.ViewBinding;
import app.binding.MultiPaneBinding;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import app.sequence.DispatchingFunction1;
import app.ui4.ViewUtils;
import views.ViewFinder;
import ui.dialog.BaseBottomSheetFragment;

public final class ChatMoreDialogFragment extends BaseBottomSheetFragment<MultiPaneBinding> {
    public DialogActionListener presenter;

    @Override
    public final void setupViews() {
        BaseBundle arguments = this.getArguments();
        boolean fromAnswerArg;
        // A null arguments bundle falls back to false here; when the bundle exists but lacks the
        // key, BaseBundle.getBoolean also returns false.
        if (arguments != null) {
            fromAnswerArg = arguments.getBoolean("key_is_from_answer");
        } else {
            fromAnswerArg = false;
        }

        boolean isFromAnswer = fromAnswerArg;
        arguments = this.getArguments();
        boolean regenerateArg;
        if (arguments != null) {
            regenerateArg = arguments.getBoolean("key_is_show_regenerate");
        } else {
            regenerateArg = false;
        }

        boolean isShowRegenerate = regenerateArg;
        arguments = this.getArguments();
        boolean selectArg;
        // Unlike the other flags, a null bundle defaults this one to true, but a bundle that
        // exists without key_is_show_select still yields false, because getBoolean's own default
        // is false.
        if (arguments != null) {
            selectArg = arguments.getBoolean("key_is_show_select");
        } else {
            selectArg = true;
        }

        boolean isShowSelect = selectArg;
        arguments = this.getArguments();
        boolean reportedArg;
        if (arguments != null) {
            reportedArg = arguments.getBoolean("key_is_reported");
        } else {
            reportedArg = false;
        }

        boolean isReported = reportedArg;
        arguments = this.getArguments();
        boolean reaskArg;
        if (arguments != null) {
            reaskArg = arguments.getBoolean("key_is_show_reask");
        } else {
            reaskArg = false;
        }

        boolean isShowReask = reaskArg;
        // The rules below use these local aliases, so cancel means binding.content, reAsk means
        // binding.sidebar, report means binding.empty, and so on.
        MultiPaneBinding binding = (MultiPaneBinding) ChatUtils.requireViewBinding(this);
        View select = binding.header;
        View assistant = binding.overlay;
        View share = binding.footer;
        View report = binding.empty;
        View cancel = binding.content;
        View reAsk = binding.sidebar;
        boolean reaskShown;
        // The cancel row is shown only for a message not from the answer that also asks for
        // re-ask; from an answer it is hidden whatever key_is_show_reask says.
        if (isFromAnswer) {
            reaskShown = false;
        } else {
            reaskShown = isShowReask;
        }

        int visibility;
        // 0 and 8 are View.VISIBLE and View.GONE; GONE also drops the row from layout, so the
        // sheet shrinks instead of leaving a gap.
        if (reaskShown) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        cancel.setVisibility(visibility);
        // reAsk and report share one rule and are visible exactly when isFromAnswer is true.
        // Example: fromAnswer true with showReask true gives cancel GONE and reAsk and report
        // VISIBLE.
        if (isFromAnswer) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        reAsk.setVisibility(visibility);
        if (isFromAnswer) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        report.setVisibility(visibility);
        if (isShowRegenerate) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        share.setVisibility(visibility);
        // assistant and select both follow isShowSelect, so they always appear or disappear
        // together.
        if (isShowSelect) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        assistant.setVisibility(visibility);
        if (isShowSelect) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        select.setVisibility(visibility);
        float alpha;
        // A reported message only dims reAsk to 20 percent opacity; its click listener is still
        // attached below, so taps on it keep reaching the listener.
        if (isReported) {
            alpha = 0.2F;
        } else {
            alpha = 1.0F;
        }

        reAsk.setAlpha(alpha);
        // Listeners are attached to every row whatever its visibility, and a GONE row simply
        // receives no taps. Each DialogButtonListener gets this fragment and an index that tells
        // it which row fired.
        cancel.setOnClickListener(new DialogButtonListener(this, 0));
        select.setOnClickListener(new DialogButtonListener(this, 1));
        assistant.setOnClickListener(new DialogButtonListener(this, 2));
        report.setOnClickListener(new DialogButtonListener(this, 3));
        reAsk.setOnClickListener(new DialogButtonListener(this, 4));
        // The share row takes a separate click path, a DispatchingFunction1 registered through
        // ViewUtils.setClickHandler, instead of a DialogButtonListener.
        ViewUtils.setClickHandler(share, new DispatchingFunction1(this, 27));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View root = inflater.inflate(LayoutRes.dialog_bottom_chat_more, null, false);
        // id is reassigned before each lookup, so a failed check leaves it naming the missing view
        // for the exception below; lookups stop at the first absence.
        int id = ViewIds.cl_copy;
        ConstraintLayout copyLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
        if (copyLayout != null) {
            id = ViewIds.cl_reask;
            ConstraintLayout reAsk = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
            if (reAsk != null) {
                id = ViewIds.cl_regenerate;
                ConstraintLayout reportMore = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
                if (reportMore != null) {
                    id = ViewIds.cl_report;
                    ConstraintLayout selectAll = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
                    if (selectAll != null) {
                        id = ViewIds.cl_select;
                        ConstraintLayout deleteDialog = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
                        if (deleteDialog != null) {
                            id = ViewIds.cl_share;
                            ConstraintLayout shareLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
                            if (shareLayout != null) {
                                // The seven icons are checked for presence only and are not kept
                                // in the binding.
                                id = ViewIds.iv_copy;
                                if ((ImageView) ViewFinder.findChildViewById(id, root) != null) {
                                    id = ViewIds.iv_line;
                                    if ((ImageView) ViewFinder.findChildViewById(id, root) != null) {
                                        id = ViewIds.iv_reask;
                                        if ((ImageView) ViewFinder.findChildViewById(id, root) != null) {
                                            id = ViewIds.iv_regenerate;
                                            if ((ImageView) ViewFinder.findChildViewById(id, root) != null) {
                                                id = ViewIds.iv_report;
                                                if ((ImageView) ViewFinder.findChildViewById(id, root) != null) {
                                                    id = ViewIds.iv_select;
                                                    if ((ImageView) ViewFinder.findChildViewById(id, root) != null) {
                                                        id = ViewIds.iv_share;
                                                        if ((ImageView) ViewFinder.findChildViewById(id, root) != null) {
                                                            // The six row layouts are passed in lookup order:
                                                            // copy, reask, regenerate, report, select, share.
                                                            return new MultiPaneBinding((ConstraintLayout) root, copyLayout, reAsk,
                                                                    reportMore, selectAll, deleteDialog, shareLayout);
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

        // Resolves the failing numeric ID to its resource name so the thrown message is readable.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
