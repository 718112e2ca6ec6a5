package app.settings2;

import c5.ConsentError;

/**
 * Accepts any ConsentError, including null, and does nothing with it.
 */
public final class EmptyCallback implements c5.ItemListener {
    @Override
    public final void onResult(ConsentError formError) {
        // Result is intentionally ignored.
    }
}
