package weather.data;

import app.consent.ConsentError;
import app.consent.ItemListener;
import app.launcher.actions.ResultHandler;

/**
 * Passes each consent error straight to the owner's onConsentInfoUpdate.
 */
public final class ListenerAdapter implements ItemListener {

    public final ResultHandler owner;

    public ListenerAdapter(ResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void dispatch(ConsentError error) {
        owner.onConsentInfoUpdate(error);
    }
}
