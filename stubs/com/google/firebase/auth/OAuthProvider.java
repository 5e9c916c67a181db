/*
 * Builds a provider that keeps only its provider id.
 */
package com.google.firebase.auth;

/** Stand-in for Firebase Auth's OAuth provider (not served), e.g. "apple.com". */
public class OAuthProvider {
    final String providerId;

    private OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public static class Builder {
        private final String providerId;

        Builder(String providerId) {
            this.providerId = providerId;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId);
        }
    }
}
