/*
 * Click action that, each time it runs, passes its chat to onSelect when selected is true and to
 * onDeselect otherwise, then returns Unit.
 */
package app.history;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatClickAction implements Function0 {

    public final ai.interior.design.home.renovation.app.model.HistoryChatModel.Chat chat;
    public final boolean selected;
    public final Function1 onDeselect;
    public final Function1 onSelect;

    public ChatClickAction(boolean selected, Function1 onSelect, ai.interior.design.home.renovation.app.model.HistoryChatModel.Chat chat, Function1 onDeselect) {
        this.selected = selected;
        this.onSelect = onSelect;
        this.chat = chat;
        this.onDeselect = onDeselect;
    }

    /**
     * The branch is fixed when the action is built, so a change in selection needs a new instance.
     */
    @Override
    public final Object invoke() {
        (selected ? onSelect : onDeselect).invoke(chat);
        return Unit.INSTANCE;
    }
}
