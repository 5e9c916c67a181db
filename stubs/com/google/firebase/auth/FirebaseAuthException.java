package com.google.firebase.auth;

/** Stand-in for Firebase Auth's error (not served): Firebase's error code and message. */
public class FirebaseAuthException extends Exception {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
