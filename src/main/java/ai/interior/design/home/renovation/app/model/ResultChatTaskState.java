/*
 * Holds the integer codes for a result chat task's state, idle 0, loading 1, success 2 and failed
 * 3, on a singleton that cannot be constructed elsewhere.
 */
package ai.interior.design.home.renovation.app.model;

public final class ResultChatTaskState {

    public static final ResultChatTaskState INSTANCE = new ResultChatTaskState();
    public static final int IDLE = 0;
    public static final int LOADING = 1;
    public static final int SUCCESS = 2;
    public static final int FAILED = 3;
    public static final int $stable = 0;

    private ResultChatTaskState() {}
}
