package com.google.android.gms.tasks;

/** Stand-in for Play services' com.google.android.gms.tasks.SuccessContinuation (not served). */
public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
