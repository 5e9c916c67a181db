package com.google.firebase.auth;

/** Stand-in for Firebase Auth's credential (not served): the provider and its token. */
public class AuthCredential {
    final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }
}
