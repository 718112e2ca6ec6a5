/*
 * Supplies a launcher's first-run layout for variants 0 to 12 plus a fallback, as the LayoutSource
 * overrides the launcher reads. The numeric and color getters are plain switches over the variant
 * field. getHomeInsertSql and getWidgetInsertSql each build one multi-row SQL INSERT string, for
 * the home and widget tables. The home layouts take apps by index from LayoutSource.getAppItems
 * and pass each icon or widget to LauncherUtils.appendIcon or appendWidget, which write one entry
 * into a shared StringBuilder, with ", " appended between entries. The variant is fixed at
 * construction, so every getter on one instance describes the same theme.
 */
package app.homescreen.layout;

import android.util.Log;

import common.TextHelper;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.PageType;

import java.util.ArrayList;

import launcher.LayoutSource;

/**
 * Default home screen and widget page layouts, one per theme variant.
 */
public final class HomeLayoutPreset extends LayoutSource {

    // Theme variant index; unknown values fall back to the default layout.
    public final int variant;

    /**
     * Stores the variant with no range check. Any value outside 0 to 12, such as 13 or -1, reaches
     * the default branch of every switch below. That gives 20 columns, 4 grid columns, scale 0.2,
     * background ff6600, widget offset 4 and the fallback home and widget layouts.
     */
    public HomeLayoutPreset(int variant) {
        this.variant = variant;
    }

    /**
     * Maps the variant to a column count through a lookup switch. Variants 0 to 12 each get a
     * distinct value from 5 to 19, and anything else gets 20; for example variant 2 yields 5 and
     * variant 12 yields 19. getWidgetColumnCount holds the same table in a separate switch, so a
     * value edited here is not reflected there unless both switches are changed.
     */
    @Override
    public final int getColumnCount() {
        switch (variant) {
            case 0:
                return 17;
            case 1:
                return 18;
            case 2:
                return 5;
            case 3:
                return 8;
            case 4:
                return 6;
            case 5:
                return 12;
            case 6:
                return 10;
            case 7:
                return 14;
            case 8:
                return 15;
            case 9:
                return 16;
            case 10:
                return 11;
            case 11:
                return 13;
            case 12:
                return 19;
            // The fallback 20 is larger than every listed value, so an unknown variant never
            // reports fewer columns than a known one.
            default:
                return 20;
        }
    }

    /**
     * Returns 5 only for variants 2 and 11 and 4 for everything else. These two are also the only
     * home layouts, buildHomeSqlSageWide and the case 11 branch, that start an item at first
     * coordinate 4 or reach it with a widget. Every other home layout stays within first
     * coordinates 0 to 3.
     */
    @Override
    public final int getGridColumnCount() {
        switch (variant) {
            case 2:
            case 11:
                return 5;
            default:
                return 4;
        }
    }

    /**
     * Fixed per-variant count returned as a literal rather than counted from the layouts. Variants
     * 3, 4 and 5 share 24, and unknown variants get 59; for example variant 9 returns 130 and
     * variant 6 returns 6.
     */
    @Override
    public final int getIconCount() {
        switch (variant) {
            case 0:
                return 14;
            case 1:
                return 103;
            case 2:
                return 44;
            case 3:
            case 4:
            case 5:
                return 24;
            case 6:
                return 6;
            case 7:
                return 31;
            case 8:
                return 37;
            case 9:
                return 130;
            case 10:
                return 122;
            case 11:
                return 12;
            case 12:
                return 31;
            default:
                return 59;
        }
    }

    /**
     * Returns a per-variant scale factor: 0.4 for variant 0, 0.5 for variant 4, 0.3 for variants
     * 1, 3, 5, 7, 9 and 12, and 0.2 for every other value, including variants 2, 6, 8, 10 and 11.
     * It agrees with getWidgetScale except for variants 3 and 4, which get 0.3 and 0.5 here but
     * 0.4 there.
     */
    @Override
    public final float getScale() {
        switch (variant) {
            case 0:
                return 0.4f;
            // Variants 1 and 3 return the same 0.3 as the 5, 7, 9 and 12 group below; the two
            // labels only split the grouping and do not change any value.
            case 1:
            case 3:
                return 0.3f;
            case 4:
                return 0.5f;
            case 5:
            case 7:
            case 9:
            case 12:
                return 0.3f;
            default:
                return 0.2f;
        }
    }

    /**
     * Returns a six-digit hex string with no leading hash, and letter case varies, as in 00FF00
     * for variant 1 and 00ff00 for variant 4. The home builders pass their own literal color
     * strings to appendIcon and never call this method, so editing a value here leaves the icon
     * entries unchanged. For variants 1, 2, 4, 8, 9 and 10 the literal used in the home layout
     * differs from the value returned here.
     */
    @Override
    public final String getBackgroundColor() {
        switch (variant) {
            case 0:
                return "01FDD7";
            case 1:
                return "00FF00";
            case 2:
                return "c43227";
            case 3:
                return "1BA1E2";
            case 4:
                return "00ff00";
            case 5:
                return "1BA1E2";
            case 6:
                return "F0A30A";
            case 7:
            case 8:
                return "01FDD7";
            case 9:
                return "647687";
            case 10:
                return "01FDD7";
            case 11:
                return "CCCCCC";
            case 12:
                return "1BA1E2";
            default:
                return "ff6600";
        }
    }

    /**
     * Dispatches on the variant to produce the full INSERT statement for the home table. Variants
     * 0 to 8 each delegate to a private static builder, while 9 to 12 and the default build the
     * string inline with the same pattern. Every path calls LayoutSource.getAppItems afresh, so
     * the icons written depend on that list at call time. If the list is shorter than the highest
     * index a path reads, ArrayList.get throws IndexOutOfBoundsException and no string is
     * returned. Below, (a,b) gives the two leading coordinates of a call and "row" means the
     * second coordinate.
     */
    @Override
    public final String getHomeInsertSql() {
        // These two locals are used only by the inline branches below. The delegated builders are
        // static and declare their own Desktop and Dock constants.
        final PageType HOME = PageType.Desktop;
        final PageType DOCK = PageType.Dock;
        switch (variant) {
            case 0:
                return buildHomeSqlTeal();
            case 1:
                return buildHomeSqlSage();
            case 2:
                return buildHomeSqlSageWide();
            case 3:
                return buildHomeSqlBlueCalendar();
            case 4:
                return buildHomeSqlBlueWeather();
            case 5:
                return buildHomeSqlBlue();
            case 6:
                return buildHomeSqlAmber();
            case 7:
                return buildHomeSqlTealMusic();
            case 8:
                return buildHomeSqlSageClock();
            // Variant 9 repeats the grid of buildHomeSqlSage with other widget labels and numbers:
            // three 2-by-2 widgets stacked at first coordinates 0 and 1 of page 0, icons 4 to 15
            // beside them, and icons 16 to 27 filling page 1. It reads indices 0 to 27, so the app
            // list needs at least 28 entries.
            case 9: {
                // The list is used positionally: the index decides which cell an app lands in, so
                // reordering the list moves apps without any change here.
                ArrayList<LauncherItem> dockItemList1 = LayoutSource.getAppItems();

                String str;

                // Debug log only; it has no effect on the returned string.
                Log.d("LAUNCHER_LOG", "Now setting first time data based on, got it from App Engine");

                // Header naming the ten columns. Each appendIcon and appendWidget call below
                // writes one entry for this list, and the entries are joined by the ", " appends,
                // with none after the last.
                str = "INSERT INTO home (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES";
                StringBuilder b = new StringBuilder(str);

                // Dock row: four icons at first coordinates 0 to 3, row 0, page 0, taking indices
                // 0 to 3 with the color literal 87c9ae.
                LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(0), DOCK, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(1), DOCK, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(2), DOCK, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(3), DOCK, 0, "87c9ae");
                b.append(", ");

                // The widgets use the Desktop page type with size 2 by 2. Stacking them at rows 0,
                // 2 and 4 leaves first coordinates 2 and 3 free in every row from 0 to 5.
                LauncherUtils.appendWidget(b, 0, 0, "Clock", 2, 2, 129, HOME, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 2, "Battery", 2, 2, 337, HOME, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 4, "Calendar", 2, 2, 435, HOME, 0);
                b.append(", ");

                // Twelve icons fill the two free positions of rows 0 to 5, indices 4 to 15 in row
                // order; for example index 10 lands at (2,3).
                LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(4), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(5), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 1, dockItemList1.get(6), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 1, dockItemList1.get(7), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(8), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(9), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 3, dockItemList1.get(10), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 3, dockItemList1.get(11), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 4, dockItemList1.get(12), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 4, dockItemList1.get(13), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 5, dockItemList1.get(14), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 5, dockItemList1.get(15), HOME, 0, "87c9ae");
                b.append(", ");

                // Page 1 has no widget, so icons 16 to 27 take first coordinates 0 to 3 in rows 0,
                // 1 and 2.
                LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(16), HOME, 1, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(17), HOME, 1, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(18), HOME, 1, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(19), HOME, 1, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 0, 1, dockItemList1.get(20), HOME, 1, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 1, dockItemList1.get(21), HOME, 1, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 1, dockItemList1.get(22), HOME, 1, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 1, dockItemList1.get(23), HOME, 1, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(24), HOME, 1, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(25), HOME, 1, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(26), HOME, 1, "87c9ae");
                b.append(", ");
                // Last entry, so no separator follows; a trailing ", " would leave the VALUES list
                // ending in a comma. An entry added after this one needs a ", " appended before
                // it.
                LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(27), HOME, 1, "87c9ae");

                str = b.toString();
                return str;
            }
            // Variant 10 mixes icons and 2-by-2 widgets on page 0, places a Music widget and a
            // 4-wide Calender on page 1, and puts a single row of icons on page 2. Indices 0 to 27
            // are read in order, so at least 28 app entries are needed.
            case 10: {
                ArrayList<LauncherItem> dockItemList1 = LayoutSource.getAppItems();
                Log.d("LAUNCHER_LOG", "Now setting first time data based on, got it from App Engine");

                String str;
                str = "INSERT INTO home (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES";
                StringBuilder b = new StringBuilder(str);

                LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(0), DOCK, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(1), DOCK, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(2), DOCK, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(3), DOCK, 0, "87c9ae");
                b.append(", ");

                // Battery covers (0,0) to (1,1), so the next four icons take first coordinates 2
                // and 3 of rows 0 and 1.
                LauncherUtils.appendWidget(b, 0, 0, "Battery", 2, 2, 29, HOME, 0);
                b.append(", ");

                LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(4), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(5), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 1, dockItemList1.get(6), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 1, dockItemList1.get(7), HOME, 0, "87c9ae");
                b.append(", ");
                // Icons 8 to 11 sit at first coordinates 0 and 1 of rows 2 and 3, because the
                // Analog_Clock appended later covers 2 and 3 of those rows. The statement need not
                // follow grid order, since each entry carries its own coordinates and page index.
                LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(8), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(9), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 0, 3, dockItemList1.get(10), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 3, dockItemList1.get(11), HOME, 0, "87c9ae");
                b.append(", ");

                // 2-by-2 clock at (2,2), filling the block beside icons 8 to 11.
                LauncherUtils.appendWidget(b, 2, 2, "Analog_Clock", 2, 2, 225, HOME, 0);
                b.append(", ");

                // Weather fills (0,4) to (1,5), and icons 12 to 15 take first coordinates 2 and 3
                // of rows 4 and 5.
                LauncherUtils.appendWidget(b, 0, 4, "Weather", 2, 2, 334, HOME, 0);
                b.append(", ");

                LauncherUtils.appendIcon(b, 2, 4, dockItemList1.get(12), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 4, dockItemList1.get(13), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 5, dockItemList1.get(14), HOME, 0, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 5, dockItemList1.get(15), HOME, 0, "87c9ae");
                b.append(", ");

                // Page 1 starts with four icons in the upper-left 2-by-2 block; the Music widget
                // then takes the upper-right block.
                LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(16), HOME, 1, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(17), HOME, 1, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 0, 1, dockItemList1.get(18), HOME, 1, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 1, dockItemList1.get(19), HOME, 1, "87c9ae");

                b.append(", ");

                LauncherUtils.appendWidget(b, 2, 0, "Music", 2, 2, 909, HOME, 1);

                b.append(", ");

                // The Calender widget is 4 wide and 2 tall, so it spans every first coordinate of
                // rows 2 and 3, leaving row 4 for icons 20 to 23.
                LauncherUtils.appendWidget(b, 0, 2, "Calender", 4, 2, 432, HOME, 1);

                b.append(", ");

                LauncherUtils.appendIcon(b, 0, 4, dockItemList1.get(20), HOME, 1, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 4, dockItemList1.get(21), HOME, 1, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 4, dockItemList1.get(22), HOME, 1, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 4, dockItemList1.get(23), HOME, 1, "87c9ae");

                b.append(", ");

                // Page 2 holds only the row of icons 24 to 27 at row 0. Its page index 2 is the
                // second-to-last argument.
                LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(24), HOME, 2, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(25), HOME, 2, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(26), HOME, 2, "87c9ae");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(27), HOME, 2, "87c9ae");

                str = b.toString();

                return str;
            }
            // Variant 11 is a 5-wide layout, matching the 5 that getGridColumnCount returns for
            // it. The dock has five icons, the fifth taken from index 30, and pages 0 and 1 use
            // indices 4 to 29 in order, so at least 31 app entries are required. Every icon uses
            // the literal CCCCCC, the same value getBackgroundColor returns for this variant.
            case 11: {
                ArrayList<LauncherItem> dockItemList1 = LayoutSource.getAppItems();
                Log.d("LAUNCHER_LOG", "Now setting first time data based on, got it from App Engine");

                String str;
                str = "INSERT INTO home (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES";
                StringBuilder b = new StringBuilder(str);

                LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(0), DOCK, 0, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(1), DOCK, 0, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(2), DOCK, 0, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(3), DOCK, 0, "CCCCCC");
                b.append(", ");
                // Fifth dock slot at first coordinate 4. It reads index 30, while the pages read 4
                // to 29.
                LauncherUtils.appendIcon(b, 4, 0, dockItemList1.get(30), DOCK, 0, "CCCCCC");
                b.append(", ");
                // A 2-by-2 clock at (0,0) and a Battery at (3,0) covering coordinates 3 and 4
                // leave first coordinate 2 free in rows 0 and 1, which icons 4 and 5 fill.
                LauncherUtils.appendWidget(b, 0, 0, "Analog Clock", 2, 2, 226, HOME, 0);
                b.append(", ");

                LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(4), HOME, 0, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 1, dockItemList1.get(5), HOME, 0, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendWidget(b, 3, 0, "Battery", 2, 2, 34, HOME, 0);
                b.append(", ");

                // Rows 2 and 3 are full 5-wide icon rows, with indices 6 to 10 and 11 to 15; for
                // example index 15 lands at (4,3).
                LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(6), HOME, 0, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(7), HOME, 0, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(8), HOME, 0, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(9), HOME, 0, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 4, 2, dockItemList1.get(10), HOME, 0, "CCCCCC");
                b.append(", ");

                LauncherUtils.appendIcon(b, 0, 3, dockItemList1.get(11), HOME, 0, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 3, dockItemList1.get(12), HOME, 0, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 3, dockItemList1.get(13), HOME, 0, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 3, dockItemList1.get(14), HOME, 0, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 4, 3, dockItemList1.get(15), HOME, 0, "CCCCCC");
                b.append(", ");

                // Rows 4 and 5 repeat the row 0 pattern: Weather at (0,4), icons 16 and 17 at
                // first coordinate 2, and the Calender widget at (3,4).
                LauncherUtils.appendWidget(b, 0, 4, "Weather", 2, 2, 339, HOME, 0);
                b.append(", ");

                LauncherUtils.appendIcon(b, 2, 4, dockItemList1.get(16), HOME, 0, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 5, dockItemList1.get(17), HOME, 0, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendWidget(b, 3, 4, "Calender", 2, 2, 433, HOME, 0);
                b.append(", ");

                // Page 1 repeats page 0's top band with Digital Clock, icons 18 and 19, and
                // Memory, then two full icon rows with indices 20 to 29.
                LauncherUtils.appendWidget(b, 0, 0, "Digital Clock", 2, 2, 131, HOME, 1);
                b.append(", ");

                LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(18), HOME, 1, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 1, dockItemList1.get(19), HOME, 1, "CCCCCC");
                b.append(", ");

                LauncherUtils.appendWidget(b, 3, 0, "Memory", 2, 2, 820, HOME, 1);

                b.append(", ");

                LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(20), HOME, 1, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(21), HOME, 1, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(22), HOME, 1, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(23), HOME, 1, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 4, 2, dockItemList1.get(24), HOME, 1, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 0, 3, dockItemList1.get(25), HOME, 1, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 3, dockItemList1.get(26), HOME, 1, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 3, dockItemList1.get(27), HOME, 1, "CCCCCC");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 3, dockItemList1.get(28), HOME, 1, "CCCCCC");
                b.append(", ");
                // Final entry with no separator after it; index 29 at (4,3) on page 1 ends the
                // statement.
                LauncherUtils.appendIcon(b, 4, 3, dockItemList1.get(29), HOME, 1, "CCCCCC");

                str = b.toString();
                return str;
            }
            // Variant 12 puts two 2-by-2 widgets at the top of pages 0 and 1 and a 4-wide Clock at
            // the bottom of page 0. Icons run 4 to 11 on page 0, 12 to 23 on page 1 and 24 to 31
            // on page 2. This branch reads the highest index of any layout here and needs at least
            // 32 app entries.
            case 12: {
                ArrayList<LauncherItem> dockItemList1 = LayoutSource.getAppItems();
                Log.d("LAUNCHER_LOG", "Now setting first time data based on, got it from App Engine");

                String str;
                str = "INSERT INTO home (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES";
                StringBuilder b = new StringBuilder(str);

                LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(0), DOCK, 0, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(1), DOCK, 0, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(2), DOCK, 0, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(3), DOCK, 0, "1BA1E2");
                b.append(", ");

                // Battery at (0,0) and Weather at (2,0) together fill rows 0 and 1 across all four
                // first coordinates.
                LauncherUtils.appendWidget(b, 0, 0, "Battery", 2, 2, 32, HOME, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 0, "Weather", 2, 2, 341, HOME, 0);
                b.append(", ");

                // Icons 4 to 11 fill rows 2 and 3 of page 0, four per row.
                LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(4), HOME, 0, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(5), HOME, 0, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(6), HOME, 0, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(7), HOME, 0, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 0, 3, dockItemList1.get(8), HOME, 0, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 3, dockItemList1.get(9), HOME, 0, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 3, dockItemList1.get(10), HOME, 0, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 3, dockItemList1.get(11), HOME, 0, "1BA1E2");
                b.append(", ");

                // Clock is 4 wide and 2 tall at (0,4), covering rows 4 and 5 below the icon rows.
                LauncherUtils.appendWidget(b, 0, 4, "Clock", 4, 2, 231, HOME, 0);
                b.append(", ");

                // Page 1 starts with Memory and Calendar side by side, and icons 12 to 23 then
                // fill rows 2, 3 and 4.
                LauncherUtils.appendWidget(b, 0, 0, "Memory", 2, 2, 821, HOME, 1);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 0, "Calendar", 2, 2, 441, HOME, 1);
                b.append(", ");

                LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(12), HOME, 1, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(13), HOME, 1, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(14), HOME, 1, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(15), HOME, 1, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 0, 3, dockItemList1.get(16), HOME, 1, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 3, dockItemList1.get(17), HOME, 1, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 3, dockItemList1.get(18), HOME, 1, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 3, dockItemList1.get(19), HOME, 1, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 0, 4, dockItemList1.get(20), HOME, 1, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 4, dockItemList1.get(21), HOME, 1, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 4, dockItemList1.get(22), HOME, 1, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 4, dockItemList1.get(23), HOME, 1, "1BA1E2");
                b.append(", ");

                // Page 2 has no widgets; icons 24 to 31 fill rows 0 and 1.
                LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(24), HOME, 2, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(25), HOME, 2, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(26), HOME, 2, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(27), HOME, 2, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 0, 1, dockItemList1.get(28), HOME, 2, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 1, dockItemList1.get(29), HOME, 2, "1BA1E2");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 1, dockItemList1.get(30), HOME, 2, "1BA1E2");
                b.append(", ");
                // Last entry, without a trailing separator.
                LauncherUtils.appendIcon(b, 3, 1, dockItemList1.get(31), HOME, 2, "1BA1E2");

                str = b.toString();

                return str;
            }
            // Any variant other than 0 to 12 reaches this fallback. It lays out icons around a
            // Clock, a Battery and a Calendar on page 0 and a 4-wide Music widget on page 1. It
            // reads indices 0 to 27 in order and needs at least 28 app entries. Its icon color
            // ff6600 equals the default of getBackgroundColor.
            default: {
                ArrayList<LauncherItem> dockItemList1 = LayoutSource.getAppItems();
                Log.d("LAUNCHER_LOG", "Now setting first time data based on, got it from App Engine");

                String str;
                str = "INSERT INTO home (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES";
                StringBuilder b = new StringBuilder(str);

                LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(0), DOCK, 0, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(1), DOCK, 0, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(2), DOCK, 0, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(3), DOCK, 0, "ff6600");
                b.append(", ");

                // Clock at (0,0) leaves first coordinates 2 and 3 of rows 0 and 1 for icons 4 to
                // 7. Icons 8 to 11 then take first coordinates 0 and 1 of rows 2 and 3, beside the
                // Battery appended later at (2,2).
                LauncherUtils.appendWidget(b, 0, 0, "Clock", 2, 2, 227, HOME, 0);
                b.append(", ");

                LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(4), HOME, 0, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(5), HOME, 0, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 1, dockItemList1.get(6), HOME, 0, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 1, dockItemList1.get(7), HOME, 0, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(8), HOME, 0, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(9), HOME, 0, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 0, 3, dockItemList1.get(10), HOME, 0, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 3, dockItemList1.get(11), HOME, 0, "ff6600");
                b.append(", ");

                LauncherUtils.appendWidget(b, 2, 2, "Battery", 2, 2, 35, HOME, 0);
                b.append(", ");
                // Calendar fills (0,4) to (1,5), and icons 12 to 15 occupy the rest of rows 4 and
                // 5.
                LauncherUtils.appendWidget(b, 0, 4, "Calendar", 2, 2, 438, HOME, 0);
                b.append(", ");

                LauncherUtils.appendIcon(b, 2, 4, dockItemList1.get(12), HOME, 0, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 4, dockItemList1.get(13), HOME, 0, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 5, dockItemList1.get(14), HOME, 0, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 5, dockItemList1.get(15), HOME, 0, "ff6600");
                b.append(", ");

                // Page 1 has icons 16 to 23 in rows 0 and 1, the Music widget across all of rows 2
                // and 3, then icons 24 to 27 in row 4.
                LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(16), HOME, 1, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(17), HOME, 1, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(18), HOME, 1, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(19), HOME, 1, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 0, 1, dockItemList1.get(20), HOME, 1, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 1, dockItemList1.get(21), HOME, 1, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 1, dockItemList1.get(22), HOME, 1, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 3, 1, dockItemList1.get(23), HOME, 1, "ff6600");
                b.append(", ");

                LauncherUtils.appendWidget(b, 0, 2, "Music", 4, 2, 911, HOME, 1);
                b.append(", ");

                LauncherUtils.appendIcon(b, 0, 4, dockItemList1.get(24), HOME, 1, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 1, 4, dockItemList1.get(25), HOME, 1, "ff6600");
                b.append(", ");
                LauncherUtils.appendIcon(b, 2, 4, dockItemList1.get(26), HOME, 1, "ff6600");
                b.append(", ");
                // Ends the VALUES list with index 27 at (3,4) on page 1.
                LauncherUtils.appendIcon(b, 3, 4, dockItemList1.get(27), HOME, 1, "ff6600");

                str = b.toString();

                return str;
            }
        }
    }

    /**
     * Builds the INSERT statement for the widget table, placing only widgets on the Widget page
     * type. It reads no app list, so it cannot fail on a short list, and its output depends only
     * on the variant. Several entries reuse the label and number that the matching home layout
     * gives a widget, such as Weather with 342 in both variant 0 paths. The two statements are
     * still built independently, so editing one does not change the other.
     */
    @Override
    public final String getWidgetInsertSql() {
        // Every widget entry uses this page type, unlike the Desktop and Dock types in the home
        // statement.
        final PageType WIDGET = PageType.Widget;
        switch (variant) {
            // Variant 0: a 4-wide Weather on top, then four 2-by-2 widgets in rows 2 to 5, and
            // Memory at (0,6), all on page 0.
            case 0: {
                // The header differs from the home one only in the table name. Entries are joined
                // with ", " just as in the home statement, with none after the last.
                StringBuilder b = TextHelper.newBuilder("INSERT INTO widget (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES");
                LauncherUtils.appendWidget(b, 0, 0, "Weather", 4, 2, 342, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 2, "Battery", 2, 2, 36, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 2, "Digital_Clock", 2, 2, 132, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 4, "Analog_Clock", 2, 2, 228, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 4, "Calender", 2, 2, 434, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 6, "Memory", 2, 2, 822, WIDGET, 0);
                return b.toString();
            }
            // Variant 1 uses the same labels, sizes and positions as variant 0, with different
            // numbers.
            case 1: {
                StringBuilder b = TextHelper.newBuilder("INSERT INTO widget (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES");
                LauncherUtils.appendWidget(b, 0, 0, "Weather", 4, 2, 343, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 2, "Battery", 2, 2, 38, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 2, "Digital_Clock", 2, 2, 133, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 4, "Analog_Clock", 2, 2, 229, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 4, "Calender", 2, 2, 439, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 6, "Memory", 2, 2, 824, WIDGET, 0);
                return b.toString();
            }
            // Variant 2 uses the 5-wide grid. The 3-wide Digital Clock at (0,0) and the Battery at
            // (3,0) fill first coordinates 0 to 4, as do Weather at (0,2) and the 3-wide Calendar
            // at (2,2); Music and Memory follow in rows 4 and 6.
            case 2: {
                StringBuilder b = TextHelper.newBuilder("INSERT INTO widget (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES");
                LauncherUtils.appendWidget(b, 0, 0, "Digital Clock", 3, 2, 112, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 3, 0, "Battery", 2, 2, 16, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 2, "Weather", 2, 2, 304, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 2, "Calendar", 3, 2, 418, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 4, "Music", 4, 2, 901, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 6, "Memory", 2, 2, 801, WIDGET, 0);
                return b.toString();
            }
            // Variant 3 spreads its widgets over three pages: three on page 0, Weather on page 1
            // and Music on page 2. It is the only widget statement that uses page indices other
            // than 0.
            case 3: {
                StringBuilder b = TextHelper.newBuilder("INSERT INTO widget (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES");
                LauncherUtils.appendWidget(b, 0, 0, "Calender", 4, 2, 409, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 2, "Digital Clock", 2, 2, 110, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 2, "Memory", 2, 2, 810, WIDGET, 0);
                b.append(", ");
                // Weather here is 4 by 4, the largest widget size used anywhere in this file.
                LauncherUtils.appendWidget(b, 0, 4, "Weather", 4, 4, 327, WIDGET, 1);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 4, "Music", 4, 2, 901, WIDGET, 2);
                return b.toString();
            }
            // Variant 4 repeats the page 0 widgets of buildHomeSqlBlueWeather and its page 1
            // Digital Clock and Music, with the same numbers, all on widget page 0.
            case 4: {
                StringBuilder b = TextHelper.newBuilder("INSERT INTO widget (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES");
                LauncherUtils.appendWidget(b, 0, 0, "Weather", 4, 2, 314, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 2, "Analog Clock", 2, 2, 210, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 2, "Battery", 2, 2, 2, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 4, "Digital Clock", 3, 2, 112, WIDGET, 0);
                b.append(", ");
                // Music is only one tall here, so it occupies row 6 alone.
                LauncherUtils.appendWidget(b, 0, 6, "Music", 4, 1, 906, WIDGET, 0);
                return b.toString();
            }
            // Variant 5 stacks four 4-wide widgets in rows 0 to 7 and puts a 2-by-2 Analog_clock
            // at (0,8).
            case 5: {
                StringBuilder b = TextHelper.newBuilder("INSERT INTO widget (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES");
                LauncherUtils.appendWidget(b, 0, 0, "Digital_clock", 4, 2, 127, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 2, "Music", 4, 2, 907, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 4, "Weather", 4, 2, 338, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 6, "Battery", 4, 2, 33, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 8, "Analog_clock", 2, 2, 230, WIDGET, 0);
                return b.toString();
            }
            // Variant 6 has full-width Battery and Weather, Clock and Calendar side by side in
            // rows 4 and 5, then full-width Music and Memory down to row 9.
            case 6: {
                StringBuilder b = TextHelper.newBuilder("INSERT INTO widget (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES");
                LauncherUtils.appendWidget(b, 0, 0, "Battery", 4, 2, 28, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 2, "Weather", 4, 2, 335, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 4, "Clock", 2, 2, 223, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 4, "Calendar", 2, 2, 431, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 6, "Music", 4, 2, 913, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 8, "Memory", 4, 2, 825, WIDGET, 0);
                return b.toString();
            }
            // Variant 7 appends Clock after Weather even though Clock sits at (2,0) beside
            // Battery, since the order of entries does not have to follow grid order.
            case 7: {
                StringBuilder b = TextHelper.newBuilder("INSERT INTO widget (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES");
                LauncherUtils.appendWidget(b, 0, 0, "Battery", 2, 2, 30, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 2, "Weather", 4, 2, 344, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 0, "Clock", 2, 2, 224, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 4, "Calendar", 4, 2, 436, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 6, "Music", 4, 2, 908, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 8, "Memory", 4, 2, 818, WIDGET, 0);
                return b.toString();
            }
            // Variant 8 uses six 2-by-2 widgets in two columns, at first coordinates 0 and 2, and
            // three rows.
            case 8: {
                StringBuilder b = TextHelper.newBuilder("INSERT INTO widget (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES");
                LauncherUtils.appendWidget(b, 0, 0, "Battery", 2, 2, 31, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 0, "Weather", 2, 2, 336, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 2, "Clock", 2, 2, 128, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 2, "Calendar", 2, 2, 437, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 4, "Music", 2, 2, 914, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 4, "Memory", 2, 2, 819, WIDGET, 0);
                return b.toString();
            }
            // Variant 9 has four 2-by-2 widgets in rows 0 to 3 only.
            case 9: {
                StringBuilder b = TextHelper.newBuilder("INSERT INTO widget (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES");
                LauncherUtils.appendWidget(b, 0, 0, "Battery", 2, 2, 40, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 0, "Weather", 2, 2, 337, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 2, "Clock", 2, 2, 129, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 2, "Calendar", 2, 2, 435, WIDGET, 0);
                return b.toString();
            }
            // Variant 10 reuses the numbers 29, 334, 225, 909 and 432 from its home branch and
            // adds Digital_Clock with 130 at (0,6).
            case 10: {
                StringBuilder b = TextHelper.newBuilder("INSERT INTO widget (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES");
                LauncherUtils.appendWidget(b, 0, 0, "Battery", 2, 2, 29, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 0, "Weather", 2, 2, 334, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 2, "Analog_Clock", 2, 2, 225, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 2, "Music", 2, 2, 909, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 4, "Calender", 4, 2, 432, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 6, "Digital_Clock", 2, 2, 130, WIDGET, 0);
                return b.toString();
            }
            // Variant 11 places its widgets at first coordinates 0 and 3 in rows 0, 2 and 4. Each
            // is 2 by 2, so the right-hand ones cover coordinates 3 and 4 of its 5-wide grid.
            case 11: {
                StringBuilder b = TextHelper.newBuilder("INSERT INTO widget (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES");
                LauncherUtils.appendWidget(b, 0, 0, "Battery", 2, 2, 34, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 3, 0, "Weather", 2, 2, 339, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 2, "Digital_Clock", 2, 2, 131, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 3, 2, "Calender", 2, 2, 433, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 4, "Analog_Clock", 2, 2, 226, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 3, 4, "Memory", 2, 2, 820, WIDGET, 0);
                return b.toString();
            }
            // Variant 12 repeats the widgets of its home branch on one page: Battery 32, Weather
            // 341, Clock 231, Calendar 441 and Memory 821.
            case 12: {
                StringBuilder b = TextHelper.newBuilder("INSERT INTO widget (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES");
                LauncherUtils.appendWidget(b, 0, 0, "Battery", 2, 2, 32, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 0, "Weather", 2, 2, 341, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 2, "Clock", 4, 2, 231, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 4, "Calendar", 2, 2, 441, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 4, "Memory", 2, 2, 821, WIDGET, 0);
                return b.toString();
            }
            // Fallback widget page for unknown variants. It reuses the default home branch's
            // numbers for Battery, Clock, Calendar and Music and adds Memory.
            default: {
                StringBuilder b = TextHelper.newBuilder("INSERT INTO widget (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES");
                LauncherUtils.appendWidget(b, 0, 0, "Battery", 2, 2, 35, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 2, "Clock", 2, 2, 227, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 2, 2, "Calendar", 2, 2, 438, WIDGET, 0);
                b.append(", ");
                LauncherUtils.appendWidget(b, 0, 4, "Music", 4, 2, 911, WIDGET, 0);
                b.append(", ");
                // Memory at (2,0) is appended last even though it sits in row 0 beside Battery. As
                // the final entry it has no separator after it.
                LauncherUtils.appendWidget(b, 2, 0, "Memory", 2, 2, 823, WIDGET, 0);
                return b.toString();
            }
        }
    }

    /**
     * Returns the same per-variant numbers as getColumnCount, but from its own switch. For example
     * variant 7 gives 14 from both methods, and an unknown variant gives 20.
     */
    @Override
    public final int getWidgetColumnCount() {
        switch (variant) {
            case 0:
                return 17;
            case 1:
                return 18;
            case 2:
                return 5;
            case 3:
                return 8;
            case 4:
                return 6;
            case 5:
                return 12;
            case 6:
                return 10;
            case 7:
                return 14;
            case 8:
                return 15;
            case 9:
                return 16;
            case 10:
                return 11;
            case 11:
                return 13;
            case 12:
                return 19;
            default:
                return 20;
        }
    }

    /**
     * Per-variant scale for the widget page: 0.4 for variants 0, 3 and 4, 0.3 for variants 1, 5,
     * 7, 9 and 12, and 0.2 otherwise. Only variants 3 and 4 differ from getScale.
     */
    @Override
    public final float getWidgetScale() {
        switch (variant) {
            case 0:
                return 0.4f;
            case 1:
                return 0.3f;
            case 3:
            case 4:
                return 0.4f;
            case 5:
            case 7:
            case 9:
            case 12:
                return 0.3f;
            default:
                return 0.2f;
        }
    }

    /**
     * Returns 0 for variants 0, 1, 2, 3, 5 and 11, 2 for variant 4, and 4 for every other value,
     * including unknown variants. For example variant 9 yields 4 and variant 11 yields 0.
     */
    @Override
    public final int getWidgetYOffset() {
        switch (variant) {
            case 0:
            case 1:
            case 2:
            case 3:
                return 0;
            case 4:
                return 2;
            case 5:
            case 11:
                return 0;
            default:
                return 4;
        }
    }

    /**
     * Builds the home statement for variant 0: a four-icon dock, page 0 with two 2-by-2 widgets
     * above two icon rows, and page 1 with a 4-wide Weather above three icon rows. It reads
     * indices 0 to 23 in order, so the app list must hold at least 24 entries. Every icon carries
     * the color 01FDD7, matching getBackgroundColor for variant 0.
     */
    private static String buildHomeSqlTeal() {
        ArrayList<LauncherItem> dockItemList1 = LayoutSource.getAppItems();

        String str;

        // Debug log line written on each call; it does not affect the string that is built.
        Log.d("LAUNCHER_LOG", "Now setting first time data based on, got it from App Engine");

        str = "INSERT INTO home (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES";
        StringBuilder b = new StringBuilder(str);

        // Dock entries use page index 0 and row 0 and vary only the first coordinate.
        final PageType DOCK = PageType.Dock;
        LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(0), DOCK, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(1), DOCK, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(2), DOCK, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(3), DOCK, 0, "01FDD7");
        b.append(", ");

        final PageType HOME = PageType.Desktop;
        // Analog_Clock at (0,0) and Battery at (2,0), each 2 by 2, fill rows 0 and 1, so the page
        // 0 icons start at row 2.
        LauncherUtils.appendWidget(b, 0, 0, "Analog_Clock", 2, 2, 228, HOME, 0);
        b.append(", ");

        LauncherUtils.appendWidget(b, 2, 0, "Battery", 2, 2, 36, HOME, 0);

        b.append(", ");
        // Icons 4 to 11 fill rows 2 and 3 left to right; for example index 9 lands at (1,3).
        LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(4), HOME, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(5), HOME, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(6), HOME, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(7), HOME, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 3, dockItemList1.get(8), HOME, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 3, dockItemList1.get(9), HOME, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 3, dockItemList1.get(10), HOME, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 3, dockItemList1.get(11), HOME, 0, "01FDD7");
        b.append(", ");

        // Weather spans all four first coordinates of rows 0 and 1 on page 1.
        LauncherUtils.appendWidget(b, 0, 0, "Weather", 4, 2, 342, HOME, 1);

        b.append(", ");

        // Icons 12 to 23 fill rows 2, 3 and 4 of page 1.
        LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(12), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(13), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(14), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(15), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 3, dockItemList1.get(16), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 3, dockItemList1.get(17), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 3, dockItemList1.get(18), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 3, dockItemList1.get(19), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 4, dockItemList1.get(20), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 4, dockItemList1.get(21), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 4, dockItemList1.get(22), HOME, 1, "01FDD7");
        b.append(", ");
        // Last entry, with no separator after it.
        LauncherUtils.appendIcon(b, 3, 4, dockItemList1.get(23), HOME, 1, "01FDD7");

        str = b.toString();

        return str;
    }

    /**
     * Builds the home statement for variant 1: a four-icon dock, three 2-by-2 widgets stacked at
     * first coordinates 0 and 1 of page 0 with twelve icons beside them, and a widget-free page 1
     * of twelve icons. It reads indices 0 to 27 and needs at least 28 app entries. All icons use
     * 87c9ae, not the value getBackgroundColor returns for variant 1.
     */
    private static String buildHomeSqlSage() {
        ArrayList<LauncherItem> dockItemList1 = LayoutSource.getAppItems();

        String str;

        Log.d("LAUNCHER_LOG", "Now setting first time data based on, got it from App Engine");

        str = "INSERT INTO home (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES";
        StringBuilder b = new StringBuilder(str);

        final PageType DOCK = PageType.Dock;
        LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(0), DOCK, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(1), DOCK, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(2), DOCK, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(3), DOCK, 0, "87c9ae");
        b.append(", ");

        final PageType HOME = PageType.Desktop;
        // The three widgets sit at rows 0, 2 and 4, covering rows 0 to 5 at first coordinates 0
        // and 1 of page 0.
        LauncherUtils.appendWidget(b, 0, 0, "Analog Clock", 2, 2, 229, HOME, 0);
        b.append(", ");

        LauncherUtils.appendWidget(b, 0, 2, "Battery", 2, 2, 38, HOME, 0);
        b.append(", ");

        LauncherUtils.appendWidget(b, 0, 4, "Calender", 2, 2, 439, HOME, 0);

        b.append(", ");

        // Icons 4 to 15 take first coordinates 2 and 3 of rows 0 to 5, two per row; for example
        // index 9 lands at (3,2).
        LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(4), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(5), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 1, dockItemList1.get(6), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 1, dockItemList1.get(7), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(8), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(9), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 3, dockItemList1.get(10), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 3, dockItemList1.get(11), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 4, dockItemList1.get(12), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 4, dockItemList1.get(13), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 5, dockItemList1.get(14), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 5, dockItemList1.get(15), HOME, 0, "87c9ae");
        b.append(", ");

        // Page 1 has no widgets, so icons 16 to 27 fill rows 0 to 2, four at a time.
        LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(16), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(17), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(18), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(19), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 1, dockItemList1.get(20), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 1, dockItemList1.get(21), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 1, dockItemList1.get(22), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 1, dockItemList1.get(23), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(24), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(25), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(26), HOME, 1, "87c9ae");
        b.append(", ");
        // Final entry; no separator follows.
        LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(27), HOME, 1, "87c9ae");

        str = b.toString();

        return str;
    }

    /**
     * Builds the 5-wide home statement for variant 2, matching the 5 that getGridColumnCount
     * returns for it. The dock holds five icons, and page 0 has four widgets in rows 0 to 3 with
     * ten icons in rows 4 and 5. Page 1 has a Music widget, two icons beside it and ten icons in
     * rows 2 and 3. Indices 0 to 26 are read, so at least 27 app entries are needed.
     */
    private static String buildHomeSqlSageWide() {
        ArrayList<LauncherItem> dockItemList1 = LayoutSource.getAppItems();

        String str;

        Log.d("LAUNCHER_LOG", "Now setting first time data based on, got it from App Engine");

        str = "INSERT INTO home (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES";
        StringBuilder b = new StringBuilder(str);

        final PageType DOCK = PageType.Dock;
        LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(0), DOCK, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(1), DOCK, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(2), DOCK, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(3), DOCK, 0, "87c9ae");
        b.append(", ");
        // Fifth dock icon, at first coordinate 4.
        LauncherUtils.appendIcon(b, 4, 0, dockItemList1.get(4), DOCK, 0, "87c9ae");
        b.append(", ");

        final PageType HOME = PageType.Desktop;
        // The 3-wide Digital Clock and the 2-wide Battery at (3,0) together span first coordinates
        // 0 to 4 in rows 0 and 1.
        LauncherUtils.appendWidget(b, 0, 0, "Digital Clock", 3, 2, 112, HOME, 0);
        b.append(", ");
        LauncherUtils.appendWidget(b, 3, 0, "Battery", 2, 2, 16, HOME, 0);
        b.append(", ");
        // Weather at (0,2) is 2 wide and the 3-wide Calendar starts at (2,2), so rows 2 and 3 are
        // also full.
        LauncherUtils.appendWidget(b, 0, 2, "Weather", 2, 2, 304, HOME, 0);
        b.append(", ");
        LauncherUtils.appendWidget(b, 2, 2, "Calendar", 3, 2, 418, HOME, 0);
        b.append(", ");

        // Icons 5 to 9 fill row 4 and icons 10 to 14 fill row 5, five per row.
        LauncherUtils.appendIcon(b, 0, 4, dockItemList1.get(5), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 4, dockItemList1.get(6), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 4, dockItemList1.get(7), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 4, dockItemList1.get(8), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 4, 4, dockItemList1.get(9), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 5, dockItemList1.get(10), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 5, dockItemList1.get(11), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 5, dockItemList1.get(12), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 5, dockItemList1.get(13), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 4, 5, dockItemList1.get(14), HOME, 0, "87c9ae");

        b.append(", ");

        // Music is 4 wide on page 1, which leaves first coordinate 4 of rows 0 and 1 for the next
        // two icons.
        LauncherUtils.appendWidget(b, 0, 0, "Music", 4, 2, 901, HOME, 1);

        b.append(", ");

        // These two icons read indices 25 and 26 before 15 to 24 are used, so the order of entries
        // differs from the index order. The row 2 and row 3 icons that follow still take 15 to 24.
        LauncherUtils.appendIcon(b, 4, 0, dockItemList1.get(25), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 4, 1, dockItemList1.get(26), HOME, 1, "87c9ae");
        b.append(", ");

        LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(15), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(16), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(17), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(18), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 4, 2, dockItemList1.get(19), HOME, 1, "87c9ae");
        b.append(", ");

        LauncherUtils.appendIcon(b, 0, 3, dockItemList1.get(20), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 3, dockItemList1.get(21), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 3, dockItemList1.get(22), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 3, dockItemList1.get(23), HOME, 1, "87c9ae");
        b.append(", ");
        // Last entry, index 24 at (4,3) on page 1, with no separator after it.
        LauncherUtils.appendIcon(b, 4, 3, dockItemList1.get(24), HOME, 1, "87c9ae");

        str = b.toString();

        return str;
    }

    /**
     * Builds the home statement for variant 3 over three pages: a 4-wide Calender above two 2-by-2
     * widgets on page 0, a 4-by-4 Weather on page 1, and a 4-wide Music on page 2, each followed
     * by icons. The last icon on page 2 reads index 28, so index 27 is not placed and the app list
     * needs at least 29 entries. This builder writes no log line.
     */
    private static String buildHomeSqlBlueCalendar() {
        ArrayList<LauncherItem> dockItemList1 = LayoutSource.getAppItems();

        String str;
        str = "INSERT INTO home (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES";

        // Gets the builder from TextHelper.newBuilder with the header text. The calls that follow
        // use it the same way as the StringBuilder created directly in other branches.
        StringBuilder b = TextHelper.newBuilder(str);

        final PageType DOCK = PageType.Dock;
        LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(0), DOCK, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(1), DOCK, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(2), DOCK, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(3), DOCK, 0, "1BA1E2");
        b.append(", ");

        final PageType HOME = PageType.Desktop;
        // Calender spans rows 0 and 1, and Digital Clock at (0,2) and Memory at (2,2) fill rows 2
        // and 3, so the page 0 icons start at row 4.
        LauncherUtils.appendWidget(b, 0, 0, "Calender", 4, 2, 409, HOME, 0);
        b.append(", ");
        LauncherUtils.appendWidget(b, 0, 2, "Digital Clock", 2, 2, 110, HOME, 0);
        b.append(", ");
        LauncherUtils.appendWidget(b, 2, 2, "Memory", 2, 2, 810, HOME, 0);

        b.append(", ");

        // Icons 4 to 11 fill rows 4 and 5.
        LauncherUtils.appendIcon(b, 0, 4, dockItemList1.get(4), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 4, dockItemList1.get(5), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 4, dockItemList1.get(6), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 4, dockItemList1.get(7), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 5, dockItemList1.get(8), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 5, dockItemList1.get(9), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 5, dockItemList1.get(10), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 5, dockItemList1.get(11), HOME, 0, "1BA1E2");
        b.append(", ");

        // The 4-by-4 Weather covers rows 0 to 3 of page 1, so icons 12 to 19 fill rows 4 and 5.
        LauncherUtils.appendWidget(b, 0, 0, "Weather", 4, 4, 327, HOME, 1);
        b.append(", ");

        LauncherUtils.appendIcon(b, 0, 4, dockItemList1.get(12), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 4, dockItemList1.get(13), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 4, dockItemList1.get(14), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 4, dockItemList1.get(15), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 5, dockItemList1.get(16), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 5, dockItemList1.get(17), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 5, dockItemList1.get(18), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 5, dockItemList1.get(19), HOME, 1, "1BA1E2");

        b.append(", ");

        // Page 2 has Music over rows 0 and 1, then icons in rows 2 and 3.
        LauncherUtils.appendWidget(b, 0, 0, "Music", 4, 2, 901, HOME, 2);

        b.append(", ");

        LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(20), HOME, 2, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(21), HOME, 2, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(22), HOME, 2, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(23), HOME, 2, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 3, dockItemList1.get(24), HOME, 2, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 3, dockItemList1.get(25), HOME, 2, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 3, dockItemList1.get(26), HOME, 2, "1BA1E2");
        b.append(", ");
        // The fourth slot of row 3 reads index 28, right after 26. It is the final entry, so no
        // separator follows.
        LauncherUtils.appendIcon(b, 3, 3, dockItemList1.get(28), HOME, 2, "1BA1E2");

        str = b.toString();

        return str;
    }

    /**
     * Builds the home statement for variant 4 over three pages. Page 0 has a 4-wide Weather and
     * two 2-by-2 widgets above icon rows 4 and 5, page 1 has a 3-wide Digital Clock and a 4-by-1
     * Music above icon rows 3 and 4, and page 2 has two icon rows. Page 2 reads 26 and then 28 to
     * 30, so index 27 is not placed and at least 31 app entries are needed. It writes no log line.
     */
    private static String buildHomeSqlBlueWeather() {
        ArrayList<LauncherItem> dockItemList1 = LayoutSource.getAppItems();

        String str;

        str = "INSERT INTO home (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES";
        StringBuilder b = TextHelper.newBuilder(str);

        final PageType DOCK = PageType.Dock;
        LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(0), DOCK, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(1), DOCK, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(2), DOCK, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(3), DOCK, 0, "1BA1E2");
        b.append(", ");

        final PageType HOME = PageType.Desktop;
        // Weather spans rows 0 and 1, and Analog Clock at (0,2) and Battery at (2,2) fill rows 2
        // and 3.
        LauncherUtils.appendWidget(b, 0, 0, "Weather", 4, 2, 314, HOME, 0);
        b.append(", ");

        LauncherUtils.appendWidget(b, 0, 2, "Analog Clock", 2, 2, 210, HOME, 0);
        b.append(", ");

        LauncherUtils.appendWidget(b, 2, 2, "Battery", 2, 2, 2, HOME, 0);

        b.append(", ");

        // Icons 4 to 11 fill rows 4 and 5 of page 0.
        LauncherUtils.appendIcon(b, 0, 4, dockItemList1.get(4), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 4, dockItemList1.get(5), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 4, dockItemList1.get(6), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 4, dockItemList1.get(7), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 5, dockItemList1.get(8), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 5, dockItemList1.get(9), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 5, dockItemList1.get(10), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 5, dockItemList1.get(11), HOME, 0, "1BA1E2");

        b.append(", ");

        // Digital Clock spans 3 across at (0,0), and the two icons at first coordinate 3 take
        // indices 12 and 13.
        LauncherUtils.appendWidget(b, 0, 0, "Digital Clock", 3, 2, 112, HOME, 1);

        b.append(", ");

        LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(12), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 1, dockItemList1.get(13), HOME, 1, "1BA1E2");

        b.append(", ");

        // Music is 4 wide but only 1 tall, so it covers row 2 alone and the icons resume at row 3.
        LauncherUtils.appendWidget(b, 0, 2, "Music", 4, 1, 906, HOME, 1);

        b.append(", ");

        // Icons 14 to 21 fill rows 3 and 4 of page 1.
        LauncherUtils.appendIcon(b, 0, 3, dockItemList1.get(14), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 3, dockItemList1.get(15), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 3, dockItemList1.get(16), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 3, dockItemList1.get(17), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 4, dockItemList1.get(18), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 4, dockItemList1.get(19), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 4, dockItemList1.get(20), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 4, dockItemList1.get(21), HOME, 1, "1BA1E2");

        b.append(", ");

        // Page 2 holds eight icons in rows 0 and 1. Row 0 reads 22 to 25, and row 1 reads 26, 28,
        // 29 and 30.
        LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(22), HOME, 2, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(23), HOME, 2, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(24), HOME, 2, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(25), HOME, 2, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 1, dockItemList1.get(26), HOME, 2, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 1, dockItemList1.get(28), HOME, 2, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 1, dockItemList1.get(29), HOME, 2, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 1, dockItemList1.get(30), HOME, 2, "1BA1E2");

        str = b.toString();

        return str;
    }

    /**
     * Builds the home statement for variant 8. Pages 0 and 1 alternate 2-by-2 widgets with 2-by-2
     * blocks of icons: Clock, Battery and Weather on page 0, and Memory, Calendar and Music on
     * page 1. It reads indices 0 to 27 and needs at least 28 app entries. All icons carry 87c9ae,
     * while getBackgroundColor returns 01FDD7 for variant 8.
     */
    private static String buildHomeSqlSageClock() {
        ArrayList<LauncherItem> dockItemList1 = LayoutSource.getAppItems();

        String str;

        Log.d("LAUNCHER_LOG", "Now setting first time data based on, got it from App Engine");

        str = "INSERT INTO home (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES";
        StringBuilder b = new StringBuilder(str);

        final PageType DOCK = PageType.Dock;
        LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(0), DOCK, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(1), DOCK, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(2), DOCK, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(3), DOCK, 0, "87c9ae");

        b.append(", ");

        final PageType HOME = PageType.Desktop;
        // Clock takes the upper-left 2-by-2 block, and icons 4 to 7 fill the upper-right block.
        LauncherUtils.appendWidget(b, 0, 0, "Clock", 2, 2, 128, HOME, 0);
        b.append(", ");

        LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(4), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(5), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 1, dockItemList1.get(6), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 1, dockItemList1.get(7), HOME, 0, "87c9ae");
        b.append(", ");
        // Icons 8 to 11 take the left block of rows 2 and 3, opposite the Battery appended next at
        // (2,2).
        LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(8), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(9), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 3, dockItemList1.get(10), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 3, dockItemList1.get(11), HOME, 0, "87c9ae");

        b.append(", ");

        LauncherUtils.appendWidget(b, 2, 2, "Battery", 2, 2, 31, HOME, 0);

        b.append(", ");

        // Weather at (0,4) and icons 12 to 15 at first coordinates 2 and 3 complete rows 4 and 5.
        LauncherUtils.appendWidget(b, 0, 4, "Weather", 2, 2, 336, HOME, 0);

        b.append(", ");

        LauncherUtils.appendIcon(b, 2, 4, dockItemList1.get(12), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 4, dockItemList1.get(13), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 5, dockItemList1.get(14), HOME, 0, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 5, dockItemList1.get(15), HOME, 0, "87c9ae");
        b.append(", ");

        // Page 1 reverses the pattern block by block: icons 16 to 19 at the top left, Memory at
        // the top right, Calendar at (0,2) with icons 20 to 23 beside it, then icons 24 to 27 from
        // (0,4) to (1,5) and Music at (2,4).
        LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(16), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(17), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 1, dockItemList1.get(18), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 1, dockItemList1.get(19), HOME, 1, "87c9ae");

        b.append(", ");

        LauncherUtils.appendWidget(b, 2, 0, "Memory", 2, 2, 819, HOME, 1);

        b.append(", ");

        LauncherUtils.appendWidget(b, 0, 2, "Calendar", 2, 2, 437, HOME, 1);

        b.append(", ");

        LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(20), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(21), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 3, dockItemList1.get(22), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 3, dockItemList1.get(23), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 4, dockItemList1.get(24), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 4, dockItemList1.get(25), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 5, dockItemList1.get(26), HOME, 1, "87c9ae");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 5, dockItemList1.get(27), HOME, 1, "87c9ae");

        b.append(", ");

        // Music is the last entry, so the separator appended before it is the final one.
        LauncherUtils.appendWidget(b, 2, 4, "Music", 2, 2, 914, HOME, 1);

        str = b.toString();

        return str;
    }

    /**
     * Builds the home statement for variant 5. Each of its three pages opens with a 4-wide widget
     * in rows 0 and 1 (Digital Clock, Music, Weather), followed by icons from row 2. Page 2 ends
     * with indices 24, 25, 26 and 28, so index 27 is not placed and at least 29 app entries are
     * needed. It writes no log line.
     */
    private static String buildHomeSqlBlue() {
        ArrayList<LauncherItem> dockItemList1 = LayoutSource.getAppItems();

        String str;
        str = "INSERT INTO home (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES";
        StringBuilder b = TextHelper.newBuilder(str);

        final PageType DOCK = PageType.Dock;
        LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(0), DOCK, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(1), DOCK, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(2), DOCK, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(3), DOCK, 0, "1BA1E2");
        b.append(", ");

        final PageType HOME = PageType.Desktop;
        LauncherUtils.appendWidget(b, 0, 0, "Digital Clock", 4, 2, 127, HOME, 0);

        b.append(", ");

        // Icons 4 to 11 fill rows 2 and 3 of page 0.
        LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(4), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(5), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(6), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(7), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 3, dockItemList1.get(8), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 3, dockItemList1.get(9), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 3, dockItemList1.get(10), HOME, 0, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 3, dockItemList1.get(11), HOME, 0, "1BA1E2");
        b.append(", ");

        LauncherUtils.appendWidget(b, 0, 0, "Music", 4, 2, 907, HOME, 1);

        b.append(", ");

        // Icons 12 to 23 fill rows 2 to 4 of page 1.
        LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(12), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(13), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(14), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(15), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 3, dockItemList1.get(16), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 3, dockItemList1.get(17), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 3, dockItemList1.get(18), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 3, dockItemList1.get(19), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 4, dockItemList1.get(20), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 4, dockItemList1.get(21), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 4, dockItemList1.get(22), HOME, 1, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 4, dockItemList1.get(23), HOME, 1, "1BA1E2");

        b.append(", ");

        LauncherUtils.appendWidget(b, 0, 0, "Weather", 4, 2, 338, HOME, 2);

        b.append(", ");

        // Row 2 of page 2 reads 24, 25, 26 and then 28; the last of these has no separator after
        // it.
        LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(24), HOME, 2, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(25), HOME, 2, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(26), HOME, 2, "1BA1E2");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(28), HOME, 2, "1BA1E2");

        str = b.toString();

        return str;
    }

    /**
     * Builds the home statement for variant 6. Page 0 has Clock and Calender above two icon rows,
     * page 1 has full-width Weather and Battery above one icon row, and page 2 is three rows of
     * icons. Indices 0 to 27 are read in order, so at least 28 app entries are needed. Every icon
     * uses F0A30A, the value getBackgroundColor returns for variant 6.
     */
    private static String buildHomeSqlAmber() {
        ArrayList<LauncherItem> dockItemList1 = LayoutSource.getAppItems();

        String str;

        Log.d("LAUNCHER_LOG", "Now setting first time data based on, got it from App Engine");

        str = "INSERT INTO home (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES";
        StringBuilder b = new StringBuilder(str);

        final PageType DOCK = PageType.Dock;
        LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(0), DOCK, 0, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(1), DOCK, 0, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(2), DOCK, 0, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(3), DOCK, 0, "F0A30A");
        b.append(", ");

        final PageType HOME = PageType.Desktop;
        // Clock at (0,0) and Calender at (2,0) fill rows 0 and 1.
        LauncherUtils.appendWidget(b, 0, 0, "Clock", 2, 2, 223, HOME, 0);
        b.append(", ");

        LauncherUtils.appendWidget(b, 2, 0, "Calender", 2, 2, 431, HOME, 0);

        b.append(", ");

        // Icons 4 to 11 fill rows 2 and 3.
        LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(4), HOME, 0, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(5), HOME, 0, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(6), HOME, 0, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(7), HOME, 0, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 3, dockItemList1.get(8), HOME, 0, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 3, dockItemList1.get(9), HOME, 0, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 3, dockItemList1.get(10), HOME, 0, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 3, dockItemList1.get(11), HOME, 0, "F0A30A");
        b.append(", ");

        // Weather and Battery are both 4 by 2 and stacked to cover rows 0 to 3 of page 1, so only
        // row 4 is left for icons 12 to 15.
        LauncherUtils.appendWidget(b, 0, 0, "Weather", 4, 2, 335, HOME, 1);
        b.append(", ");

        LauncherUtils.appendWidget(b, 0, 2, "Battery", 4, 2, 28, HOME, 1);
        b.append(", ");

        LauncherUtils.appendIcon(b, 0, 4, dockItemList1.get(12), HOME, 1, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 4, dockItemList1.get(13), HOME, 1, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 4, dockItemList1.get(14), HOME, 1, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 4, dockItemList1.get(15), HOME, 1, "F0A30A");
        b.append(", ");

        // Page 2 has no widgets, so icons 16 to 27 fill rows 0 to 2, four per row; for example
        // index 25 lands at (1,2).
        LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(16), HOME, 2, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(17), HOME, 2, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(18), HOME, 2, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(19), HOME, 2, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 1, dockItemList1.get(20), HOME, 2, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 1, dockItemList1.get(21), HOME, 2, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 1, dockItemList1.get(22), HOME, 2, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 1, dockItemList1.get(23), HOME, 2, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(24), HOME, 2, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(25), HOME, 2, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(26), HOME, 2, "F0A30A");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(27), HOME, 2, "F0A30A");

        str = b.toString();

        return str;
    }

    /**
     * Builds the home statement for variant 7. Page 0 has Clock and Battery above two icon rows,
     * page 1 has a 4-wide Music above three, and page 2 has a 4-wide Memory above one. It reads
     * indices 0 to 27 in order and needs at least 28 app entries. Icons carry 01FDD7, the value
     * getBackgroundColor returns for variant 7.
     */
    private static String buildHomeSqlTealMusic() {
        ArrayList<LauncherItem> dockItemList1 = LayoutSource.getAppItems();

        String str;

        Log.d("LAUNCHER_LOG", "Now setting first time data based on, got it from App Engine");

        str = "INSERT INTO home (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES";
        StringBuilder b = new StringBuilder(str);

        final PageType DOCK = PageType.Dock;
        LauncherUtils.appendIcon(b, 0, 0, dockItemList1.get(0), DOCK, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 0, dockItemList1.get(1), DOCK, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 0, dockItemList1.get(2), DOCK, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 0, dockItemList1.get(3), DOCK, 0, "01FDD7");
        b.append(", ");

        final PageType HOME = PageType.Desktop;
        // Clock at (0,0) and Battery at (2,0) fill rows 0 and 1, so icons 4 to 11 start at row 2.
        LauncherUtils.appendWidget(b, 0, 0, "Clock", 2, 2, 224, HOME, 0);
        b.append(", ");

        LauncherUtils.appendWidget(b, 2, 0, "Battery", 2, 2, 30, HOME, 0);

        b.append(", ");

        LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(4), HOME, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(5), HOME, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(6), HOME, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(7), HOME, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 3, dockItemList1.get(8), HOME, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 3, dockItemList1.get(9), HOME, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 3, dockItemList1.get(10), HOME, 0, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 3, dockItemList1.get(11), HOME, 0, "01FDD7");
        b.append(", ");

        // Music covers rows 0 and 1 of page 1, and icons 12 to 23 fill rows 2 to 4.
        LauncherUtils.appendWidget(b, 0, 0, "Music", 4, 2, 908, HOME, 1);

        b.append(", ");

        LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(12), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(13), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(14), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(15), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 3, dockItemList1.get(16), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 3, dockItemList1.get(17), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 3, dockItemList1.get(18), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 3, dockItemList1.get(19), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 0, 4, dockItemList1.get(20), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 4, dockItemList1.get(21), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 4, dockItemList1.get(22), HOME, 1, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 4, dockItemList1.get(23), HOME, 1, "01FDD7");

        b.append(", ");

        // Memory covers rows 0 and 1 of page 2, which leaves row 2 for icons 24 to 27, the last of
        // them with no separator after it.
        LauncherUtils.appendWidget(b, 0, 0, "Memory", 4, 2, 818, HOME, 2);

        b.append(", ");

        LauncherUtils.appendIcon(b, 0, 2, dockItemList1.get(24), HOME, 2, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 1, 2, dockItemList1.get(25), HOME, 2, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 2, 2, dockItemList1.get(26), HOME, 2, "01FDD7");
        b.append(", ");
        LauncherUtils.appendIcon(b, 3, 2, dockItemList1.get(27), HOME, 2, "01FDD7");

        str = b.toString();

        return str;
    }
}
