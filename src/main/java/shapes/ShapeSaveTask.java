package shapes;

import app.page.ActionHost;

/**
 * A page whose options (OptionClickListener kind 3) pick the desktop icon shape; each pick is
 * saved by a ShapeSaveJob.
 */
public class ShapeSaveTask extends ActionHost {
}
