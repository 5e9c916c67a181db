/*
 * Builds and wires the two-button exit dialog. createBinding inflates the dialog_chat_back layout
 * and looks up five child views in a fixed order, keeping only the cancel and ensure text views
 * for the TwoTextBinding; if any of the five is absent, inflation stops with an exception naming
 * it. setupViews then fetches that binding and attaches one ExitDialogClickListener per button,
 * each holding this fragment so the listener can reach its state.
 */
package app.assistant;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.actions.ChatUtils;
import androidx.viewbinding.ViewBinding;
import app.binding.TwoTextBinding;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;
import ui.dialog.BaseDialogFragment;

/**
 * Two-button exit dialog. The ensure button (message) uses ExitDialogClickListener case 0 and the
 * cancel button (status) case 1.
 */
public final class ChatBackDialogFragment extends BaseDialogFragment<TwoTextBinding> {
    public ExitDialogCallback presenter;

    @Override
    public final void setupViews() {
        ((TwoTextBinding) ChatUtils.requireViewBinding(this)).message.setOnClickListener(new ExitDialogClickListener(this, 0));
        ((TwoTextBinding) ChatUtils.requireViewBinding(this)).status.setOnClickListener(new ExitDialogClickListener(this, 1));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View root = inflater.inflate(LayoutRes.dialog_chat_back, null, false);
        // id always holds the ID currently being looked up, so when a check fails the exception
        // below names that exact view; for example, if tv_content is absent, id is still
        // tv_content when the message is built.
        int id = ViewIds.ivWrong;
        if ((ImageView) ViewFinder.findChildViewById(id, root) != null) {
            id = ViewIds.tv_cancel;
            TextView cancel = (TextView) ViewFinder.findChildViewById(id, root);
            if (cancel != null) {
                id = ViewIds.tv_content;
                if ((TextView) ViewFinder.findChildViewById(id, root) != null) {
                    id = ViewIds.tv_ensure;
                    TextView ensure = (TextView) ViewFinder.findChildViewById(id, root);
                    if (ensure != null) {
                        id = ViewIds.tv_title;
                        if ((TextView) ViewFinder.findChildViewById(id, root) != null) {
                            // The icon, content and title views are only checked for presence; the
                            // binding keeps just the root, cancel and ensure views.
                            return new TwoTextBinding((ConstraintLayout) root, cancel, ensure);
                        }
                    }
                }
            }
        }

        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
