package app.icon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.util.HashMap;

import weather.data.AppPreferences;
import weather.data.LauncherItem;

/**
 * Icons of the chosen icon pack. A pack is an app (or this launcher) whose xml resource (by
 * default "appfilter", or the chosen xml name) maps components to drawables:
 * {@code <item component="ComponentInfo{pkg/cls}" drawable="name"/>}. "SYSTEM" means no pack.
 */
public final class IconLoader {
    /** False: no pack icons, the apps' own icons are used. */
    public static boolean enabled = true;
    /** False: the pack's map is read again on the next icon request. */
    public static boolean loaded;
    public static String iconPackName;

    private static final HashMap<String, String> drawableNames = new HashMap<>();
    private static Resources packResources;
    private static String packPackage;

    /** An entry of the icon pack page's list of installed packs. */
    public IconLoader() {
    }

    /** The pack's icon of the item, or null when there is none. */
    public static synchronized Drawable loadIcon(Context context, LauncherItem item) {
        if (!loaded) {
            load(context);
        }
        if (!enabled || packResources == null || item.packageName == null || item.className == null) {
            return null;
        }
        String name = drawableNames.get(item.packageName + "/" + item.className);
        if (name == null) {
            return null;
        }
        int id = packResources.getIdentifier(name, "drawable", packPackage);
        return id == 0 ? null : packResources.getDrawable(id, null);
    }

    private static void load(Context context) {
        loaded = true;
        drawableNames.clear();
        packResources = null;
        AppPreferences prefs = AppPreferences.INSTANCE;
        packPackage = iconPackName != null ? iconPackName : prefs.getIconPackName();
        iconPackName = packPackage;
        if ("SYSTEM".equals(packPackage)) {
            enabled = false;
            return;
        }
        String xmlName = prefs.getIconPackXmlName().replace(".xml", "");
        try {
            Resources res = context.getPackageManager().getResourcesForApplication(packPackage);
            int xmlId = res.getIdentifier(xmlName, "xml", packPackage);
            XmlPullParser parser;
            if (xmlId != 0) {
                parser = res.getXml(xmlId);
            } else {
                parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(res.getAssets().open(xmlName + ".xml"), "UTF-8");
            }
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    String component = parser.getAttributeValue(null, "component");
                    String drawable = parser.getAttributeValue(null, "drawable");
                    if (component != null && drawable != null && component.startsWith("ComponentInfo{")) {
                        drawableNames.put(component.substring(14, component.length() - 1), drawable);
                    }
                }
            }
            packResources = res;
            enabled = !drawableNames.isEmpty();
        } catch (Exception e) {
            enabled = false;
        }
    }
}
