package app.ui.binding;

import app.binding.EditPromptBinding;

import listener.Listener;

/**
 * Pairs a binding with its position; both fields are final and fixed at construction.
 */
public final class ViewHolderRef implements Listener {
    public final int position;
    public final EditPromptBinding holder;

    public ViewHolderRef(EditPromptBinding editPromptBinding, int i) {
        this.position = i;
        this.holder = editPromptBinding;
    }
}
