/*
 * The resulting values are LOADING 1, SUCCESS 2 and ERROR 3, and any other constant's slot keeps
 * the default 0.
 */
package app.ui.adapter;

import ai.interior.design.home.renovation.app.model.ChatMessage;

// Switch table from ChatMessage.AnswerState ordinals to case numbers.
public abstract class ChatAnswerStateMapping {
    public static final int[] $SwitchMap$ai$interior$design$home$renovation$app$model$ChatMessage$AnswerState;

    static {
        int[] table = new int[ChatMessage.AnswerState.values().length];
        try {
            table[ChatMessage.AnswerState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[ChatMessage.AnswerState.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[ChatMessage.AnswerState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$interior$design$home$renovation$app$model$ChatMessage$AnswerState = table;
    }
}
