// Stand-in for the AppLovin MAX SDK: a native ad an adapter builds for MAX.
package com.applovin.mediation.nativeAds;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.applovin.mediation.MaxAdFormat;

public class MaxNativeAd {
    private final MaxAdFormat format;
    private final String title;
    private final String body;
    private final String callToAction;
    private final String advertiser;
    private final MaxNativeAdImage icon;
    private final MaxNativeAdImage mainImage;
    private final Double starRating;
    private final View mediaView;

    public MaxNativeAd(Builder builder) {
        format = builder.format;
        title = builder.title;
        body = builder.body;
        callToAction = builder.callToAction;
        advertiser = builder.advertiser;
        icon = builder.icon;
        mainImage = builder.mainImage;
        starRating = builder.starRating;
        mediaView = builder.mediaView;
    }

    public View getMediaView() {
        return mediaView;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public MaxNativeAdImage getIcon() {
        return icon;
    }

    public MaxNativeAdImage getMainImage() {
        return mainImage;
    }

    /** Null when the builder was given none. */
    public Double getStarRating() {
        return starRating;
    }

    public static class Builder {
        private MaxAdFormat format;
        private String title;
        private String body;
        private String callToAction;
        private String advertiser;
        private MaxNativeAdImage icon;
        private MaxNativeAdImage mainImage;
        private Double starRating;
        private View mediaView;

        public Builder setAdFormat(MaxAdFormat format) {
            this.format = format;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public Builder setAdvertiser(String advertiser) {
            this.advertiser = advertiser;
            return this;
        }

        public Builder setIcon(MaxNativeAdImage icon) {
            this.icon = icon;
            return this;
        }

        public Builder setMainImage(MaxNativeAdImage mainImage) {
            this.mainImage = mainImage;
            return this;
        }

        public Builder setStarRating(Double starRating) {
            this.starRating = starRating;
            return this;
        }

        public Builder setMediaView(View mediaView) {
            this.mediaView = mediaView;
            return this;
        }
    }

    public static class MaxNativeAdImage {
        private final Drawable drawable;

        /**
         * The real MaxNativeAdImage also has a constructor taking a Uri; only the Drawable form
         * exists here.
         */
        public MaxNativeAdImage(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
