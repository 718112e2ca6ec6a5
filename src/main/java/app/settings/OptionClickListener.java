/*
 * Handles a click on one option in one of several settings screens: kind picks the screen type,
 * target is cast to that type, and position indexes the chosen option. Shape choices are written
 * both to preferences and to fields on Launcher.instance before the dependent views are refreshed.
 * Save choices are handed to jobs built from the target and the position.
 */
package app.settings;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.launcher.actions.AppIconView;
import app.page.ActionHost;
import colors.ColorSaveJob;
import colors.ColorSaveTask;
import app.ixtevo.IconSettingsPage;
import app.ixtevo.SelectableIconView;
import app.iconpack.ui.IconPackSettings;
import app.search.AppDrawerSearch;
import shapes.ShapeSaveJob;
import shapes.ShapeSaveTask;
import launcher.ui.AppItemView;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class OptionClickListener
    implements View.OnClickListener
{

    /**
     * 0 is all-apps icon shape, 1 icon pack, 2 icon shape and 3 shape save; any other value is
     * treated as colour save. The target must match the kind, or the cast in onClick throws
     * ClassCastException.
     */
    public final int kind;
    public final ActionHost target;
    public final int position;

    /**
     * The argument order differs from the field order: the second argument is the position and the
     * third is the kind.
     */
    public OptionClickListener(ActionHost host, int i, int j)
    {
        kind = j;
        target = host;
        position = i;
    }

    // kind selects which settings screen the clicked option belongs to.
    @Override
    public final void onClick(View view)
    {
        switch(kind)
        {
        case 0:
        {
            // Only the clicked icon ends up selected, decided by reference comparison with the
            // clicked view.
            for(SelectableIconView iconView : (List<SelectableIconView>) ((SettingsPage)target).content)
            {
                iconView.setSelected(iconView == view);
            }
            Launcher launcher = Launcher.instance;
            launcher.prefs.putInt(R.string.pref_key__all_apps_icon_shape_num, position);
            launcher.allAppsIconShapeNumber = position;
            ((AppDrawerSearch) Launcher.instance.desktopController).refreshVisibleItems();
            return;
        }
        case 1:
        {
            IconPackSettings localiconpackactivity = (IconPackSettings)target;
            String s = localiconpackactivity.prefs.getIconPackXmlName();
            // A colour is stored only for this pack name; the pack is reselected in every case.
            if(s.equals("white_appfilter"))
            {
                localiconpackactivity.prefs.putString(R.string.pref_key__white_icon_color, (String) localiconpackactivity.colors.get(position));
            }
            IconPackSettings.selectIconPack(localiconpackactivity, null, null);
            return;
        }
        case 2:
        {
            IconSettingsPage page = (IconSettingsPage)target;
            for(SelectableIconView iconView : (List<SelectableIconView>) page.iconViews)
            {
                iconView.setSelected(iconView == view);
            }
            ViewGroup container = page.previewView;
            int childCount = container.getChildCount();
            Launcher launcher = Launcher.instance;
            launcher.iconShapeNumber = position;
            launcher.prefs.putInt(R.string.pref_key__icon_shape_number, position);
            // Only app icon children of the preview are invalidated, so they redraw with the new
            // shape number.
            for(int j = 0; j < childCount; j++)
            {
                View child = container.getChildAt(j);
                if((child instanceof AppIconView) || (child instanceof AppItemView))
                {
                    child.invalidate();
                }
            }
            return;
        }
        case 3:
        {
            ShapeSaveTask shapesavetask = (ShapeSaveTask)target;
            new ShapeSaveJob(shapesavetask, position).execute(new Void[0]);
            return;
        }
        default:
        {
            ColorSaveTask colorsavetask = (ColorSaveTask)target;
            // The colour name at position is what the save job receives.
            String s = colorsavetask.colorNames.get(position);
            (new ColorSaveJob(colorsavetask, s)).execute(new Void[0]);
            return;
        }
        }
    }
}
