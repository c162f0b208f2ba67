/*
 * Stand-in for Google Mobile Ads' InitializationStatus (not the real SDK): passed to the
 * initialization listener; the app reads nothing from it.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
