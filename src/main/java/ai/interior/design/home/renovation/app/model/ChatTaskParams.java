/*
 * Describes what a chat task request carries: session, question and new request ids, plus flags
 * for reference requests and for consuming the chat task image.
 */
package ai.interior.design.home.renovation.app.model;

public interface ChatTaskParams {

    /**
     * Both static helpers forward to ChatTaskParamsDefaults, passing the given instance through
     * unchanged.
     */
    public static final class DefaultImpls {
        @Deprecated
        public static boolean getConsumeChatTaskImage(ChatTaskParams chatTaskParams) {
            return ChatTaskParamsDefaults.getConsumeChatTaskImage(chatTaskParams);
        }

        @Deprecated
        public static boolean isReference(ChatTaskParams chatTaskParams) {
            return ChatTaskParamsDefaults.isReference(chatTaskParams);
        }
    }

    boolean getConsumeChatTaskImage();

    String getNewRequestId();

    String getQuestionId();

    String getSessionId();

    boolean isReference();
}
