/*
 * Draws the app drawer's search bar as a custom ViewGroup in one of two states. When closed, it
 * shows a pill-shaped box with a search icon and hint text, followed by four button slots: grid,
 * list, apps and settings. When searchOpen is true, the box spans the full width with back and
 * close icons, and a child EditText sits between them. onDraw recomputes the paddings and every
 * RectF on each pass, and onLayout positions the EditText from those rects, so layout relies on
 * values from the latest draw. closeSearch reverses the open state and swaps the drawer's panels
 * back through the listener.
 */
package app.paint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.Log;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;

import app.search.AppDrawerSearch;
import app.search.SearchResultsListener;

import alvaria.scifi.nextronlauncher.Launcher;

import weather.data.LauncherUtils;

public final class SearchBoxView extends ViewGroup {
    public Context context;
    /**
     * Neither these rects nor the drawables and paints below are set by the constructor. onDraw
     * uses the rects, the drawables for the current state, both paints, hintText and layoutType
     * without null checks, so all must be assigned before the first draw.
     */
    public RectF searchBoxRect;
    public RectF gridButtonRect;
    public RectF listButtonRect;
    public RectF appsButtonRect;
    public RectF settingsButtonRect;
    public RectF searchIconRect;
    public RectF closeIconRect;
    public Drawable searchIcon;
    public Drawable closeIcon;
    public Drawable backIcon;
    public Drawable gridIconSelected;
    public Drawable gridIconUnselected;
    public Drawable listIconSelected;
    public Drawable listIconUnselected;
    public Drawable appsIcon;
    public Drawable settingsIcon;
    public Paint paint;
    public TextPaint textPaint;
    public int horizontalPadding;
    public int verticalPadding;
    public float leftSpacing;
    public float rightSpacing;
    public boolean searchOpen;
    public int iconSize;
    public EditText searchEditText;
    public float buttonSlotWidth;
    public float buttonIconSize;
    public SearchBarListener searchListener;
    public String layoutType;
    public String hintText;

    public SearchBoxView(Context context) {
        super(context);
    }

    /**
     * Does nothing unless search is open. Otherwise it clears the text, detaches the EditText and
     * hides the keyboard. It then shows the all-apps layout and makes the search layout INVISIBLE,
     * which hides it but still leaves its space in the layout.
     */
    public final void closeSearch() {
        if (searchOpen) {
            searchEditText.setText("");
            searchOpen = false;
            removeView(searchEditText);
            LauncherUtils.hideKeyboard();
            invalidate();
            // The listener must be a SearchResultsListener; any other SearchBarListener makes this
            // cast throw.
            SearchResultsListener resultsListener = (SearchResultsListener) searchListener;
            Log.d("Marlo", "Search box searchBoxClose");
            AppDrawerSearch drawerSearch = resultsListener.panel;
            drawerSearch.allAppsLayout.setVisibility(View.VISIBLE);
            drawerSearch.searchLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw so they follow size changes. Height 200 and width 1080 give
        // verticalPadding 28 and horizontalPadding 54.
        verticalPadding = 14 * getHeight() / 100;
        horizontalPadding = 5 * getWidth() / 100;
        if (searchIcon != null) {
            // Back, close and search icons get a fixed light grey tint, while the grid, list, apps
            // and settings icons below follow the theme colour. MULTIPLY tints the drawable's
            // existing pixels.
            searchIcon.setColorFilter(Color.parseColor("#E8E8E8"), PorterDuff.Mode.MULTIPLY);
        }
        if (closeIcon != null) {
            closeIcon.setColorFilter(Color.parseColor("#E8E8E8"), PorterDuff.Mode.MULTIPLY);
        }
        if (backIcon != null) {
            backIcon.setColorFilter(Color.parseColor("#E8E8E8"), PorterDuff.Mode.MULTIPLY);
        }
        if (gridIconSelected != null) {
            gridIconSelected.setColorFilter(Color.parseColor("#" + Launcher.instance.getThemeColor()), PorterDuff.Mode.MULTIPLY);
        }
        if (gridIconUnselected != null) {
            gridIconUnselected.setColorFilter(Color.parseColor("#" + Launcher.instance.getThemeColor()), PorterDuff.Mode.MULTIPLY);
        }
        if (listIconSelected != null) {
            listIconSelected.setColorFilter(Color.parseColor("#" + Launcher.instance.getThemeColor()), PorterDuff.Mode.MULTIPLY);
        }
        if (listIconUnselected != null) {
            listIconUnselected.setColorFilter(Color.parseColor("#" + Launcher.instance.getThemeColor()), PorterDuff.Mode.MULTIPLY);
        }
        if (appsIcon != null) {
            appsIcon.setColorFilter(Color.parseColor("#" + Launcher.instance.getThemeColor()), PorterDuff.Mode.MULTIPLY);
        }
        if (settingsIcon != null) {
            settingsIcon.setColorFilter(Color.parseColor("#" + Launcher.instance.getThemeColor()), PorterDuff.Mode.MULTIPLY);
        }
        // The hint text is drawn in the default typeface.
        textPaint.setTypeface(Typeface.DEFAULT);
        if (searchOpen) {
            // Expanded search field with back and close icons
            searchBoxRect.set(horizontalPadding, verticalPadding, getWidth() - horizontalPadding, getHeight() - verticalPadding);

            paint.setStyle(Paint.Style.FILL);
            // Prefixing 80 only parses if the theme colour is six hex digits, giving #80RRGGBB, a
            // fill at alpha 0x80 behind an opaque outline of the same colour.
            paint.setColor(Color.parseColor("#" + "80" + Launcher.instance.getThemeColor()));
            // The radius is half the width, which is more than half the height. The canvas scales
            // radii that exceed the box down to fit, so the box is drawn as a pill with round
            // ends.
            canvas.drawRoundRect(searchBoxRect, searchBoxRect.width() / 2, searchBoxRect.width() / 2, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
            canvas.drawRoundRect(searchBoxRect, searchBoxRect.width() / 2, searchBoxRect.width() / 2, paint);

            // This rect is reused as the back icon's slot while the box is open, and onLayout
            // places the EditText at its right edge.
            searchIconRect.set(searchBoxRect.left, searchBoxRect.top, searchBoxRect.left + horizontalPadding * 2.2f, searchBoxRect.bottom);
            iconSize = (int) (searchBoxRect.height() * 0.5f);
            canvas.save();
            // Centres the icon in its slot. The integer iconSize / 2 can leave the icon half a
            // pixel off centre.
            canvas.translate(searchIconRect.left + searchIconRect.width() / 2 - iconSize / 2, searchIconRect.top + searchIconRect.height() / 2 - iconSize / 2);
            backIcon.setBounds(0, 0, iconSize, iconSize);
            backIcon.draw(canvas);
            canvas.restore();

            closeIconRect.set(searchBoxRect.right - horizontalPadding * 2.2f, searchBoxRect.top, searchBoxRect.right, searchBoxRect.bottom);
            // The close icon is drawn at 60% of the box height, larger than the 50% back icon.
            iconSize = (int) (searchBoxRect.height() * 0.6f);
            canvas.save();
            canvas.translate(closeIconRect.left + closeIconRect.width() / 2 - iconSize / 2, closeIconRect.top + closeIconRect.height() / 2 - iconSize / 2);
            closeIcon.setBounds(0, 0, iconSize, iconSize);
            closeIcon.draw(canvas);
            canvas.restore();
        } else {
            // Reserves 40% of the width for four equal button slots after the box. Width 1080 and
            // padding 54: box 54 to 594, grid 621 to 729, list 729 to 837, apps 837 to 945,
            // settings 945 to 1053.
            buttonSlotWidth = getWidth() * 0.4f;
            searchBoxRect.set(horizontalPadding, verticalPadding, getWidth() - buttonSlotWidth - horizontalPadding, getHeight() - verticalPadding);
            gridButtonRect.set(horizontalPadding * 0.5f + searchBoxRect.right, verticalPadding, horizontalPadding * 0.5f + searchBoxRect.right + buttonSlotWidth / 4, getHeight() - verticalPadding);
            listButtonRect.set(gridButtonRect.right, verticalPadding, gridButtonRect.right + buttonSlotWidth / 4, getHeight() - verticalPadding);
            appsButtonRect.set(listButtonRect.right, verticalPadding, listButtonRect.right + buttonSlotWidth / 4, getHeight() - verticalPadding);
            settingsButtonRect.set(appsButtonRect.right, verticalPadding, appsButtonRect.right + buttonSlotWidth / 4, getHeight() - verticalPadding);


            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#" + "80" + Launcher.instance.getThemeColor()));
            canvas.drawRoundRect(searchBoxRect, searchBoxRect.width() / 2, searchBoxRect.width() / 2, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
            canvas.drawRoundRect(searchBoxRect, searchBoxRect.width() / 2, searchBoxRect.width() / 2, paint);

            searchIconRect.set(searchBoxRect.left, searchBoxRect.top, searchBoxRect.left + horizontalPadding * 2.2f, searchBoxRect.bottom);

            iconSize = (int) (searchBoxRect.height() * 0.5f);
            canvas.save();
            canvas.translate(searchIconRect.left + searchIconRect.width() / 2 - iconSize / 2, searchIconRect.top + searchIconRect.height() / 2 - iconSize / 2);
            searchIcon.setBounds(0, 0, iconSize, iconSize);
            searchIcon.draw(canvas);
            canvas.restore();

            float textHeight = textPaint.descent() - textPaint.ascent();
            float x = searchIconRect.right;
            // Puts the baseline so that the span from ascent to descent sits centred on the view's
            // midline.
            float y = (getHeight() / 2) + ((textHeight) / 2.0f) - textPaint.descent();
            canvas.drawText(hintText, x, y, textPaint);

            // Icons fill 78% of a slot's width. With 108-pixel slots that is 84.24, cast to 84 for
            // the bounds.
            buttonIconSize = gridButtonRect.width() * 0.78f;
            paint.setColor(Color.WHITE);
            canvas.save();
            canvas.translate(gridButtonRect.left + gridButtonRect.width() / 2 - buttonIconSize / 2, gridButtonRect.top + gridButtonRect.height() / 2 - buttonIconSize / 2);
            // layoutType must be non-null. Exactly "GRID_TYPE" gets the selected grid drawable,
            // and any other value gets the unselected one.
            if (layoutType.equals("GRID_TYPE")) {
                gridIconSelected.setBounds(0, 0, (int) buttonIconSize, (int) buttonIconSize);
                gridIconSelected.draw(canvas);
            } else {
                gridIconUnselected.setBounds(0, 0, (int) buttonIconSize, (int) buttonIconSize);
                gridIconUnselected.draw(canvas);
            }
            canvas.restore();

            paint.setColor(Color.WHITE);
            canvas.save();
            canvas.translate(listButtonRect.left + listButtonRect.width() / 2 - buttonIconSize / 2, listButtonRect.top + listButtonRect.height() / 2 - buttonIconSize / 2);
            // Same rule for the list button: only "LIST_TYPE" shows it as selected.
            if (layoutType.equals("LIST_TYPE")) {
                listIconSelected.setBounds(0, 0, (int) buttonIconSize, (int) buttonIconSize);
                listIconSelected.draw(canvas);
            } else {
                listIconUnselected.setBounds(0, 0, (int) buttonIconSize, (int) buttonIconSize);
                listIconUnselected.draw(canvas);
            }
            canvas.restore();

            paint.setColor(Color.WHITE);
            canvas.save();
            canvas.translate(appsButtonRect.left + appsButtonRect.width() / 2 - buttonIconSize / 2, appsButtonRect.top + appsButtonRect.height() / 2 - buttonIconSize / 2);
            appsIcon.setBounds(0, 0, (int) buttonIconSize, (int) buttonIconSize);
            appsIcon.draw(canvas);
            canvas.restore();

            paint.setColor(Color.WHITE);
            canvas.save();
            canvas.translate(settingsButtonRect.left + settingsButtonRect.width() / 2 - buttonIconSize / 2, settingsButtonRect.top + settingsButtonRect.height() / 2 - buttonIconSize / 2);
            settingsIcon.setBounds(0, 0, (int) buttonIconSize, (int) buttonIconSize);
            settingsIcon.draw(canvas);
            canvas.restore();

        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Lays out the EditText only while open, using rects from the last onDraw. With width 1080
        // and padding 54, the box spans 54 to 1026, so the field runs from about 172 to 901.
        if (searchOpen && searchEditText != null) {
            searchEditText.measure((int) searchBoxRect.width() - horizontalPadding * 3, (int) searchBoxRect.height());
            searchEditText.layout((int) searchIconRect.right, (int) searchBoxRect.top, (int) (searchBoxRect.width() - horizontalPadding * 1.3f), (int) searchBoxRect.bottom);
        }

    }

    /**
     * Also supplies the object that closeSearch casts to reach the drawer panels.
     */
    public void setOnSearchBoxButtonsListener(SearchBarListener searchListener) {
        this.searchListener = searchListener;
    }

}
