/*
 * Function2 that draws a chat history header from the stored icon, title, color, click callback
 * and flags, passing its first argument on as the f_2 and ignoring the second.
 */
package app.history;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import z1.f_2;
import z1.g_2;

public final class ChatHeaderContent implements Function2 {

    public final long color;
    public final int flags;
    public final Function0 onClick;
    public final int resId;
    public final String title;

    public ChatHeaderContent(int icon, String title, long color, Function0 onClick, int padding, int flags) {
        this.resId = icon;
        this.title = title;
        this.color = color;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // g_2.p(1) is a constant, so every call passes ChatHistoryHeader the same value in that
        // position.
        ChatHistoryComposeKt.ChatHistoryHeader(resId, title, color, onClick, (f_2) obj, g_2.p(1), flags);
        return Unit.INSTANCE;
    }
}
