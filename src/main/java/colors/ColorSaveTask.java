package colors;

import java.util.ArrayList;

import app.page.ActionHost;

/**
 * A page whose options (OptionClickListener kinds above 3) pick a theme colour from colorNames
 * (hex without '#'); each pick is saved by a ColorSaveJob.
 */
public class ColorSaveTask extends ActionHost {
    public final ArrayList<String> colorNames = new ArrayList<>();
}
