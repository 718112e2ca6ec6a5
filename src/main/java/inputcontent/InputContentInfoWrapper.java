/*
 * Adapts the platform InputContentInfo to InputContentInfoCompat by forwarding each call to the
 * wrapped instance.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentInfoCompat {

    public final InputContentInfo mObject;

    /**
     * Casts its argument, so anything other than an InputContentInfo throws ClassCastException.
     */
    public InputContentInfoWrapper(Object inputContentInfo) {
        mObject = (InputContentInfo) inputContentInfo;
    }

    public InputContentInfoWrapper(Uri contentUri, ClipDescription description,
            Uri linkUri) {
        mObject = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final Uri getContentUri() {
        return mObject.getContentUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return mObject.getDescription();
    }

    @Override
    public final Uri getLinkUri() {
        return mObject.getLinkUri();
    }

    @Override
    public final void requestPermission() {
        mObject.requestPermission();
    }

    /**
     * Returns the wrapped platform object itself, which CallbackAdapter places in the content
     * extras bundle.
     */
    @Override
    public final Object getPlatformInfo() {
        return mObject;
    }
}
