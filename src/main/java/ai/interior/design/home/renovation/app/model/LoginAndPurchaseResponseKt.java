package ai.interior.design.home.renovation.app.model;

/**
 * Three integer error codes kept as named constants, each starting with 401.
 */
public final class LoginAndPurchaseResponseKt {
    public static final int ERROR_BOUND_TO_ANOTHER = 40123;
    public static final int ERROR_INVALID_ORDER = 40121;
    public static final int ERROR_USER_NOT_FOUND = 40120;
}
