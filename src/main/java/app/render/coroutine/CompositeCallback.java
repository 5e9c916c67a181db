/*
 * Passes one edit command to several TextEditCallbacks in array order. An empty array makes onEdit
 * do nothing.
 */
package app.render.coroutine;

import command.EditCommand;

import editing.TextEditCallback;

public final class CompositeCallback implements TextEditCallback {
    public final TextEditCallback[] callbacks;

    public CompositeCallback(TextEditCallback[] textEditCallbackArr) {
        this.callbacks = textEditCallbackArr;
    }

    @Override // editing.TextEditCallback
    public final void onEdit(EditCommand editCommand) {
        TextEditCallback[] textEditCallbackArr = this.callbacks;
        // The loop walks the array that was handed to the constructor, not a copy of it. If one
        // callback throws, the callbacks after it are not called.
        for (TextEditCallback textEditCallback : textEditCallbackArr) {
            textEditCallback.onEdit(editCommand);
        }
    }
}
