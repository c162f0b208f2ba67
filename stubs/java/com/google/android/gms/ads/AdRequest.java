/*
 * Stand-in for Google Mobile Ads' AdRequest (not the real SDK; the library is not served by any
 * registry this project can reach). A request carries nothing: no ad ever fills.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    private AdRequest() {
    }
}
