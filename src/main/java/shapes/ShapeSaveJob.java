package shapes;

import android.os.AsyncTask;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * Saves the picked desktop icon shape number off the UI thread, then redraws the home screen with
 * it.
 */
public final class ShapeSaveJob extends AsyncTask<Void, Void, Void> {
    public final ShapeSaveTask page;
    public final int shapeNumber;

    public ShapeSaveJob(ShapeSaveTask page, int shapeNumber) {
        this.page = page;
        this.shapeNumber = shapeNumber;
    }

    @Override
    protected Void doInBackground(Void... params) {
        page.prefs.putInt(R.string.pref_key__icon_shape_number, shapeNumber);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        Launcher.instance.iconShapeNumber = shapeNumber;
        Launcher.instance.refreshHomeGrid();
    }
}
