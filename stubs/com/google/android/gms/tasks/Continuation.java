package com.google.android.gms.tasks;

/** Stand-in for Play services' com.google.android.gms.tasks.Continuation (not served). */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
