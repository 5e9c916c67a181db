/*
 * Wraps one chat answer and a ChatMessageAdapter as a no-argument callback, and invoke picks one
 * of the adapter's handlers by kind. Kinds 0 and 3 pass the answer's question id to onImageClick,
 * kind 1 and any value outside 0 to 3 pass the answer itself to onRegenerateClick, and kind 2
 * passes the error message to onFeedbackClick. Handlers are read from the adapter when invoke
 * runs, so a handler set after construction is still used. A null handler makes the call do
 * nothing.
 */
package app.ui.adapter;

import ai.interior.design.home.renovation.app.model.ChatMessage;

public final class AnswerAction implements kotlin.jvm.functions.Function0<Object> {
    public final ChatMessage.Answer answer;
    public final int kind;
    public final ChatMessageAdapter host;

    public AnswerAction(ChatMessageAdapter chatMessageAdapter,
                        ChatMessage.Answer answer, int kind) {
        this.kind = kind;
        this.host = chatMessageAdapter;
        this.answer = answer;
    }
    /**
     * The two-argument form always builds kind 2, the feedback action.
     */
    public AnswerAction(ChatMessage.Answer answer,  ChatMessageAdapter chatMessageAdapter) {
        this.kind = 2;
        this.answer = answer;
        this.host = chatMessageAdapter;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function1<Object, kotlin.Unit> chatActionHandler = 
                    this.host.onImageClick;
                if (chatActionHandler != null) {
                    chatActionHandler.invoke(
                        this.answer.getQuestionId());
                }
                break;
            case 1:
                kotlin.jvm.functions.Function1<Object, kotlin.Unit> chatActionHandler2 = 
                    this.host.onRegenerateClick;
                if (chatActionHandler2 != null) {
                    chatActionHandler2.invoke(
                        this.answer);
                }
                break;
            case 2:
                String string = this.answer.getErrorMessage();
                // A null error message becomes the empty string, so onFeedbackClick never receives
                // null.
                if (string == null) {
                    string = "";
                }
                kotlin.jvm.functions.Function1<Object, kotlin.Unit> chatActionHandler3 = 
                    this.host.onFeedbackClick;
                if (chatActionHandler3 != null) {
                    chatActionHandler3.invoke(string);
                }
                break;
            case 3:
                kotlin.jvm.functions.Function1<Object, kotlin.Unit> chatActionHandler4 = 
                    this.host.onImageClick;
                if (chatActionHandler4 != null) {
                    chatActionHandler4.invoke(
                        this.answer.getQuestionId());
                }
                break;
            default:
                kotlin.jvm.functions.Function1<Object, kotlin.Unit> chatActionHandler5 = 
                    this.host.onRegenerateClick;
                if (chatActionHandler5 != null) {
                    chatActionHandler5.invoke(
                        this.answer);
                }
                break;
        }
        // Always returns Unit, since Function0 must return a value and the handlers' results are
        // not used.
        return kotlin.Unit.INSTANCE;
    }
}
