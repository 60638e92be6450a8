// Stand-in for Google Play Core (in-app review): a granted review request.
package com.google.android.play.core.review;

public class ReviewInfo {
}
