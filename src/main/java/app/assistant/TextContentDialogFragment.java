/*
 * Bottom sheet that shows a block of text the user can select. setupViews reads the text from the
 * key_content argument, puts it into the binding's label as selectable text and wires the icon
 * through a ViewClickDispatcher. createBinding inflates dialog_bottom_select_text and checks four
 * child views. onCreateDialog adds a show listener to the dialog produced by the base class.
 */
package app.assistant;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.actions.ChatUtils;
import androidx.viewbinding.ViewBinding;
import app.binding.IconTextBinding;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;
import com.applovin.mediation.nativeAds.ViewClickDispatcher;
import ui.dialog.BaseBottomSheetFragment;
import ui.dialog.DialogShowListener;

public final class TextContentDialogFragment extends BaseBottomSheetFragment<IconTextBinding> {

    @Override
    public final void setupViews() {
        Bundle arguments = this.getArguments();
        String content;
        if (arguments != null) {
            // getString returns null for a missing key, and a null bundle gives null too; both end
            // up as an empty string below, so the label never receives null.
            content = arguments.getString("key_content");
        } else {
            content = null;
        }

        if (content == null) {
            content = "";
        }

        IconTextBinding binding = (IconTextBinding) ChatUtils.requireViewBinding(this);
        TextView contentView = binding.label;
        contentView.setText(content);
        // Making the text selectable lets the user highlight and copy parts of it.
        contentView.setTextIsSelectable(true);
        binding.icon.setOnClickListener(new ViewClickDispatcher(this, 15));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View root = inflater.inflate(LayoutRes.dialog_bottom_select_text, null, false);
        // id tracks the current lookup so the exception below names the first missing view;
        // iv_line and tv_select are checked but not kept.
        int id = ViewIds.iv_close;
        ImageView closeView = (ImageView) ViewFinder.findChildViewById(id, root);

        if (closeView != null) {
            id = ViewIds.iv_line;
            if ((ImageView) ViewFinder.findChildViewById(id, root) != null) {
                id = ViewIds.tv_content;
                TextView contentView = (TextView) ViewFinder.findChildViewById(id, root);
                if (contentView != null) {
                    id = ViewIds.tv_select;
                    if ((TextView) ViewFinder.findChildViewById(id, root) != null) {
                        return new IconTextBinding((ConstraintLayout) root, closeView, contentView);
                    }
                }
            }
        }

        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The listener is attached to the dialog from super.onCreateDialog before that dialog is
        // returned, so it is already in place when the dialog is first shown.
        dialog.setOnShowListener(new DialogShowListener(this, 1));
        return dialog;
    }
}
