package app.settings2;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Accepts any FormError, including null, and does nothing with it.
 */
public final class EmptyCallback implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // Result is intentionally ignored.
    }
}
