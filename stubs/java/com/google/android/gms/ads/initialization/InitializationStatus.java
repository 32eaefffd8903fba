// Stand-in for Google Mobile Ads' InitializationStatus (com.google.android.gms.ads.initialization),
// which no registry serves. The app reads nothing from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
