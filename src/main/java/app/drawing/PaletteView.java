package app.drawing;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Base of the wallpaper pattern views. Each pattern draws its whole picture in onDraw and offers
 * the colour sets it was designed for; the first entry is used when no colour is given.
 */
public abstract class PaletteView extends View {

    public PaletteView(Context context) {
        super(context);
    }

    /** A new list on every call; each entry holds 1 to 3 colour strings of the pattern. */
    public abstract List<String[]> getPossibleColorList();
}
