/*
 * Builds the views of an icon-pack settings screen and applies the user's choice. The screen has a
 * five-cell colour row, tiles for two built-in packs, a three-column grid of installed packs found
 * through the package manager, and a two-row preview of up to eight shortcuts. Tile click
 * listeners get a package name and an xml name. selectIconPack stores them in preferences, then
 * clears and reloads the shared icon pack held by WeatherManager. Sizes come from screenWidth,
 * density, screenHeight, textSize, colorHex and typeface, which this class reads but does not
 * declare.
 */
package app.iconpack.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.callback.Visibility;
import app.launcher.actions.AppIconView;
import app.launcher.actions.PageLayout;
import app.settings.OptionClickListener;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

import app.page.ActionHost;

import app.shape.CircleShape;

import flags.BitFlags;
import app.icon.IconLoader;
import dialogs.ProgressDialog;
import util.PathUtils;

public final class IconPackSettings extends ActionHost
        implements Visibility {

    public RelativeLayout rootLayout;

    public LinearLayout colorLayout;

    /** The built-in packs, the colour row and the installed packs, in that order. */
    public LinearLayout listLayout;

    /**
     * Raw list whose first four entries are cast to String and used as the fills of the colour
     * row's circles, so it must hold at least four strings before createColorRow runs.
     */
    public final ArrayList colors = new ArrayList();
    /**
     * Cancelled by isActive when it and its inner dialog are both non-null.
     */
    public ProgressDialog progressDialog;

    /**
     * Made visible at the start of selectIconPack, before the pack reload begins.
     */
    public RelativeLayout loadingLayout;

    /**
     * Applies an icon-pack choice: s is the pack's package name and s1 its xml name. The loading
     * layout is shown and IconLoader.loaded is reset before anything else. With both names
     * non-null, the name goes to IconLoader, to the launcher's lastLauncherTag and to the
     * launcher's preferences, and the xml name goes to this host's preferences. The pack is then
     * rebuilt either way.
     */
    public static void selectIconPack(IconPackSettings iconPackSettings, String s, String s1) {
        iconPackSettings.loadingLayout.setVisibility(View.VISIBLE);
        IconLoader.loaded = false;
        // If either argument is null, no preference changes and the current pack is just reloaded.
        if (s != null && s1 != null) {
            IconLoader.iconPackName = s;
            Launcher launcher1 = Launcher.instance;
            launcher1.lastLauncherTag = s;
            launcher1.prefs.setString(R.string.pref_key__icon_pack_name, s);
            iconPackSettings.prefs.setString(R.string.pref_key__iconpack_xml_name, s1);
        }
        // The cache is cleared before load so that icons cached from the old pack are not served
        // after the switch. The shape is then replaced with a fresh CircleShape bound to this
        // host.
        WeatherManager.getInstance().iconPack.iconCache.clear();
        WeatherManager.getInstance().iconPack.load();
        WeatherManager.getInstance().iconPack.secondaryIcons = new CircleShape(iconPackSettings);
    }

    /**
     * Appends a new AppEntry holding a label, a package name, a class name and an icon. The tile
     * builders later read className as the pack's xml name. Duplicates are not checked.
     */
    public static void addEntry(ArrayList arraylist, String s, String s1, String s2, Drawable drawable) {
        AppEntry appentry = new AppEntry();
        appentry.label = s;
        appentry.packageName = s1;
        appentry.className = s2;
        appentry.icon = drawable;
        arraylist.add(appentry);
    }

    /**
     * Cancels the progress dialog if one is showing, clears the launcher overlay and always
     * returns false.
     */
    @Override
    public final boolean isActive() {
        ProgressDialog d1 = progressDialog;
        if (d1 != null && d1.dialog != null)
            d1.dialog.cancel();
        LauncherUtils.clearOverlay();
        return false;
    }

    /**
     * Calls showInterstitialAd on the launcher first, then returns whatever handleBackStack
     * reports.
     */
    @Override
    public final boolean isVisible() {
        Launcher.instance.showInterstitialAd();
        return Launcher.instance.handleBackStack();
    }

    /**
     * Builds the colour row: four colour circles followed by an add button, each in a square cell.
     * Visibility follows the stored xml name.
     */
    public final LinearLayout createColorRow() {
        // Row width is the screen minus ten density units, split into five equal cells. The circle
        // is three density units smaller than its cell. Example: screenWidth 1080 and density 3
        // give width 1050, cell 210 and circle 201.
        int width = screenWidth - 10 * density;
        int i = width / 5;
        int j = i - 3 * density;
        LinearLayout linearlayout = new LinearLayout(context);
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(width, i);
        linearlayout.setLayoutParams(layoutparams);
        linearlayout.setBackgroundColor(0);
        // The left margin of five density units is half of the ten subtracted from the width, so
        // the row sits centred.
        layoutparams.setMargins(density * 5, 0, 0, 0);
        // The color row is only shown for the built-in white icons
        if (prefs.getIconPackXmlName().equals("white_appfilter"))
            linearlayout.setVisibility(View.VISIBLE);
        else
            linearlayout.setVisibility(View.GONE);
        // Cells 0 to 3 are colour swatches and cell 4 is the add button, so there are exactly five
        // cells.
        for (int k = 0; k < 5; k++) {
            RelativeLayout relativelayout = new RelativeLayout(context);
            relativelayout.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(i, i));
            relativelayout.setBackgroundColor(0);
            RelativeLayout relativelayout1 = new RelativeLayout(context);
            android.widget.RelativeLayout.LayoutParams layoutparams1 = new android.widget.RelativeLayout.LayoutParams(j, j);
            // Rule 13 is CENTER_IN_PARENT, which centres the circle inside its larger cell.
            layoutparams1.addRule(13);
            relativelayout1.setLayoutParams(layoutparams1);
            relativelayout1.setBackgroundColor(0);
            relativelayout.addView(relativelayout1);
            if (k < 4) {
                // The colour string k is drawn as an oval. density / 8 is integer division, so
                // density 3 passes 0. The OptionClickListener gets the cell index k, which ties a
                // click to the same colour index.
                LauncherUtils.setOvalBackground(relativelayout1, (String) colors.get(k), density / 8);
                relativelayout1.setOnClickListener(new OptionClickListener(this, k, 1));
            } else {
                int l = 2 * density;
                ImageView imageview = new ImageView(context);
                android.widget.RelativeLayout.LayoutParams layoutparams2 = new android.widget.RelativeLayout.LayoutParams(-1, -1);
                imageview.setLayoutParams(layoutparams2);
                imageview.setPadding(l, l, l, l);
                layoutparams2.addRule(13);
                imageview.setImageResource(R.drawable.add);
                Launcher launcher1 = Launcher.instance;
                // While darkMode is false, it is re-read from preferences with a default of true.
                // The add icon is then tinted white in dark mode and black otherwise.
                if (!launcher1.darkMode)
                    launcher1.darkMode = launcher1.prefs.getBoolean(R.string.pref_key__dark_mode, true);
                if (launcher1.darkMode)
                    imageview.setColorFilter(0xffffffff);
                else
                    imageview.setColorFilter(0xff000000);
                relativelayout1.addView(imageview);
                // The add cell gets IconPackActionListener with code 1. The empty-state link in
                // createInstalledPacks uses code 2.
                relativelayout1.setOnClickListener(new IconPackActionListener(this, 1));
            }
            linearlayout.addView(relativelayout);
        }

        return linearlayout;
    }

    /**
     * Tiles for the two built-in packs: the white pack (package "alvaria.scifi.nextronlauncher",
     * xml "white_appfilter") and the system icons (package "SYSTEM").
     */
    public final RelativeLayout createBuiltInPacks() {
        // Each entry holds the label, the package name used as the pack name, the xml name and the
        // icon. The second entry uses "appfilter.xml", the same xml name that every installed pack
        // receives.
        ArrayList arraylist = new ArrayList();
        String resources = context.getResources().getString(R.string.white_icon);
        addEntry(arraylist, resources, "alvaria.scifi.nextronlauncher", "white_appfilter",
                context.getResources().getDrawable(R.drawable.ic_icon_pack_white));
        addEntry(arraylist, context.getResources().getString(R.string.system_icon), "SYSTEM", "appfilter.xml",
                context.getResources().getDrawable(R.drawable.ic_default_icon_pack));
        RelativeLayout relativelayout = new RelativeLayout(context);
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(screenWidth, -2);
        relativelayout.setBackgroundColor(0);
        layoutparams.setMargins(0, density * 3, 0, 0);
        relativelayout.setLayoutParams(layoutparams);
        // The icon is a tenth of the screen, a tile a third, and a tile's height a fifth plus two
        // density units. Example: 1080 and density 3 give icon 108, tile 360x222.
        int i = screenWidth / 10;
        int j = screenWidth / 3;
        int k = screenWidth / 5 + density * 2;
        int l = 0;
        // With two entries, size - 1 is 1, so exactly one row is built. That row's three slots
        // cover both entries.
        for (int i1 = 0; i1 < arraylist.size() - 1; i1++) {
            LinearLayout linearlayout = new LinearLayout(context);
            android.widget.LinearLayout.LayoutParams layoutparams1 = new android.widget.LinearLayout.LayoutParams(screenWidth, -2);
            linearlayout.setLayoutParams(layoutparams1);
            linearlayout.setBackgroundColor(0);
            linearlayout.setOrientation(0);
            relativelayout.addView(linearlayout);
            int j1 = 0;
            while (j1 < 3) {
                // The third slot of the row has no entry (l is 2), so it is skipped but l still
                // advances.
                if (l < arraylist.size()) {
                    String s = ((AppEntry) arraylist.get(l)).packageName;
                    String s1 = ((AppEntry) arraylist.get(l)).className;
                    RelativeLayout relativelayout1 = new RelativeLayout(context);
                    relativelayout1.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(j, k));
                    linearlayout.addView(relativelayout1);
                    relativelayout1.setBackgroundColor(0);
                    ImageView imageview = new ImageView(context);
                    android.widget.RelativeLayout.LayoutParams layoutparams2 = new android.widget.RelativeLayout.LayoutParams(i, i);
                    imageview.setLayoutParams(layoutparams2);
                    // Rules 14 and 10 are CENTER_HORIZONTAL and ALIGN_PARENT_TOP, so the icon sits
                    // at the top centre of its tile.
                    layoutparams2.addRule(14);
                    layoutparams2.addRule(10);
                    imageview.setImageDrawable(((AppEntry) arraylist.get(l)).icon);
                    relativelayout1.addView(imageview);
                    TextView textview = new TextView(context);
                    android.widget.RelativeLayout.LayoutParams layoutparams3 = new android.widget.RelativeLayout.LayoutParams(j, i * 70 / 100);
                    layoutparams3.addRule(14);
                    // The label starts half a density unit below the icon and is 70% of the icon
                    // height tall. With i = 108 and density 3, that is top 109 and height 75.
                    layoutparams3.setMargins(0, density / 2 + i, 0, 0);
                    textview.setLayoutParams(layoutparams3);
                    textview.setText(((AppEntry) arraylist.get(l)).label);
                    textview.setGravity(17);
                    relativelayout1.addView(textview);
                    LauncherUtils.styleTextView(textview, 11, textSize, colorHex, typeface, Typeface.NORMAL);
                    ImageView imageview1 = new ImageView(context);
                    android.widget.RelativeLayout.LayoutParams layoutparams4 = new android.widget.RelativeLayout.LayoutParams(i / 2, i / 2);
                    layoutparams4.addRule(14);
                    // A half-size check mark sits at i + i/2 below the top. With i = 108 that is
                    // 163, overlapping the lower part of the label area.
                    layoutparams4.setMargins(0, density / 2 + i + i / 2, 0, 0);
                    imageview1.setLayoutParams(layoutparams4);
                    imageview1.setImageResource(R.drawable.right_check);
                    imageview1.setColorFilter(Color.parseColor("#" + colorHex));
                    // Built-in tiles compare only the package name with the stored pack name. The
                    // xml name is ignored here, unlike the installed-pack grid.
                    if (s.equals(prefs.getIconPackName()))
                        imageview1.setVisibility(View.VISIBLE);
                    else
                        imageview1.setVisibility(View.INVISIBLE);
                    relativelayout1.addView(imageview1);
                    // Mode 0 tells the listener the tile is a built-in pack. Installed packs pass
                    // 1.
                    relativelayout1.setOnClickListener(new SettingsClickListener(this, s, s1, 0));
                }
                j1++;
                l++;
            }

        }

        return relativelayout;
    }

    /**
     * Builds a preview: a centred frame three quarters of the screen wide holding two rows of four
     * preview icons. The icons are taken from launcher shortcuts, padded out with settings
     * placeholders.
     */
    public final RelativeLayout createDockPreview() {
        RelativeLayout relativelayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(screenWidth, -1);
        relativelayout.setLayoutParams(layoutparams);
        layoutparams.addRule(14);
        // The frame gets colorHex and the full screen width even though its own layout width is
        // three quarters of it.
        TabFrameView tabframeview = new TabFrameView(context, colorHex, screenWidth);
        RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(screenWidth * 3 / 4, -1);
        tabframeview.setLayoutParams(layoutparams1);
        layoutparams1.addRule(14);
        relativelayout.addView(tabframeview);
        tabframeview.setBackgroundColor(0);
        // Each preview cell is a sixth of the screen wide. Example: 1080 gives 180.
        int i = screenWidth / 6;
        int added = 0;
        int k = 0;
        // added and k live outside this loop, so the second pass continues where the first
        // stopped. Row 0 shows items 0 to 3 and row 1 shows items 4 to 7.
        for (int j = 0; j < 2; j++) {
            LinearLayout linearlayout = new LinearLayout(context);
            android.widget.LinearLayout.LayoutParams layoutparams2 = new android.widget.LinearLayout.LayoutParams(-1, -1);
            linearlayout.setLayoutParams(layoutparams2);
            linearlayout.setOrientation(0);
            // The first row sits 4% of the screen height down. The second row is moved to 1.5
            // cells, which is 270 for a 180 cell.
            linearlayout.setY((float) (screenHeight * 4) / 100F);
            if (j == 1)
                linearlayout.setY((float) (3 * i) / 2.0F);
            // Left padding is 2.5 density units, computed as density * 5 / 2 in integer
            // arithmetic. Top padding is a fifth of a cell.
            linearlayout.setPadding(density * 5 / 2, i / 5, 0, 0);
            // Up to eight shortcuts: dock first, then desktop pages, filled up with settings entries
            Launcher launcher1 = Launcher.instance;
            ArrayList arraylist = new ArrayList();
            // The list and l are rebuilt on each row pass, so both rows collect the same eight
            // items. Each row differs only by the k offset.
            int l = 0;
            label0:
            {
                // Dock icons are taken first, in child order. Only AppIconView children count.
                for (int i1 = 0; i1 < launcher1.dock.getChildCount(); i1++) {
                    View view = launcher1.dock.getChildAt(i1);
                    if (view instanceof AppIconView) {
                        // At eight items the whole labelled block is left. This also skips the
                        // filler loop, which is not needed at that point.
                        if (arraylist.size() >= 8)
                            break label0;
                        LauncherItem launcheritem = ((AppIconView) view).getItem();
                        // Only items that match flag 2 are copied, as fresh 1x1 items with type 2,
                        // the same name and a re-parsed component path.
                        if (BitFlags.matches(launcheritem.itemType, 2)) {
                            LauncherItem launcheritem1 = new LauncherItem();
                            launcheritem1.itemType = 2;
                            launcheritem1.name = launcheritem.name;
                            launcheritem1.parseComponentPath(launcheritem.componentPath);
                            launcheritem1.spanWidth = 1;
                            launcheritem1.spanHeight = 1;
                            launcheritem1.row = l;
                            launcheritem1.column = 0;
                            arraylist.add(launcheritem1);
                        }
                        // l advances for every AppIconView, copied or not, so the row numbers
                        // given to copies can have gaps.
                        l++;
                    }
                }
                // Desktop pages are scanned next, page by page and child by child, with the same
                // eight-item cap.
                for (int i1 = 0; i1 < launcher1.desktopPager.getPageViewList().size(); i1++) {
                    for (int j1 = 0; j1 < ((PageLayout) launcher1.desktopPager.getPageViewList().get(i1)).getChildCount(); j1++) {
                        View view = ((PageLayout) launcher1.desktopPager.getPageViewList().get(i1)).getChildAt(j1);
                        if (view instanceof AppIconView) {
                            if (arraylist.size() >= 8)
                                break label0;
                            LauncherItem launcheritem = ((AppIconView) view).getItem();
                            if (BitFlags.matches(launcheritem.itemType, 2)) {
                                LauncherItem launcheritem2 = new LauncherItem();
                                launcheritem2.itemType = 2;
                                launcheritem2.name = launcheritem.name;
                                launcheritem2.parseComponentPath(launcheritem.componentPath);
                                launcheritem2.spanWidth = 1;
                                launcheritem2.spanHeight = 1;
                                launcheritem2.row = l;
                                launcheritem2.column = 0;
                                arraylist.add(launcheritem2);
                            }
                            l++;
                        }
                    }
                }
                // Any shortfall below eight is filled with type-7 items named "Launcher Settings".
                // The list always ends with eight entries.
                while (arraylist.size() < 8) {
                    LauncherItem launcheritem3 = new LauncherItem();
                    launcheritem3.itemType = 7;
                    launcheritem3.row = l;
                    launcheritem3.column = 0;
                    launcheritem3.name = "Launcher Settings";
                    arraylist.add(launcheritem3);
                    l++;
                }
            }

            // k, not k1, selects the item. The loop stops when k reaches the list size or when the
            // break below fires after the fourth or eighth icon.
            for (int k1 = 0; k1 < arraylist.size() && k != arraylist.size(); k1++) {
                LauncherItem launcheritem4 = (LauncherItem) arraylist.get(k);
                k++;
                PreviewIconView previewiconview = new PreviewIconView(context);
                previewiconview.setWillNotDraw(false);
                previewiconview.cellSize = i;
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                previewiconview.borderPaint = paint;
                paint.setStrokeWidth(2.0F);
                paint.setStyle(android.graphics.Paint.Style.STROKE);
                paint.setColor(0xffffffff);
                previewiconview.borderRect = new RectF();
                TextPaint textpaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                previewiconview.labelPaint = textpaint;
                // Type 1 is COMPLEX_UNIT_DIP, so the label text is 11 dp plus the launcher's
                // fontSize setting, converted to pixels.
                int l1 = (int) TypedValue.applyDimension(1, 11 + Launcher.instance.fontSize, previewiconview.getResources().getDisplayMetrics());
                textpaint.setTextSize(l1);
                textpaint.setColor(0xffffffff);
                textpaint.setTextAlign(android.graphics.Paint.Align.CENTER);
                // A quarter of the cell is kept for the label and the rest is the icon. With a 180
                // cell, the label gets 45 and the icon 135.
                int i2 = (i * 25) / 100;
                previewiconview.labelHeight = i2;
                int j2 = i - i2;
                previewiconview.iconWidth = j2;
                previewiconview.height = j2;
                // This multiplies whatever iconSize the new view starts with by the icon width.
                previewiconview.iconSize = j2 * previewiconview.iconSize;
                // When the view already has an app, its icon comes from the current pack by
                // component path. Type-7 items use the default settings drawable instead.
                if (previewiconview.app != null) {
                    previewiconview.icon = WeatherManager.getInstance().iconPack.getIcon(previewiconview.app.componentPath);
                    if (BitFlags.matches(previewiconview.app.itemType, 7)) {
                        Resources resources = Launcher.instance.getResources();
                        previewiconview.icon = ResourcesCompat.getDrawable(resources, R.drawable.default_settings, null);
                    }
                }
                // Each preview is one cell wide with wrap-content height. setConfiguredApp then
                // binds the chosen item.
                previewiconview.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(i, -2));
                previewiconview.setConfiguredApp(launcheritem4);
                linearlayout.addView(previewiconview);
                // Four icons per row
                if (++added == 4 || added == 8)
                    break;
            }

            // Each row is added to the frame, not to the outer layout, so both rows are clipped to
            // the frame's width.
            tabframeview.addView(linearlayout);
        }

        return relativelayout;
    }

    /**
     * Lists installed icon packs as a scrollable three-column grid. If none are found, it shows a
     * message and a clickable link instead.
     */
    public final RelativeLayout createInstalledPacks() {
        RelativeLayout relativelayout = new RelativeLayout(context);
        relativelayout.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(screenWidth, -2));
        ArrayList arraylist = new ArrayList();
        Object obj = context;
        HashMap hashmap = new HashMap();
        PackageManager packagemanager = ((Context) (obj)).getPackageManager();
        Intent intent = new Intent("org.adw.launcher.THEMES");
        // Flag 128 is GET_META_DATA. Three theme intent actions are queried and their results
        // merged.
        List list = packagemanager.queryIntentActivities(intent, 128);
        Intent intent1 = new Intent("com.gau.go.launcherex.themeObject");
        List list1 = packagemanager.queryIntentActivities(intent1, 128);
        Intent intent2 = new Intent("com.teslacoilsw.launcher.THEME");
        List list2 = packagemanager.queryIntentActivities(intent2, 128);
        // The three result lists are joined in query order before being deduplicated below.
        ArrayList arraylist1 = new ArrayList(list);
        arraylist1.addAll(list1);
        arraylist1.addAll(list2);
        for (Iterator iterator = arraylist1.iterator(); iterator.hasNext();) {
            ResolveInfo resolveinfo = (ResolveInfo) iterator.next();
            IconLoader iconloader = new IconLoader();
            try {
                // A package that cannot be resolved throws NameNotFoundException and is left out
                // of the map.
                ApplicationInfo applicationinfo = packagemanager.getApplicationInfo(resolveinfo.activityInfo.packageName, 128);
                ((Context) (obj)).getPackageManager().getApplicationLabel(applicationinfo).toString();
                // The key is "package/activity". An activity answering more than one of the three
                // actions appears once. Because the map is a HashMap, the display order is not the
                // query order.
                hashmap.put((new StringBuilder()).append(resolveinfo.activityInfo.packageName).append("/").append(resolveinfo.activityInfo.name).toString(), iconloader);
            } catch (android.content.pm.PackageManager.NameNotFoundException namenotfoundexception) {
                namenotfoundexception.printStackTrace();
            }
        }
        String as[];
        PackageManager packagemanager1 = context.getPackageManager();
        // The second pass splits each key back into package and activity, looks up a label and an
        // icon, and appends an AppEntry.
        for (Iterator iterator1 = hashmap.entrySet().iterator(); iterator1.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator1.next();
            as = entry.getKey().toString().split("/");
            // Keys without a slash would give fewer than two parts and are skipped.
            if (as.length >= 2) {
                String s = as[0];
                String s1 = as[1];
                Object obj1 = null;
                String s2;
                try {
                    // A failed lookup leaves obj1 null, which makes the label "(unknown)".
                    obj1 = packagemanager1.getApplicationInfo(s.split("/")[0], 0);
                } catch (android.content.pm.PackageManager.NameNotFoundException namenotfoundexception1) {
                }
                if (obj1 != null)
                    s2 = packagemanager1.getApplicationLabel(((ApplicationInfo) (obj1))).toString();
                else
                    s2 = "(unknown)";
                // The icon is first asked from the current icon pack by "package/activity". It
                // falls back to the package's own app icon, then to null if that lookup fails.
                Drawable drawable = WeatherManager.getInstance().iconPack.getIcon((new StringBuilder()).append(s).append("/").append(s1).toString());
                if (drawable == null)
                    try {
                        drawable = context.getPackageManager().getApplicationIcon(s);
                    } catch (android.content.pm.PackageManager.NameNotFoundException namenotfoundexception2) {
                        namenotfoundexception2.printStackTrace();
                        drawable = null;
                    }
                // Every installed pack is stored with the xml name "appfilter.xml".
                addEntry(arraylist, s2, s, "appfilter.xml", drawable);
            }
        }

        // The grid sits inside a ScrollView so that long pack lists can scroll. The vertical inner
        // layout holds one horizontal layout per row.
        Object obj2 = new ScrollView(context);
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(screenWidth, -1);
        ((ScrollView) (obj2)).setLayoutParams(layoutparams);
        relativelayout.addView(((View) (obj2)));
        LinearLayout linearlayout = new LinearLayout(context);
        android.widget.LinearLayout.LayoutParams layoutparams1 = new android.widget.LinearLayout.LayoutParams(screenWidth, -2);
        linearlayout.setLayoutParams(layoutparams1);
        linearlayout.setOrientation(1);
        linearlayout.setPadding(0, LauncherUtils.dpToPx(10F), 0, 0);
        linearlayout.setBackgroundColor(0);
        ((ScrollView) (obj2)).addView(linearlayout);
        // These are the same tile metrics as the built-in tiles, so both sections line up.
        int i = screenWidth / 10;
        int j = screenWidth / 3;
        int k = screenWidth / 5 + density * 2;
        int l = 0;
        // Three entries per row
        for (int i1 = 0; i1 < (arraylist.size() + 2) / 3; i1++) {
            // (n + 2) / 3 rounds up. Seven packs give 3 rows, the last holding one tile, and zero
            // packs give no rows.
            LinearLayout linearlayout1 = new LinearLayout(context);
            android.widget.LinearLayout.LayoutParams layoutparams2 = new android.widget.LinearLayout.LayoutParams(screenWidth, -2);
            linearlayout1.setLayoutParams(layoutparams2);
            linearlayout1.setBackgroundColor(0);
            linearlayout1.setOrientation(0);
            linearlayout.addView(linearlayout1);
            int j1 = 0;
            while (j1 < 3) {
                // Slots past the last entry stay empty, but l still advances.
                if (l < arraylist.size()) {
                    String s3 = ((AppEntry) arraylist.get(l)).packageName;
                    String s4 = ((AppEntry) arraylist.get(l)).className;
                    RelativeLayout relativelayout1 = new RelativeLayout(context);
                    relativelayout1.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(j, k));
                    linearlayout1.addView(relativelayout1);
                    relativelayout1.setBackgroundColor(0);
                    ImageView imageview = new ImageView(context);
                    android.widget.RelativeLayout.LayoutParams layoutparams3 = new android.widget.RelativeLayout.LayoutParams(i, i);
                    imageview.setLayoutParams(layoutparams3);
                    layoutparams3.addRule(14);
                    layoutparams3.addRule(10);
                    imageview.setImageDrawable(((AppEntry) arraylist.get(l)).icon);
                    relativelayout1.addView(imageview);
                    TextView textview = new TextView(context);
                    android.widget.RelativeLayout.LayoutParams layoutparams4 = new android.widget.RelativeLayout.LayoutParams(j, i * 70 / 100);
                    layoutparams4.addRule(14);
                    layoutparams4.setMargins(0, density / 2 + i, 0, 0);
                    textview.setLayoutParams(layoutparams4);
                    textview.setText(((AppEntry) arraylist.get(l)).label);
                    textview.setGravity(17);
                    relativelayout1.addView(textview);
                    LauncherUtils.styleTextView(textview, 11, textSize, colorHex, typeface, Typeface.NORMAL);
                    ImageView imageview1 = new ImageView(context);
                    android.widget.RelativeLayout.LayoutParams layoutparams5 = new android.widget.RelativeLayout.LayoutParams(i / 2, i / 2);
                    layoutparams5.addRule(14);
                    layoutparams5.setMargins(0, density / 2 + i + i / 2, 0, 0);
                    imageview1.setLayoutParams(layoutparams5);
                    imageview1.setImageResource(R.drawable.right_check);
                    imageview1.setColorFilter(Color.parseColor("#" + colorHex));
                    // An installed tile is marked only when both the package name and the xml name
                    // match the stored ones.
                    if (s3.equals(prefs.getIconPackName()) && s4.equals(prefs.getIconPackXmlName()))
                        imageview1.setVisibility(View.VISIBLE);
                    else
                        imageview1.setVisibility(View.INVISIBLE);
                    relativelayout1.addView(imageview1);
                    // Mode 1 marks an installed pack. The listener receives the package name and
                    // "appfilter.xml".
                    relativelayout1.setOnClickListener(new SettingsClickListener(this, s3, s4, 1));
                }
                j1++;
                l++;
            }

        }

        // With no packs, two text views are added to the inner layout instead of tiles. They share
        // one set of layout params.
        if (arraylist.size() == 0) {
            obj2 = new TextView(context);
            android.widget.RelativeLayout.LayoutParams layoutparams6 = new android.widget.RelativeLayout.LayoutParams(screenWidth, -2);
            ((TextView) (obj2)).setLayoutParams(layoutparams6);
            ((TextView) (obj2)).setPadding(screenWidth / 15, LauncherUtils.dpToPx(5F), screenWidth / 15, 0);
            // The message text is loaded from R.string.no_iconpack. Gravity 19 is CENTER_VERTICAL
            // | LEFT, and the line spacing adds 10 dp with a 0.8 multiplier.
            PathUtils.setTextFromResource(context, R.string.no_iconpack, ((TextView) (obj2)));
            ((TextView) (obj2)).setLineSpacing(TypedValue.applyDimension(1, 10F, context.getResources().getDisplayMetrics()), 0.8F);
            ((TextView) (obj2)).setTextColor(Color.parseColor("#" + colorHex));
            ((TextView) (obj2)).setBackgroundColor(0);
            ((TextView) (obj2)).setEllipsize(TextUtils.TruncateAt.END);
            ((TextView) (obj2)).setGravity(19);
            linearlayout.addView(((View) (obj2)));
            LauncherUtils.styleTextView(((TextView) (obj2)), 12, textSize, colorHex, typeface, Typeface.NORMAL);
            ((TextView) (obj2)).setMaxLines(0x7fffffff);
            // The second view is a single-line label. Paint flag 8 is UNDERLINE_TEXT_FLAG, and a
            // click fires IconPackActionListener with code 2.
            obj = new TextView(context);
            ((TextView) (obj)).setLayoutParams(layoutparams6);
            ((TextView) (obj)).setPadding(screenWidth / 15, screenWidth / 25, screenWidth / 15, LauncherUtils.dpToPx(5F));
            ((TextView) (obj)).setText(context.getResources().getString(R.string.icon_pack));
            ((TextView) (obj)).setBackgroundColor(0);
            ((TextView) (obj)).setEllipsize(TextUtils.TruncateAt.END);
            ((TextView) (obj)).setMaxLines(1);
            ((TextView) (obj)).setPaintFlags(((TextView) (obj)).getPaintFlags() | 8);
            ((TextView) (obj)).setGravity(19);
            linearlayout.addView(((View) (obj)));
            // Styled in bold, while the message above uses the normal style, both at size 12.
            LauncherUtils.styleTextView(((TextView) (obj)), 12, textSize, colorHex, typeface, Typeface.BOLD);
            ((TextView) (obj)).setOnClickListener(new IconPackActionListener(this, 2));
        }
        // The returned layout always holds the ScrollView. Only its inner content differs between
        // the grid and the empty state.
        return relativelayout;
    }

}
