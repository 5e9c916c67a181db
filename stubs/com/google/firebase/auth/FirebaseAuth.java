/*
 * Unlike Firebase, accounts and the signed-in user live only in this process's memory, and e-mails
 * are matched case-sensitively as map keys.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for Firebase Auth (not served): e-mail/password accounts kept in memory for the process.
 * A malformed e-mail, an unknown account or a wrong password fail with the error codes Firebase
 * uses; Google and Apple credentials are refused (no such accounts here). Test code may create
 * accounts through createUserWithEmailAndPassword.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseAuthException error = check(email, password);
        if (error != null) return Tasks.forException(error);
        if (!users.containsKey(email)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier."));
        }
        if (!passwords.get(email).equals(password)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                    "The password is invalid."));
        }
        currentUser = users.get(email);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        FirebaseAuthException error = check(email, password);
        if (error != null) return Tasks.forException(error);
        if (users.containsKey(email)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser(this, "fb" + Integer.toHexString(email.hashCode()), email);
        passwords.put(email, password);
        users.put(email, user);
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    /**
     * No e-mail is sent; success only means the account exists here.
     */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (email == null || !EMAIL.matcher(email).matches()) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_EMAIL",
                    "The email address is badly formatted."));
        }
        if (!users.containsKey(email)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier."));
        }
        return Tasks.forResult(null);
    }

    /** No Google or Apple accounts exist here: a provider credential is refused. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL",
                "The " + credential.provider + " credential is not valid here."));
    }

    /** The browser sign-in flow of an OAuth provider is not available here. */
    public Task<AuthResult> startActivityForSignInWithProvider(android.app.Activity activity, OAuthProvider provider) {
        return Tasks.forException(new FirebaseAuthException("ERROR_WEB_CONTEXT_CANCELED",
                "Sign-in with " + provider.providerId + " is not available."));
    }

    /** Sign-in links are never sent by this stand-in, so no link is one. */
    public boolean isSignInWithEmailLink(String link) {
        return false;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    synchronized void delete(FirebaseUser user) {
        users.remove(user.getEmail());
        passwords.remove(user.getEmail());
        if (currentUser == user) currentUser = null;
    }

    private static FirebaseAuthException check(String email, String password) {
        if (email == null || !EMAIL.matcher(email).matches()) {
            return new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        // This check also runs on sign-in, so a short password there fails as weak, where Firebase
        // reports a wrong password.
        if (password == null || password.length() < 6) {
            return new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The given password is invalid.");
        }
        return null;
    }
}
