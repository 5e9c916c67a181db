package com.google.android.gms.auth.api.signin;

import android.content.Context;

/**
 * Stand-in for Play services' Google sign-in (not served): no Google account is signed in on this
 * device, so there is no last signed-in account.
 */
public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }
}
