package com.google.firebase.auth;

/** Stand-in for Firebase Auth's sign-in result (not served). */
public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
