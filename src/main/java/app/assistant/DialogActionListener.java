/*
 * Callbacks for a dialog's buttons; DialogButtonListener calls every one except onDismiss.
 */
package app.assistant;

public interface DialogActionListener {
	void onCancelClick();

	void onSecondaryClick();

	void onConfirmClick();

	void onSkipClick();

	void onCloseClick();

	void onDismiss();
}
