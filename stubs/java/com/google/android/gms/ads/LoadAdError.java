/*
 * Stand-in for Google Mobile Ads' LoadAdError (not the real SDK): the error every load of the
 * stand-in ads reports, as no ad ever fills.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
