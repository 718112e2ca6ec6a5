/* Stand-in for Google Mobile Ads: result of MobileAds.initialize. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
