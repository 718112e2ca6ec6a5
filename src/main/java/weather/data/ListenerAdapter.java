/*
 * Bridges the consent library's update-failure callback to ResultHandler, passing the FormError
 * unchanged to owner.onConsentInfoUpdate.
 */
package weather.data;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import app.launcher.actions.ResultHandler;

public final class ListenerAdapter implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final ResultHandler owner;

    public ListenerAdapter(ResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        owner.onConsentInfoUpdate(error);
    }
}
