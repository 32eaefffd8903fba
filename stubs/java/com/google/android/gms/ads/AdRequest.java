// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads), which no registry serves.
// A request carries nothing: no ad server is asked.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code every load reports: the server had no ad to fill the request. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        /**
         * Ignored here; the SDK marks that device to receive test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
