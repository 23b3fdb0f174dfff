// Stand-in for Google Mobile Ads' InitializationStatus, handed to the listener when initialisation
// completes; it holds nothing, as no ad network is reached.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
