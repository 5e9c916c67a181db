package com.google.android.play.core.review;

/** Stand-in for com.google.android.play.core.review.ReviewInfo (Play In-App Review is not served). */
public abstract class ReviewInfo {
}
