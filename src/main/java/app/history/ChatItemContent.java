/*
 * Function2 that draws one chat history item by passing its stored selection flag, chat, three
 * callbacks and two bit values to ChatHistoryItem. The first argument is passed on as the f_2, and
 * the second is ignored.
 */
package app.history;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import z1.f_2;
import z1.g_2;

public final class ChatItemContent implements Function2 {

    public final ai.interior.design.home.renovation.app.model.HistoryChatModel.Chat chat;
    public final int changedBits;
    public final Function1 onRename;
    public final int defaultBits;
    public final Function1 onSelect;
    public final boolean selected;
    public final Function1 onDelete;

    public ChatItemContent(boolean selected, ai.interior.design.home.renovation.app.model.HistoryChatModel.Chat chat, Function1 onSelect, Function1 onDelete, Function1 onRename, int changedBits, int defaultBits) {
        this.selected = selected;
        this.chat = chat;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.onRename = onRename;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // changedBits is OR-ed with 1 before g_2.p, so the lowest bit is always set; for example,
        // 6 becomes 7, while defaultBits is passed through unchanged.
        ChatHistoryComposeKt.ChatHistoryItem(selected, chat, onSelect, onDelete, onRename, (f_2) obj, g_2.p(changedBits | 1), defaultBits);
        return Unit.INSTANCE;
    }
}
