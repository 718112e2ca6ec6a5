package themes;

import app.homescreen.layout.HomeLayoutPreset;

/** The themes of the theme page: theme number n is default layout n. */
public final class ThemeCatalog {
    private ThemeCatalog() {
    }

    public static HomeLayoutPreset byIndex(int index) {
        return new HomeLayoutPreset(index);
    }
}
