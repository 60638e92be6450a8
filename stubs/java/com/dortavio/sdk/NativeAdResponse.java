// Stand-in for the RTB Stack SDK: a served native ad.
package com.dortavio.sdk;

import android.graphics.Bitmap;

public class NativeAdResponse {
    private final String title;
    private final String description;
    private final String callToAction;
    private final String sponsoredBy;
    private final Bitmap image;
    private final Bitmap icon;
    private final Rating rating;
    private NativeAdView view;
    private NativeAdEventListener eventListener;

    /** The rating may be null: not every ad has one. */
    public NativeAdResponse(String title, String description, String callToAction, String sponsoredBy,
                            Bitmap image, Bitmap icon, Rating rating) {
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
        this.sponsoredBy = sponsoredBy;
        this.image = image;
        this.icon = icon;
        this.rating = rating;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getSponsoredBy() {
        return sponsoredBy;
    }

    public Bitmap getImage() {
        return image;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public Rating getAdStarRating() {
        return rating;
    }

    public void registerViews(NativeAdView view, NativeAdEventListener eventListener) {
        this.view = view;
        this.eventListener = eventListener;
    }

    /** An ad's star rating. */
    public static class Rating {
        private final double value;

        public Rating(double value) {
            this.value = value;
        }

        public double getValue() {
            return value;
        }
    }
}
