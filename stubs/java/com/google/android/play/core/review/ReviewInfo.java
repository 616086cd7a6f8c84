package com.google.android.play.core.review;

/** Stand-in for Play In-App Review's ReviewInfo token. */
public final class ReviewInfo {
    ReviewInfo() {}
}
