/* Stand-in for the UMP consent SDK: the consent state of this app. */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    int PRIVACY_OPTIONS_REQUIREMENT_STATUS_UNKNOWN = 0;
    int PRIVACY_OPTIONS_REQUIREMENT_STATUS_NOT_REQUIRED = 1;
    int PRIVACY_OPTIONS_REQUIREMENT_STATUS_REQUIRED = 2;

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    boolean canRequestAds();

    /**
     * The SDK returns an enum here, and this stub returns these int constants.
     */
    int getPrivacyOptionsRequirementStatus();

    int getConsentStatus();

    void reset();
}
