package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Auth's signed-in user (not served): an e-mail account of the FirebaseAuth
 * stand-in. No mail is sent; a verification request marks the address verified.
 */
public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    private boolean emailVerified;

    FirebaseUser(FirebaseAuth auth, String uid, String email) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return email.substring(0, email.indexOf('@'));
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Task<Void> sendEmailVerification() {
        emailVerified = true;
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        auth.delete(this);
        return Tasks.forResult(null);
    }
}
