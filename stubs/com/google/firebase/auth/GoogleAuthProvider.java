package com.google.firebase.auth;

/** Stand-in for Firebase Auth's Google provider (not served). */
public final class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken);
    }
}
