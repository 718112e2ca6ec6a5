/* Stand-in for the UMP consent SDK (com.google.android.ump:user-messaging-platform), which no
 * registry here serves. No consent form can be fetched here: the consent information reports that
 * consent is not required (so ads may be requested), every update succeeds at once, and a form is
 * dismissed at once without an error. Nothing is drawn. A test may set nextUpdateError to make
 * the next consent update fail with that error instead. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static ConsentInformation information;

    /** Set by a test: the next consent update fails with this error (then it is cleared). */
    public static FormError nextUpdateError;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (information == null) {
            information = new ConsentInformation() {
                @Override
                public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                        OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
                    FormError error = nextUpdateError;
                    nextUpdateError = null;
                    if (error != null) {
                        onFailure.onConsentInfoUpdateFailure(error);
                    } else {
                        onSuccess.onConsentInfoUpdateSuccess();
                    }
                }

                @Override
                public boolean canRequestAds() {
                    return true;
                }

                @Override
                public int getPrivacyOptionsRequirementStatus() {
                    return PRIVACY_OPTIONS_REQUIREMENT_STATUS_NOT_REQUIRED;
                }

                @Override
                public int getConsentStatus() {
                    // ConsentStatus.NOT_REQUIRED
                    return 1;
                }

                @Override
                public void reset() {
                }
            };
        }
        return information;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
