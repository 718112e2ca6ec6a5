package app.image;

/** Told when a thumbnail bitmap has been drawn and cached. */
public interface ImageCallback {
    void onBitmapReady();
}
