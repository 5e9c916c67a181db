/*
 * When the dialog appears, recolors the button the dialog returns for -1. The color is
 * secondary_100, resolved through the fragment's context.
 */
package app.assistant;

import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment;
import android.content.DialogInterface;
import compat.DrawableCompat;
import dialog.ResultHandler;
import app.resources2.ColorRes;

public final class DialogColorListener implements DialogInterface.OnShowListener {
	public final int kind;
	public final ResultHandler dialog;
	public final AssistantChatFragment fragment;

	public DialogColorListener(ResultHandler dialog, AssistantChatFragment fragment, int kind) {
		this.kind = kind;
		this.dialog = dialog;
		this.fragment = fragment;
	}

	@Override
	public final void onShow(DialogInterface dialog) {
		// Both kinds do the same thing. requireContext throws if the fragment has no context when
		// the dialog shows, so the fragment must still be attached at that moment.
		switch (kind) {
			case 0: {
				this.dialog.getButton(-1)
						.setTextColor(DrawableCompat.getColor(fragment.requireContext(), ColorRes.secondary_100));

				break;
			}
			default: {
				this.dialog.getButton(-1)
						.setTextColor(DrawableCompat.getColor(fragment.requireContext(), ColorRes.secondary_100));

				break;
			}
		}
	}
}
