/*
 * Bottom sheet that lets the user pick one of three languages. createBinding inflates
 * dialog_bottom_select_language, verifies five child views and keeps the three option text views.
 * setupViews attaches a LanguageOptionClickListener to each option with index 0, 1 or 2, which the
 * listener turns into LATIN, CHINESE or JAPANESE and passes to languageListener. onStart then sets
 * the sheet's height.
 */
package app.assistant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.actions.ChatUtils;
import androidx.viewbinding.ViewBinding;
import app.binding.ThreeTextBinding;
import app.dialogs.DialogHolder;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import app.ui3.AppUtils;
import views.ViewFinder;
import ui.dialog.BaseBottomSheetFragment;

public final class LanguageSelectDialogFragment extends BaseBottomSheetFragment<ThreeTextBinding> {
    /**
     * Receives the chosen language; while it is null, option clicks are ignored.
     */
    public DialogHolder languageListener;

    @Override
    public final void setupViews() {
        ((ThreeTextBinding) ChatUtils.requireViewBinding(this)).detailText.setOnClickListener(new LanguageOptionClickListener(this, 0));
        ((ThreeTextBinding) ChatUtils.requireViewBinding(this)).titleText.setOnClickListener(new LanguageOptionClickListener(this, 1));
        ((ThreeTextBinding) ChatUtils.requireViewBinding(this)).subtitleText.setOnClickListener(new LanguageOptionClickListener(this, 2));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View root = inflater.inflate(LayoutRes.dialog_bottom_select_language, null, false);

        // id follows each lookup so the exception below names the first missing view.
        int id = ViewIds.iv_line;
        if ((ImageView) ViewFinder.findChildViewById(id, root) != null) {
            id = ViewIds.tv_chinese;
            TextView chinese = (TextView) ViewFinder.findChildViewById(id, root);
            if (chinese != null) {
                id = ViewIds.tv_japanese;
                TextView japanese = (TextView) ViewFinder.findChildViewById(id, root);
                if (japanese != null) {
                    id = ViewIds.tv_languages;
                    if ((TextView) ViewFinder.findChildViewById(id, root) != null) {
                        id = ViewIds.tv_latin;
                        TextView latin = (TextView) ViewFinder.findChildViewById(id, root);
                        if (latin != null) {
                            // iv_line and tv_languages are checked but not kept; the binding
                            // receives root, chinese, japanese and latin in that order.
                            return new ThreeTextBinding((ConstraintLayout) root, chinese, japanese, latin);
                        }
                    }
                }
            }
        }

        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        // Runs after super.onStart; getView returns null when the fragment has no view, hence the
        // check below.
        super.onStart();
        View view = this.getView();

        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            if (layoutParams != null) {
                // The existing params object is edited in place to the height
                // AppUtils.dpToPx(325); if the root has no params, nothing changes.
                layoutParams.height = AppUtils.dpToPx(325);
            }

        }
    }
}
