/*
 * Builds the icon settings screen and holds the preview data its controls edit. createSettingsView
 * assembles a header with a back button and a preview dock filled with copies of the user's
 * current icons. Below it is a scrolling column with the app name toggle, the icon padding slider,
 * the icon shape slider and a horizontal strip of twenty shape options. Each control gets its
 * paints, size, touch listener and initial value before its change listener is attached. Those
 * listeners receive this page so they can lay out or redraw previewView from previewApps.
 */
package app.ixtevo;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.common.api.DrawState;

import java.util.ArrayList;

import app.callback.Visibility;
import app.launcher.actions.AppIconView;
import app.launcher.actions.PageLayout;
import app.paint.AppTouchListener;
import app.settings.OptionClickListener;
import app.ui.events.ClickDispatcher;
import util.PathUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;
import app.page.ActionHost;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import app.shape.CircleShape;

public final class IconSettingsPage extends ActionHost implements Visibility {

    /**
     * previewApps holds the LauncherItem copies shown in previewView; iconValues and iconViews
     * hold the shape options and are refilled on each createSettingsView call.
     */
    public ArrayList iconValues, iconViews, previewApps;
    public DockLayout previewView;

    @Override
    public boolean isVisible() {
        // Clears the overlay, closes settings, then calls showInterstitialAd; it always returns
        // true.
        LauncherUtils.clearOverlay();
        Launcher.instance.closeSettings();
        Launcher.instance.showInterstitialAd();
        return true;
    }

    @Override
    public boolean isActive() {
        // Same as isVisible but without the interstitial ad call.
        LauncherUtils.clearOverlay();
        Launcher.instance.closeSettings();
        return true;
    }

    public View createSettingsView() {
        initLayout();

        Launcher.instance.settingsPage = this;
        LinearLayout view = new LinearLayout(launcher);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        view.setOrientation(LinearLayout.VERTICAL);
        // Top padding of topInset plus headerHeight keeps the content below that space.
        view.setPadding(0, topInset + headerHeight, 0, 0);
        this.rootLayout.addView(view);

        setHeaderTitle(launcher.getResources().getString(R.string.iconSetting));
        backButton.setOnClickListener(new ClickDispatcher(this, 16));

        LinearLayout iconsContainer = new LinearLayout(launcher);
        iconsContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        iconsContainer.setOrientation(LinearLayout.VERTICAL);
        iconsContainer.setPadding(0, 0, 0, LauncherUtils.dpToPx(5));
        // A dark grey band holding the preview label and the preview dock, with 5 dp of bottom
        // padding.
        iconsContainer.setBackgroundColor(Color.DKGRAY);
        view.addView(iconsContainer);

        TextView iconsLabel = new TextView(launcher);
        iconsLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LauncherUtils.dpToPx(40)));
        iconsContainer.addView(iconsLabel);
        iconsLabel.setTextSize(14);
        iconsLabel.setGravity(Gravity.CENTER);
        iconsLabel.setTextColor(Color.WHITE);
        PathUtils.setTextFromResource(launcher, R.string.icons_preview, iconsLabel);

        // Preview takes copies of the dock icons first, then of the page icons, and fills up with
        // settings items
        ArrayList apps = new ArrayList<>();
        int position = 0;
        // The labelled block lets either copy loop stop both loops and skip the fill loop once
        // dockIconCount items are collected. Example with dockIconCount 5, three dock icons and
        // four icons on the first page: rows 0 to 2 come from the dock, rows 3 and 4 from the
        // page, then break collect ends the block.
        collect:
        {
            for (int i = 0; i < Launcher.instance.dock.getChildCount(); i++) {
                View child = Launcher.instance.dock.getChildAt(i);
                if (child instanceof AppIconView) {
                    // The check runs before each add, so the list never exceeds dockIconCount; a
                    // count of 0 or less leaves the list empty.
                    if (apps.size() >= Launcher.instance.dockIconCount) {
                        break collect;
                    }
                    LauncherItem live = ((AppIconView) child).getItem();
                    // The preview gets its own item from LauncherItem.create. Its itemType and
                    // children are taken directly from the live item, and its row and column are
                    // set for the preview.
                    LauncherItem item = LauncherItem.create(live.componentPath, live.name, live.title);
                    item.itemType = live.itemType;
                    item.children = live.children;
                    // Items are numbered by row in collection order, and column is always 0.
                    item.row = position;
                    item.column = 0;
                    apps.add(item);
                    position++;
                }
            }
            // Pages are scanned in pager order and only AppIconView children count, so other
            // children are skipped.
            for (int page = 0; page < Launcher.instance.desktopPager.getPageViewList().size(); page++) {
                PageLayout pageLayout = (PageLayout) Launcher.instance.desktopPager.getPageViewList().get(page);
                for (int i = 0; i < pageLayout.getChildCount(); i++) {
                    View child = pageLayout.getChildAt(i);
                    if (child instanceof AppIconView) {
                        if (apps.size() >= Launcher.instance.dockIconCount) {
                            break collect;
                        }
                        LauncherItem live = ((AppIconView) child).getItem();
                        LauncherItem item = LauncherItem.create(live.componentPath, live.name, live.title);
                        item.itemType = live.itemType;
                        item.children = live.children;
                        item.row = position;
                        item.column = 0;
                        apps.add(item);
                        position++;
                    }
                }
            }
            // Reached only when both scans end short: with dockIconCount 5 and two icons found,
            // three settings items fill rows 2 to 4.
            while (apps.size() < Launcher.instance.dockIconCount) {
                LauncherItem settingsItem = new LauncherItem();
                settingsItem.itemType = 7;
                settingsItem.row = position;
                settingsItem.column = 0;
                settingsItem.name = "Launcher Settings";
                apps.add(settingsItem);
                position++;
            }
        }
        previewApps = apps;

        previewView = new DockLayout(launcher);
        // The preview matches its parent's width and is rowHeight + cellSize / 2 tall; for
        // example, rowHeight 300 and cellSize 240 give 420 px.
        ViewGroup.LayoutParams dockLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Launcher.instance.rowHeight + Launcher.instance.cellSize / 2);
        previewView.setLayoutParams(dockLayoutParams);
        iconsContainer.addView(previewView);
        // The initial layout passes rowHeight as the last argument, while
        // AppNameSettingsHandler relays out with cellHeight.
        previewView.layoutItems(Launcher.instance.getColumnCount(),
                Launcher.instance.cellSize / 2,
                Launcher.instance.cellSize / 2,
                Launcher.instance.rowHeight,
                previewApps);

        LinearLayout contentArea = new LinearLayout(launcher);
        // The content area spans the full screen width and is added to the outer column only at
        // the end, so it sits below the preview band.
        contentArea.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        Launcher.instance.screenWidth,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        contentArea.setOrientation(LinearLayout.VERTICAL);

        ScrollView scroll = new ScrollView(launcher);
        scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        contentArea.addView(scroll);

        LinearLayout container = new LinearLayout(launcher);
        container.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        Launcher.instance.screenWidth,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        // setY shifts where the column is drawn by contentOffsetY without changing its laid-out
        // size.
        container.setY(contentOffsetY);
        container.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(container);

        // All controls share one width: screen width minus 20 dp on each side. On a 1080 px screen
        // at density 3, the 60 px margin gives widgetWidth 960.
        int horizontalMargin = LauncherUtils.dpToPx(20);
        int widgetWidth = Launcher.instance.screenWidth - horizontalMargin * 2;

        AppNameToggleView appNameToggleView = new AppNameToggleView(launcher);
        // This starts true and is overwritten below by setVisible with the launcher setting, which
        // also triggers a redraw.
        appNameToggleView.visible = true;
        appNameToggleView.setWillNotDraw(false);
        appNameToggleView.context = launcher;
        appNameToggleView.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        appNameToggleView.strokePaint.setColor(Color.WHITE);
        appNameToggleView.strokePaint.setStyle(Paint.Style.STROKE);
        appNameToggleView.strokePaint.setStrokeWidth(3.0f);
        // AppNameToggleView.onDraw uses bounds and its paints without creating them, so all of
        // them are assigned here before the view is added; a draw without them would throw
        // NullPointerException.
        appNameToggleView.bounds = new RectF();
        appNameToggleView.titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        float scaledTextSizePixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14, appNameToggleView.getResources().getDisplayMetrics());
        // 14 dp converted to pixels and truncated: at density 2.625 that is 36.75, stored as 36.
        int textSizePixels = (int) scaledTextSizePixels;
        appNameToggleView.titlePaint.setColor(Color.WHITE);
        appNameToggleView.titlePaint.setTextSize(textSizePixels);
        appNameToggleView.titlePaint.setTextAlign(Paint.Align.LEFT);
        appNameToggleView.labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        float scaledLabelSizePixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12, appNameToggleView.getResources().getDisplayMetrics());
        int labelSizePixels = (int) scaledLabelSizePixels;
        appNameToggleView.labelPaint.setColor(Color.WHITE);
        appNameToggleView.labelPaint.setTextSize(labelSizePixels);
        appNameToggleView.labelPaint.setTextAlign(Paint.Align.LEFT);
        appNameToggleView.setOnTouchListener(new AppTouchListener(launcher, appNameToggleView, 11));
        // The toggle is 20% of the widget width tall, for example 192 px for a width of 960.
        int widgetHeight = widgetWidth * 20 / 100;
        RelativeLayout.LayoutParams toggleParams = new RelativeLayout.LayoutParams(widgetWidth, widgetHeight);
        toggleParams.setMargins(horizontalMargin, LauncherUtils.dpToPx(2), 0, 0);
        appNameToggleView.setLayoutParams(toggleParams);
        container.addView(appNameToggleView);

        if (Launcher.instance.appNameVisible) {
            appNameToggleView.setVisible(true);
        } else {
            appNameToggleView.setVisible(false);
        }

        // The handler keeps this page so it can lay out previewView again with previewApps when
        // the flag changes.
        appNameToggleView.setOnAppNameVisibilityChange(new AppNameSettingsHandler(this));

        // Icon padding slider
        DockIconPaddingSlider iconPaddingSlider = new DockIconPaddingSlider(launcher);
        // Starts at step 0.0, one of the five values onDraw recognises, until setIconPaddingValue
        // applies the stored padding.
        iconPaddingSlider.value = 0.0f;
        iconPaddingSlider.setWillNotDraw(false);
        iconPaddingSlider.context = launcher;
        iconPaddingSlider.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaddingSlider.strokePaint.setColor(Color.WHITE);
        iconPaddingSlider.strokePaint.setStyle(Paint.Style.STROKE);
        iconPaddingSlider.strokePaint.setStrokeWidth(3.0f);
        iconPaddingSlider.bounds = new RectF();
        iconPaddingSlider.titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        float scaledIconSizePixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14, iconPaddingSlider.getResources().getDisplayMetrics());
        int iconSizePixels = (int) scaledIconSizePixels;
        iconPaddingSlider.titlePaint.setColor(Color.WHITE);
        iconPaddingSlider.titlePaint.setTextSize(iconSizePixels);
        iconPaddingSlider.titlePaint.setTextAlign(Paint.Align.LEFT);
        iconPaddingSlider.valueLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        float scaledValueSizePixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, iconPaddingSlider.getResources().getDisplayMetrics());
        int valueSizePixels = (int) scaledValueSizePixels;
        iconPaddingSlider.valueLabelPaint.setColor(Color.WHITE);
        iconPaddingSlider.valueLabelPaint.setTextSize(valueSizePixels);
        iconPaddingSlider.valueLabelPaint.setTextAlign(Paint.Align.CENTER);
        iconPaddingSlider.setOnTouchListener(new AppTouchListener(launcher, iconPaddingSlider, 12));
        // Both sliders are 25% of the widget width tall, for example 240 px for 960.
        int iconPaddingHeight = widgetWidth * 25 / 100;
        RelativeLayout.LayoutParams paddingSliderParams = new RelativeLayout.LayoutParams(widgetWidth, iconPaddingHeight);
        paddingSliderParams.setMargins(horizontalMargin, LauncherUtils.dpToPx(30), 0, 0);
        // setValue would dereference paddingListener, which is attached only below, so the stored
        // value is applied with setIconPaddingValue instead.
        iconPaddingSlider.setIconPaddingValue(Launcher.instance.getIconPadding());
        iconPaddingSlider.setLayoutParams(paddingSliderParams);
        container.addView(iconPaddingSlider);

        // DockIconPaddingSlider.setValue casts this listener to CircleShape and its target to
        // IconSettingsPage, so this page must be passed here.
        iconPaddingSlider.setOnIconPaddingChange(new CircleShape(this));

        // Icon shape slider
        IconShapeSlider iconShapeSlider = new IconShapeSlider(launcher);
        // iconShape is set to 0 here and to 1 further down, before setIconShapeValue applies the
        // launcher's stored shape size.
        iconShapeSlider.iconShape = 0;
        iconShapeSlider.setWillNotDraw(false);
        iconShapeSlider.context = launcher;
        iconShapeSlider.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconShapeSlider.linePaint.setColor(Color.WHITE);
        iconShapeSlider.linePaint.setStyle(Paint.Style.STROKE);
        iconShapeSlider.linePaint.setStrokeWidth(3.0f);
        iconShapeSlider.trackRect = new RectF();
        iconShapeSlider.labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        float scaledIconShapeSizePixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14, iconShapeSlider.getResources().getDisplayMetrics());
        int iconShapeSizePixels = (int) scaledIconShapeSizePixels;
        iconShapeSlider.labelPaint.setColor(Color.WHITE);
        iconShapeSlider.labelPaint.setTextSize(iconShapeSizePixels);
        iconShapeSlider.labelPaint.setTextAlign(Paint.Align.LEFT);
        iconShapeSlider.percentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        float scaledShapePctSizePixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, iconShapeSlider.getResources().getDisplayMetrics());
        int shapePctSizePixels = (int) scaledShapePctSizePixels;
        iconShapeSlider.percentPaint.setColor(Color.WHITE);
        iconShapeSlider.percentPaint.setTextSize(shapePctSizePixels);
        iconShapeSlider.percentPaint.setTextAlign(Paint.Align.CENTER);
        iconShapeSlider.iconShape = 1;
        iconShapeSlider.setOnTouchListener(new AppTouchListener(launcher, iconShapeSlider, 13));
        RelativeLayout.LayoutParams shapeSliderParams = new RelativeLayout.LayoutParams(widgetWidth, iconPaddingHeight);
        shapeSliderParams.setMargins(horizontalMargin, LauncherUtils.dpToPx(30), 0, 0);
        iconShapeSlider.setLayoutParams(shapeSliderParams);
        container.addView(iconShapeSlider);

        iconShapeSlider.setIconShapeValue(Launcher.instance.getIconShapeSize());

        // The shape slider reports through AppNameSettingsHandler, the same class the app name
        // toggle uses, again bound to this page.
        iconShapeSlider.setOnIconPaddingChange(new AppNameSettingsHandler(this));

        TextView iconShapesLabel = new TextView(launcher);
        LinearLayout.LayoutParams shapesLabelParams = new LinearLayout.LayoutParams(widgetWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        shapesLabelParams.setMargins(horizontalMargin, LauncherUtils.dpToPx(30), 0, 0);
        iconShapesLabel.setLayoutParams(shapesLabelParams);
        container.addView(iconShapesLabel);
        iconShapesLabel.setTextSize(14);
        iconShapesLabel.setTextColor(Color.parseColor("#" + DrawState.textColor));
        iconShapesLabel.setText(launcher.getResources().getString(R.string.icon_shapes));

        LinearLayout shapeContainer = new LinearLayout(launcher);
        LinearLayout.LayoutParams shapeContainerParams = new LinearLayout.LayoutParams(
                widgetWidth,
                widgetWidth * 27 / 100);
        shapeContainerParams.setMargins(horizontalMargin, LauncherUtils.dpToPx(10), 0, 0);
        shapeContainer.setLayoutParams(shapeContainerParams);
        shapeContainer.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(shapeContainer);

        HorizontalScrollView shapeScroller = new HorizontalScrollView(launcher);
        shapeScroller.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        shapeContainer.addView(shapeScroller);

        LinearLayout shapeScrollContent = new LinearLayout(launcher);
        shapeScrollContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        shapeScrollContent.setOrientation(LinearLayout.HORIZONTAL);
        shapeScroller.addView(shapeScrollContent);

        // An existing list is emptied, so views from an earlier build of the screen are not kept.
        if (iconViews == null) {
            iconViews = new ArrayList();
        } else {
            iconViews.clear();
        }
        int iconViewSize = widgetWidth * 27 / 100;
        // The options are the shape numbers 1 to 20 in order; iconValues must already exist here
        // because it is cleared, not created.
        iconValues.clear();
        iconValues.add(1);
        iconValues.add(2);
        iconValues.add(3);
        iconValues.add(4);
        iconValues.add(5);
        iconValues.add(6);
        iconValues.add(7);
        iconValues.add(8);
        iconValues.add(9);
        iconValues.add(10);
        iconValues.add(11);
        iconValues.add(12);
        iconValues.add(13);
        iconValues.add(14);
        iconValues.add(15);
        iconValues.add(16);
        iconValues.add(17);
        iconValues.add(18);
        iconValues.add(19);
        iconValues.add(20);

        for (int i = 0; i < iconValues.size(); i++) {
            SelectableIconView iconView = new SelectableIconView(Launcher.instance, (Integer) iconValues.get(i));
            iconView.setLayoutParams(new ViewGroup.LayoutParams(iconViewSize, iconViewSize));
            shapeScrollContent.addView(iconView);
            iconViews.add(iconView);
            int shapeSelectedIconsId = (Integer) iconValues.get(i);
            // Each option's click listener receives this page and that option's shape number.
            iconView.setOnClickListener(new OptionClickListener(this, shapeSelectedIconsId, 2));
            // At most one option is selected, the one equal to getIconShapeNumber(); a stored
            // number outside 1 to 20 leaves every option unselected.
            if (Launcher.instance.getIconShapeNumber() == ((Integer) iconValues.get(i)).intValue()) {
                iconView.setSelected(true);
            } else {
                iconView.setSelected(false);
            }
        }

        // Added last, so the scrolling controls come after the preview band in the vertical
        // column.
        view.addView(contentArea);

        // Returns rootLayout, which holds view through the earlier addView.
        return rootLayout;
    }
}
