/*
 * Builds the settings page for the home-grid column count. It is a scrollable column holding a
 * GridPreview above a ColumnSlider, padded below the status bar and page header. The slider's
 * listener is a ClickAction carrying this page and the preview, and ColumnSlider.setValue uses it
 * to resize the preview after updating the launcher. Both Visibility callbacks leave the page by
 * clearing the overlay and closing settings, and both return false.
 */
package app.grid;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

import actions.ClickAction;

import app.ui.events.ClickDispatcher;

import app.paint.AppTouchListener;

import app.page.ActionHost;

import app.callback.Visibility;

public final class GridSizePage extends ActionHost implements Visibility {
    @Override
    public final boolean isActive() {
        LauncherUtils.clearOverlay();
        Launcher.instance.closeSettings();
        return false;
    }

    @Override
    public final boolean isVisible() {
        LauncherUtils.clearOverlay();
        Launcher.instance.closeSettings();
        // Unlike isActive, this also requests an interstitial ad after closing.
        Launcher.instance.showInterstitialAd();
        return false;
    }

    public final View createGridPage() {
        // initPage runs before rootLayout, backButton and the bar-height fields are used.
        initPage();
        Launcher.instance.activeSettingsPage = this;
        LinearLayout contentRoot = new LinearLayout(launcher);
        contentRoot.setLayoutParams(new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        contentRoot.setOrientation(LinearLayout.VERTICAL);
        // The top padding keeps content below the status bar and header.
        contentRoot.setPadding(0, statusBarHeight + headerHeight, 0, 0);

        rootLayout.addView(contentRoot);

        setPageTitle(launcher.getResources().getString(R.string.gridSize));

        // A back press is dispatched to this page with code 14.
        backButton.setOnClickListener(new ClickDispatcher(this, 14));

        ScrollView scrollView = new ScrollView(launcher);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        contentRoot.addView(scrollView);

        LinearLayout rl = new LinearLayout(launcher);
        rl.setLayoutParams(new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        rl.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rl);

        LauncherUtils.dpToPx(180);
        GridPreview gridPreview = new GridPreview(launcher);
        updateGridPreview:
        {
            gridPreview.context = launcher;
            gridPreview.cell = new RectF();
            gridPreview.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // These 5-column, 8-row defaults are replaced by setGridSize at the end of this block.
            gridPreview.rowCount = 8;
            gridPreview.columnCount = 5;

            {
                Paint pageSizePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                int i = (int) TypedValue.applyDimension(1, 12.0f, gridPreview.getResources().getDisplayMetrics());
                pageSizePaint.setColor(Color.WHITE);
                pageSizePaint.setTextSize(i);
                pageSizePaint.setTextAlign(Paint.Align.CENTER);
            }

            {
                // The preview keeps this paint for its caption, and onDraw switches it to centre
                // alignment.
                TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                gridPreview.labelPaint = labelPaint;
                int i = (int) TypedValue.applyDimension(1, 14.0f, gridPreview.getResources().getDisplayMetrics());
                labelPaint.setColor(Color.WHITE);
                labelPaint.setTextSize(i);
                labelPaint.setTextAlign(Paint.Align.LEFT);
            }

            // Lets onDraw be called for this custom view.
            gridPreview.setWillNotDraw(false);
            // Layout params must exist before setGridSize, which writes width and height into
            // them.
            gridPreview.setLayoutParams(new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            gridPreview.setGridSize(Launcher.instance.getColumnCount(), Launcher.instance.gridRowCount);
        }
        rl.addView(gridPreview);

        int grid30sp = LauncherUtils.dpToPx(20);

        // The slider is as wide as the screen less 20 dp on each side and a quarter of that tall.
        // Example: a 1080 px screen at 3x density gives 60 px margins, 960 px width and 240 px
        // height.
        int contentWidth = Launcher.instance.screenWidth - grid30sp * 2;
        ColumnSlider columnSlider = new ColumnSlider(launcher);
        updateColumnSlider:
        {
            // Starts at 0, so no knob is drawn until setGridColumnNumber supplies the launcher's
            // count.
            columnSlider.value = 0;
            columnSlider.setWillNotDraw(false);
            columnSlider.context = launcher;

            Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            columnSlider.linePaint = linePaint;
            linePaint.setColor(Color.WHITE);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(3);

            columnSlider.bounds = new RectF();

            {
                TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                columnSlider.titlePaint = titlePaint;
                int i = (int) TypedValue.applyDimension(1, 14.0f, columnSlider.getResources().getDisplayMetrics());
                titlePaint.setColor(Color.WHITE);
                titlePaint.setTextSize(i);
                titlePaint.setTextAlign(Paint.Align.LEFT);
            }

            {
                TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                columnSlider.labelPaint = labelPaint;
                int i = (int) TypedValue.applyDimension(1, 10.0f, columnSlider.getResources().getDisplayMetrics());
                labelPaint.setColor(Color.WHITE);
                labelPaint.setTextSize(i);
                labelPaint.setTextAlign(Paint.Align.CENTER);
            }

            // The touch listener receives the slider and code 8.
            columnSlider.setOnTouchListener(new AppTouchListener(launcher, columnSlider, 8));
        }

        ViewGroup.MarginLayoutParams lp = new RelativeLayout.LayoutParams(
                contentWidth, contentWidth * 25 / 100);

        lp.setMargins(grid30sp, LauncherUtils.dpToPx(30), 0, LauncherUtils.dpToPx(30));
        // The initial count is set without the side effects of setValue.
        columnSlider.setGridColumnNumber(Launcher.instance.getColumnCount());
        columnSlider.setLayoutParams(lp);

        rl.addView(columnSlider);
        // setValue casts this listener to ClickAction and reads its target as a GridPreview, so
        // this listener type must stay.
        columnSlider.setOnGridColsNumberChange(new ClickAction(12, this, gridPreview));

        // Returns the page root, which now contains contentRoot.
        return rootLayout;
    }
}
