package com.google.android.play.core.review;

/** Stand-in for com.google.android.play.core.review.ReviewException (Play In-App Review is not served). */
public class ReviewException extends Exception {
    private final int errorCode;

    public ReviewException(int errorCode) {
        super("Review error " + errorCode + ": the Play Store is not installed.");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
