/*
 * Builds the full-screen widget picker: a header with a back arrow and title, a one-pixel divider,
 * and a scrolling list of widget previews, each tap sending ActionClickListener type 5 with the
 * widget's name. createView must run first, since it sets launcher, sizes, fonts and the entries
 * list that addEntry and the row builders use, and it records the page as the launcher's
 * currentPage. Rows take items from entries by index, so the order of addEntry calls decides which
 * widget appears where. close and isVisible both leave through the launcher's back stack.
 */
package app.desktop2;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.common.api.ThemeResources;

import java.util.ArrayList;

import app.callback.Visibility;
import app.launcher.actions.ActionClickListener;
import app.paint.PaintUtils;
import app.ui.events.ClickDispatcher;

import weather.data.LauncherHelper;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class WidgetPickerPage implements Visibility {

    public Launcher launcher;
    public RelativeLayout root;
    public ArrayList entries;
    public int width, rowHeight;
    public int fontSize;
    public Typeface titleFont;
    public String fontName, accentColor;

    /**
     * Fills a preview item: spanWidth from the first argument, a fixed spanHeight of 2, and the
     * last argument stored as spanCount, which LauncherHelper.createByType later receives. entries
     * must already exist.
     */
    public final void addEntry(int iconType, String iconText, int width) {
        LauncherItem item = new LauncherItem();
        item.spanWidth = iconType;
        item.spanHeight = 2;
        item.spanCount = width;
        item.name = iconText;
        item.title = "0";
        entries.add(item);
    }

    /**
     * Puts two previews side by side in one row. The row height follows the left item only:
     * PaintUtils.addScaled is given the cell height and the left item's spanHeight times the cell
     * height.
     */
    public final void addWidgetRow(LinearLayout container, LauncherItem leftItem, LauncherItem rightItem) {
        LinearLayout row = new LinearLayout(launcher);
        row.setLayoutParams(new LinearLayout.LayoutParams(-1,
                PaintUtils.addScaled(Launcher.instance.cellHeight, 50, 100, Launcher.instance.cellHeight * leftItem.spanHeight)));
        // 17 is Gravity.CENTER, so the pair is centred in the full-width row.
        row.setGravity(17);
        row.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(row);

        LinearLayout leftCell = new LinearLayout(launcher);
        // Each cell is as wide as its item's spanWidth in grid cells. Gravity 49 (TOP |
        // CENTER_HORIZONTAL) keeps the preview at the top centre of its cell.
        leftCell.setLayoutParams(new LinearLayout.LayoutParams(Launcher.instance.cellWidth * leftItem.spanWidth, -2));
        leftCell.setGravity(49);
        leftCell.setOrientation(LinearLayout.VERTICAL);
        row.addView(leftCell);
        View leftView = LauncherHelper.createByType(leftItem.spanCount, launcher, leftItem, true, true);
        leftCell.addView(leftView);

        LinearLayout rightCell = new LinearLayout(launcher);
        rightCell.setLayoutParams(new LinearLayout.LayoutParams(Launcher.instance.cellWidth * rightItem.spanWidth, -2));
        rightCell.setGravity(49);
        rightCell.setOrientation(LinearLayout.VERTICAL);
        row.addView(rightCell);
        View rightView = LauncherHelper.createByType(rightItem.spanCount, launcher, rightItem, true, true);
        rightCell.addView(rightView);

        String name = leftItem.name;
        // Each preview view gets its own listener, so tapping empty space in the row does nothing.
        leftView.setOnClickListener(new ActionClickListener(5, this, name));
        String name2 = rightItem.name;
        rightView.setOnClickListener(new ActionClickListener(5, this, name2));
    }

    /**
     * Places one preview centred in its own row. Unlike addWidgetRow, the listener is set on the
     * row, so the whole row width responds to taps.
     */
    public final void addSingleWidgetRow(LinearLayout root, LauncherItem entry) {
        LinearLayout row = new LinearLayout(launcher);
        row.setLayoutParams(new LinearLayout.LayoutParams(-1,
                PaintUtils.addScaled(Launcher.instance.cellHeight, 50, 100, entry.spanHeight * Launcher.instance.cellHeight)));
        row.setGravity(17);
        root.addView(row);

        LinearLayout cell = new LinearLayout(launcher);
        cell.setLayoutParams(new LinearLayout.LayoutParams(Launcher.instance.cellWidth * entry.spanWidth, -2));
        cell.setGravity(49);
        cell.setOrientation(LinearLayout.VERTICAL);
        row.addView(cell);

        View view = LauncherHelper.createByType(entry.spanCount, launcher, entry, true, true);
        cell.addView(view);

        String name = entry.name;
        row.setOnClickListener(new ActionClickListener(5, this, name));
    }

    /**
     * Back arrow (ClickDispatcher 23): leaves the picker through the launcher's back stack.
     */
    public final void close() {
        Launcher.instance.handleBackStack();
    }

    @Override
    public final boolean isActive() {
        // Clears the overlay, then reports the page as not active.
        LauncherUtils.clearOverlay();
        return false;
    }

    @Override
    public final boolean isVisible() {
        Launcher.instance.handleBackStack();
        return true;
    }

    public final View createView() {
        // Everything below reads the launcher singleton, so it must exist before this runs.
        launcher = Launcher.instance;
        width = launcher.screenWidth;
        accentColor = ThemeResources.accentColor;
        fontName = ThemeResources.fontName;
        // Sizes derive from screen width. At 1080 px, margin is 86 (integer division drops the .4)
        // and rowHeight is 135.
        int padding = width / 60;
        int margin = (width * 8) / 100;
        this.rowHeight = width / 8;
        this.titleFont = launcher.typeface;
        this.fontSize = Launcher.instance.fontSize;
        Launcher.instance.currentPage = this;
        root = new RelativeLayout(launcher);
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(-1, -1);
        root.setLayoutParams(parms);
        // Rule 12 is ALIGN_PARENT_BOTTOM; it takes effect only when root's parent is a
        // RelativeLayout.
        parms.addRule(12);
        // Moves all content down by the launcher's topInset.
        root.setPadding(0, Launcher.instance.topInset, 0, 0);
        ViewGroup root = this.root;
        String title = launcher.getResources().getString(R.string.widget_category);

        {
            LinearLayout row = new LinearLayout(launcher);
            row.setLayoutParams(new LinearLayout.LayoutParams(width, rowHeight));
            row.setOrientation(LinearLayout.HORIZONTAL);
            // The colour strings hold hex without '#', so the sign is added before parsing; a
            // malformed value makes Color.parseColor throw IllegalArgumentException.
            row.setBackgroundColor(Color.parseColor("#" + accentColor));
            root.addView(row);
            {
                ImageView icon = new ImageView(launcher);
                icon.setLayoutParams(new LinearLayout.LayoutParams(rowHeight, rowHeight));
                icon.setImageResource(R.drawable.setting_arrow);
                // The arrow image is turned by 180 degrees. Tapping it sends click id 23 to
                // ClickDispatcher, the id close is documented for.
                icon.setRotation(180);
                row.addView(icon);
                icon.setOnClickListener(new ClickDispatcher(this, 23));
            }
            {
                TextView text = new TextView(launcher);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                        this.width - (this.width / 12), this.rowHeight, 1);
                textParams.setMargins(0, 0, this.rowHeight, 0);
                text.setLayoutParams(textParams);
                text.setText(title);
                LauncherUtils.styleTextView(text, 18, fontSize, fontName, titleFont, Typeface.BOLD);
                text.setGravity(17);
                row.addView(text);
            }
        }
        {
            View hr = new RelativeLayout(launcher);

            RelativeLayout.LayoutParams hrParams = new RelativeLayout.LayoutParams(-1, 1);
            hr.setLayoutParams(hrParams);
            hr.setBackgroundColor(Color.parseColor("#282828"));
            // The divider sits directly under the header row because its y offset is rowHeight.
            hr.setY(rowHeight);
            this.root.addView(hr);
        }
        // A new list on each createView call keeps repeated calls from appending duplicates; it
        // must exist before the first addEntry.
        this.entries = new ArrayList<>();
        addEntry(2, "Battery", 29);
        addEntry(2, "Digital Clock", 128);
        addEntry(2, "Analog Clock", 228);
        addEntry(4, "Weather", 338);
        addEntry(2, "Calender", 431);
        addEntry(4, "Music Player", 907);
        addEntry(2, "Memory", 824);
        ScrollView scroll = new ScrollView(launcher);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(-1, -1);
        scroll.setLayoutParams(scrollParams);
        scrollParams.addRule(14);
        scroll.setForegroundGravity(1);
        // A top margin of rowHeight plus margin / 8 keeps the list below the header: 135 + 10 =
        // 145 px at a width of 1080.
        scrollParams.setMargins(0, (margin / 8) + rowHeight, 0, 0);
        scroll.setVerticalScrollBarEnabled(false);
        this.root.addView(scroll);
        LinearLayout list = new LinearLayout(launcher);
        list.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        // Index order 0+1, 3, 2+4, 5, 6 gives the 4-wide entries 3 and 5 rows of their own and
        // leaves entry 6 alone as the last row. Adding or reordering addEntry calls changes which
        // items these rows show.
        addWidgetRow(list, (LauncherItem) entries.get(0), (LauncherItem) entries.get(1));
        addSingleWidgetRow(list, (LauncherItem) entries.get(3));
        addWidgetRow(list, (LauncherItem) entries.get(2), (LauncherItem) entries.get(4));
        addSingleWidgetRow(list, (LauncherItem) entries.get(5));
        addSingleWidgetRow(list, (LauncherItem) entries.get(6));
        return this.root;
    }
}
