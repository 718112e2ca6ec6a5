package colors;

import android.os.AsyncTask;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * Saves the picked theme colour off the UI thread, then applies it to the home screen.
 */
public final class ColorSaveJob extends AsyncTask<Void, Void, Void> {
    public final ColorSaveTask page;
    public final String color;

    public ColorSaveJob(ColorSaveTask page, String color) {
        this.page = page;
        this.color = color;
    }

    @Override
    protected Void doInBackground(Void... params) {
        page.prefs.putString(R.string.pref_key__theme_color, color);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        Launcher.instance.themeColor = color;
        Launcher.applyThemeColors();
    }
}
