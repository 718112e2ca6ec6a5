/*
 * Builds one of four settings screens, chosen by mode: all-apps layout options (0), password reset
 * (1), locked apps (2) and the theme picker (3). buildView sends each mode to its own builder, and
 * isActive and isVisible give each mode its own back and visibility handling. The untyped fields
 * content and extra hold different objects in each mode, so a field must only be cast to the type
 * its mode's builder stored. In mode 2, saveLockedApps writes the pinned apps to the database and
 * refreshes the launcher's hidden-app list.
 */
package app.settings;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.ClickAction;
import app.cache.BitmapCache;
import app.callback.Visibility;
import app.ixtevo.SelectableIconView;
import app.themes.ThemeItem;
import app.lock.IconShapeSlider;
import app.lock.ResetPasswordAction;
import app.page.ActionHost;
import app.paint.AppTouchListener;
import app.shape.CircleShape;
import tasks.WallpaperApplyTask;
import util.PathUtils;
import app.themes.ThemeAdapter;
import app.ui.events.ClickDispatcher;

import com.google.android.gms.common.api.DrawState;

import weather.data.LauncherHelper;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.PreferenceAccessor;

import java.util.ArrayList;
import java.util.List;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class SettingsPage extends ActionHost implements Visibility {

    /**
     * Fixed at construction; every switch in this class dispatches on it, and any value above 2
     * falls through to the theme picker.
     */
    public final int mode;
    
    /**
     * Mode 0 stores the list of shape icon views here, mode 1 the answer EditText, mode 2 the
     * RecyclerView, and mode 3 the list of ThemeItem.
     */
    public Object content;
    /**
     * Mode 0 stores the shape numbers here, mode 1 the hidden hint TextView, and mode 3 the
     * RelativeLayout. saveLockedApps reads it as a list of LauncherItem.
     */
    public Object extra;

    public SettingsPage(int mode) {
        this.mode = mode;
    }

    /**
     * The only constructor that fills extra. buildView_0 clears extra as a list before adding to
     * it, so mode 0 depends on this constructor.
     */
    public SettingsPage() {
        mode = 0;
        extra = new ArrayList<>();
    }

    @Override
    public final boolean isActive() {
        // Modes 0, 1 and other values clear the overlay; only mode 0 returns true among those.
        // Mode 2 always returns true.
        switch (mode) {
            case 0:
                LauncherUtils.clearOverlay();
                return true;
            case 1:
                LauncherUtils.clearOverlay();
                return false;
            case 2:
                // The flag is reset before the save, so a repeated call does not store the locked
                // apps again until something sets the flag again.
                if (LauncherHelper.storageReady) {
                    LauncherHelper.storageReady = false;
                    saveLockedApps();
                    Launcher.instance.handleBackStack();
                }
                return true;
            default:
                LauncherUtils.clearOverlay();
                return false;
        }
    }

    @Override
    public final boolean isVisible() {
        switch (mode) {
            case 0:
                Launcher.instance.handleBackStack();
                return true;
            case 1:
                return false;
            case 2:
                // A visible overlay is closed first and the call reports true. The locked-app save
                // only happens on a later call, once the overlay is gone.
                if (overlayView.getVisibility() == View.VISIBLE) {
                    hideOverlay();
                    return true;
                }
                if (LauncherHelper.storageReady) {
                    LauncherHelper.storageReady = false;
                    saveLockedApps();
                    Launcher.instance.showInterstitialAd();
                }
                return false;
            default:
                // Modes above 2 report whatever the launcher's back-stack handling returns.
                return Launcher.instance.handleBackStack();
        }
    }

    public final View buildView() {
        switch (mode) {
            case 0:    return buildView_0();
            case 1:    return buildView_1();
            case 2:    return buildView_2();
            default:   return buildView_3();
        }
    }

    // ── All apps settings page ──────────────────────────────────
    private View buildView_0() {

        // Registering this page as the current one lets the launcher route later events to it.
        preparePage();
        Launcher.instance.currentPage = this;

		LinearLayout rootLayout = new LinearLayout(launcher);
		ViewGroup.LayoutParams rootNavParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootNavParams);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
        // The top padding keeps the content below the header bar and the system inset.
        rootLayout.setPadding(0, headerHeight + topInset, 0, 0);
		container.addView(rootLayout);
		String title = launcher.getResources().getString(R.string.allAppsSetting);
		setTitle(title);
		backButton.setOnClickListener(new ClickDispatcher(this, 7));

		ScrollView scrollView = new ScrollView(launcher);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		rootLayout.addView(scrollView);

		LinearLayout stackLayout = new LinearLayout(launcher);
		RelativeLayout.LayoutParams stackParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		stackLayout.setLayoutParams(stackParams);
		stackLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(stackLayout);

		int padding = LauncherUtils.dpToPx(15.0F);
		// Rows are inset by 15 dp on each side. On a 1080 px screen at 3x density, padding is 45
		// and width is 990.
		int width = Launcher.instance.screenWidth - (padding*2);
		
			ListTypeToggle listTypeToggle = new ListTypeToggle(launcher);
			listTypeToggle.setWillNotDraw(false);
			listTypeToggle.context = launcher;
			Paint listTypePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			listTypeToggle.paint = listTypePaint;
			listTypePaint.setColor(Color.WHITE);
			listTypePaint.setStyle(Paint.Style.STROKE);
			listTypePaint.setStrokeWidth(3.0F);
			listTypeToggle.bounds = new RectF();
			TextPaint listTypeTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			listTypeToggle.titlePaint = listTypeTitlePaint;
			int listTypeTitleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0F, listTypeToggle.getResources().getDisplayMetrics());
			listTypeTitlePaint.setColor(Color.WHITE);
			listTypeTitlePaint.setTextSize(listTypeTitleSize);
			listTypeTitlePaint.setTextAlign(Paint.Align.LEFT);
			TextPaint listTypeSubtitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			listTypeToggle.subtitlePaint = listTypeSubtitlePaint;
			int listTypeSubtitleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0F, listTypeToggle.getResources().getDisplayMetrics());
			listTypeSubtitlePaint.setColor(Color.WHITE);
			listTypeSubtitlePaint.setTextSize(listTypeSubtitleSize);
			listTypeSubtitlePaint.setTextAlign(Paint.Align.LEFT);
			listTypeToggle.setOnTouchListener(new AppTouchListener(launcher, listTypeToggle, 6));
			// Each control row is 20% of the screen width tall, for example 216 px on a 1080 px
			// screen.
			RelativeLayout.LayoutParams listTypeToggleLayoutParam = new RelativeLayout.LayoutParams(width, (Launcher.instance.screenWidth*20/100));
			listTypeToggleLayoutParam.setMargins(padding, padding, padding, 0);
			listTypeToggle.setLayoutParams(listTypeToggleLayoutParam);
			stackLayout.addView(listTypeToggle);
					
			GridColumnSlider gridColumnSlider = new GridColumnSlider(launcher);
			gridColumnSlider.columns = 0;
			gridColumnSlider.setWillNotDraw(false);
			gridColumnSlider.context = launcher;
			Paint gridColumnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			gridColumnSlider.linePaint = gridColumnPaint;
			gridColumnPaint.setColor(Color.WHITE);
			gridColumnPaint.setStyle(Paint.Style.STROKE);
			gridColumnPaint.setStrokeWidth(3.0F);
			gridColumnSlider.track = new RectF();
			TextPaint gridColumnTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			gridColumnSlider.titlePaint = gridColumnTitlePaint;
			int gridColumnTitleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0F, gridColumnSlider.getResources().getDisplayMetrics());
			gridColumnTitlePaint.setColor(Color.WHITE);
			gridColumnTitlePaint.setTextSize(gridColumnTitleSize);
			gridColumnTitlePaint.setTextAlign(Paint.Align.LEFT);
			TextPaint gridColumnLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			gridColumnSlider.labelPaint = gridColumnLabelPaint;
			int gridColumnLabelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, gridColumnSlider.getResources().getDisplayMetrics());
			gridColumnLabelPaint.setColor(Color.WHITE);
			gridColumnLabelPaint.setTextSize(gridColumnLabelSize);
			gridColumnLabelPaint.setTextAlign(Paint.Align.CENTER);
			gridColumnSlider.setOnTouchListener(new AppTouchListener(launcher, gridColumnSlider, 4));
			RelativeLayout.LayoutParams gridColumnSliderLayoutParam = new RelativeLayout.LayoutParams(width, (Launcher.instance.screenWidth*20/100));
			gridColumnSliderLayoutParam.setMargins(padding, padding, padding, 0);
			// Load the saved column count on first use
			if (-1 == Launcher.instance.allAppsGridColumns) {
				Launcher.instance.allAppsGridColumns = Launcher.instance.prefs.getInt2(R.string.pref_key__all_apps_grid_col, 4);
			}
			gridColumnSlider.setColumnCount(Launcher.instance.allAppsGridColumns);
			gridColumnSlider.setLayoutParams(gridColumnSliderLayoutParam);
			stackLayout.addView(gridColumnSlider);
					
			gridColumnSlider.setonAllAppsIconGridColChange(new CircleShape(this));

			listTypeToggle.setListType(Launcher.instance.getAppListType());
			// The column slider only matters for the grid layout. LIST_TYPE hides it, and any
			// other value leaves it at its default visibility.
			if(Launcher.instance.getAppListType().equals("GRID_TYPE")) {
				gridColumnSlider.setVisibility(View.VISIBLE);
			} else if(Launcher.instance.getAppListType().equals("LIST_TYPE")){
				gridColumnSlider.setVisibility(View.GONE);
			}
			
			// The slider is handed to the change listener along with this page.
			listTypeToggle.setOnListTypeChangeListener(new ClickAction(10, this, gridColumnSlider));
					
			IconPaddingSlider iconPaddingSlider = new IconPaddingSlider(launcher);
			iconPaddingSlider.setWillNotDraw(false);
			iconPaddingSlider.context = launcher;
			Paint iconPaddingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			iconPaddingSlider.linePaint = iconPaddingPaint;
			iconPaddingPaint.setColor(Color.WHITE);
			iconPaddingPaint.setStyle(Paint.Style.STROKE);
			iconPaddingPaint.setStrokeWidth(3.0F);
			iconPaddingSlider.track = new RectF();
			TextPaint iconPaddingTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			iconPaddingSlider.titlePaint = iconPaddingTitlePaint;
			int iconPaddingTitleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0F, iconPaddingSlider.getResources().getDisplayMetrics());
			iconPaddingTitlePaint.setColor(Color.WHITE);
			iconPaddingTitlePaint.setTextSize(iconPaddingTitleSize);
			iconPaddingTitlePaint.setTextAlign(Paint.Align.LEFT);
			TextPaint iconPaddingLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			iconPaddingSlider.labelPaint = iconPaddingLabelPaint;
			int iconPaddingLabelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, iconPaddingSlider.getResources().getDisplayMetrics());
			iconPaddingLabelPaint.setColor(Color.WHITE);
			iconPaddingLabelPaint.setTextSize(iconPaddingLabelSize);
			iconPaddingLabelPaint.setTextAlign(Paint.Align.CENTER);
			iconPaddingSlider.setOnTouchListener(new AppTouchListener(launcher, iconPaddingSlider, 5));
			RelativeLayout.LayoutParams iconPaddingSliderLayoutParam = new RelativeLayout.LayoutParams(width, (Launcher.instance.screenWidth*20/100));
			iconPaddingSliderLayoutParam.setMargins(padding, padding, padding*2, 0);
			// Load the saved icon padding on first use, falling back to 0.3
			if (-1.0F == Launcher.instance.allAppsIconPadding) {
				PreferenceAccessor prefs = Launcher.instance.prefs;
				String paddingKey = prefs.context.getString(R.string.pref_key__all_apps_icon_padding);
				SharedPreferences[] preferences = {prefs.preferences};
				float iconPadding = 0.3F;
				try {
					iconPadding = prefs.getPreferences(preferences).getFloat(paddingKey, 0.3F);
				} catch (ClassCastException ignored) {}
				Launcher.instance.allAppsIconPadding = iconPadding;
			}
			iconPaddingSlider.setIconPaddingValue(Launcher.instance.allAppsIconPadding);
			iconPaddingSlider.setLayoutParams(iconPaddingSliderLayoutParam);
			stackLayout.addView(iconPaddingSlider);
					
			iconPaddingSlider.setOnIconPaddingChange(new BitmapCache(this, 7));

        TextView iconShapeTitle = new TextView(launcher);
        LinearLayout.LayoutParams iconShapeTitleParam = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconShapeTitleParam.setMargins(padding, padding, padding*2, 0);
        iconShapeTitle.setLayoutParams(iconShapeTitleParam);
        stackLayout.addView(iconShapeTitle);
        iconShapeTitle.setTextSize(14);
        iconShapeTitle.setTextColor(Color.parseColor("#" + DrawState.textColor));
        PathUtils.setTextFromResource(launcher, R.string.icon_shapes, iconShapeTitle);

        // The shape strip is 25% of the screen width tall and each icon fills 90% of that. On a
        // 1080 px screen that is 270 px, giving 243 px icons.
        int iconShapeLayoutHeight = (Launcher.instance.screenWidth * 25) / 100;
        LinearLayout iconShapeLayout = new LinearLayout(launcher);
        ViewGroup.LayoutParams iconShapeLayoutNavParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconShapeLayoutHeight);
        ((LinearLayout.LayoutParams)iconShapeLayoutNavParams).setMargins(padding, padding, 0, 0);
        iconShapeLayout.setLayoutParams(iconShapeLayoutNavParams);
        iconShapeLayout.setOrientation(LinearLayout.HORIZONTAL);
        stackLayout.addView(iconShapeLayout);

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(launcher);
        horizontalScrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iconShapeLayout.addView(horizontalScrollView);

        LinearLayout iconShapeSubLayout = new LinearLayout(launcher);
        iconShapeSubLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iconShapeSubLayout.setOrientation(LinearLayout.HORIZONTAL);
        horizontalScrollView.addView(iconShapeSubLayout);

        int iconSize = ((iconShapeLayoutHeight * 90) / 100);

        // Reusing and clearing the list on a rebuild keeps views from an earlier build from
        // staying in it beside the new ones.
        if (content != null) {
            ((List<SelectableIconView>) content).clear();
        } else {
            content = new ArrayList<SelectableIconView>();
        }
        ((List<Integer>) extra).clear();
        ((List<Integer>) extra).add(1); ((List<Integer>) extra).add(2); ((List<Integer>) extra).add(3); ((List<Integer>) extra).add(4);
        ((List<Integer>) extra).add(5); ((List<Integer>) extra).add(6); ((List<Integer>) extra).add(7); ((List<Integer>) extra).add(8);
        ((List<Integer>) extra).add(9); ((List<Integer>) extra).add(10); ((List<Integer>) extra).add(11); ((List<Integer>) extra).add(12);
        ((List<Integer>) extra).add(13); ((List<Integer>) extra).add(14); ((List<Integer>) extra).add(15); ((List<Integer>) extra).add(16);
        ((List<Integer>) extra).add(17); ((List<Integer>) extra).add(18); ((List<Integer>) extra).add(19); ((List<Integer>) extra).add(20);

        // Adds one icon per shape number 1 to 20. Each click listener receives that shape number.
        for(int i = 0; i < ((List<Integer>) extra).size(); i++) {
            final SelectableIconView iconView = new SelectableIconView(Launcher.instance, ((List<Integer>) extra).get(i));
            ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(iconSize, iconSize);
            iconView.setLayoutParams(llp);
            iconShapeSubLayout.addView(iconView);
            ((List<SelectableIconView>) content).add(iconView);

            final int tmpInt = ((List<Integer>) extra).get(i);
            iconView.setOnClickListener(new OptionClickListener(this, tmpInt, 0));

            // The saved shape number, defaulting to 1, is loaded lazily on the first pass through
            // this loop. Later passes see the cached value.
            if(Launcher.instance.allAppsIconShapeNumber == -1){
                Launcher.instance.allAppsIconShapeNumber = Launcher.instance.prefs.getInt2(R.string.pref_key__all_apps_icon_shape_num, 1);
            }
            // Exactly the icon whose number matches the cached shape is selected; if none matches,
            // nothing is shown as selected.
            if(Launcher.instance.allAppsIconShapeNumber == ((List<Integer>) extra).get(i)) {
                iconView.setSelected(true);
            } else {
                iconView.setSelected(false);
            }
        }
        return container;
    }

    // ── Reset password page ──────────────────────────────────────
    private View buildView_1() {

        preparePage();

		LinearLayout vLayout = new LinearLayout(launcher);
        // Shares the container's layout params and is moved down by the header height instead of
        // being padded.
        ViewGroup.LayoutParams vLayoutNavParams = container.getLayoutParams();
		vLayout.setLayoutParams(vLayoutNavParams);
		vLayout.setOrientation(LinearLayout.VERTICAL);
        vLayout.setY(headerHeight);
        vLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
		container.addView(vLayout);
		String title = launcher.getResources().getString(R.string.resetPassw);
		setTitle(title);

		TextView textViewPass = new TextView(launcher);
		ViewGroup.LayoutParams textViewPassNavParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textViewPass.setLayoutParams(textViewPassNavParams);
		PathUtils.setTextFromResource(launcher, R.string.lucky_number, textViewPass);
		textViewPass.setPadding(spacing*3, spacing*8, spacing, (spacing*3)/2);
		vLayout.addView(textViewPass);
		
		LauncherUtils.styleTextView(textViewPass, 14, textSize, accentColor, typeface, Typeface.NORMAL);

		TextView textViewPassInfo = new TextView(launcher);
        LinearLayout.LayoutParams textViewPassInfoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewPassInfoParams.setMargins(spacing, spacing*5/2, spacing, spacing);
		textViewPassInfo.setLayoutParams(textViewPassInfoParams);
		PathUtils.setTextFromResource(launcher, R.string.answer, textViewPassInfo);
		LauncherUtils.styleTextView(textViewPassInfo, 14, textSize, accentColor, typeface, Typeface.NORMAL);

		// The answer field accepts digits only. It is 90% of the page width and is shifted right
		// by 5%, which centres it.
		content = new EditText(launcher);
		LinearLayout.LayoutParams edParams = new LinearLayout.LayoutParams(pageWidth*90/100, LinearLayout.LayoutParams.WRAP_CONTENT);
		((EditText)content).setPadding(spacing, spacing, spacing, spacing);
		((EditText)content).setLayoutParams(edParams);
		((EditText)content).setX(pageWidth*5/100f);
		((EditText)content).setHint(launcher.getResources().getString(R.string.writeAnswerHint));
		((EditText)content).setHintTextColor(Color.GRAY);
		((EditText)content).setInputType(InputType.TYPE_CLASS_NUMBER);
		vLayout.addView((EditText)content);
		
		LauncherUtils.styleTextView(((EditText)content), 14, textSize, accentColor, typeface, Typeface.NORMAL);
		LauncherUtils.setRoundedBorder(((EditText)content), accentColor, 2, 10);
		
		// Kept hidden until something makes it visible. Its click action uses code 0 of the reset
		// action, while the next button uses 1 and the back button 2.
		extra = new TextView(launcher);
		LinearLayout.LayoutParams textViewAnswerHintParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		((TextView)extra).setLayoutParams(textViewAnswerHintParams);
		PathUtils.setTextFromResource(launcher, R.string.answerHintNeed, ((TextView)extra));
		((TextView)extra).setVisibility(View.GONE);
		((TextView)extra).setGravity(Gravity.CENTER);
		vLayout.addView(((TextView)extra));
				
		LauncherUtils.styleTextView(((TextView)extra), 14, textSize, accentColor, typeface, Typeface.NORMAL);
		((TextView)extra).setOnClickListener(new ResetPasswordAction(this, 0));
		
		LinearLayout buttonsLayout = new LinearLayout(launcher);
		LinearLayout.LayoutParams buttonsLLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pageWidth/6);
		buttonsLayout.setLayoutParams(buttonsLLParams);
		buttonsLayout.setPadding(spacing, (spacing*3)/2, (spacing*3), spacing);
		vLayout.addView(buttonsLayout);
		buttonsLayout.setGravity(Gravity.RIGHT);

		TextView empty = new TextView(launcher);
		LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(pageWidth/3, ViewGroup.LayoutParams.MATCH_PARENT);
		empty.setLayoutParams(emptyParams);
		
		TextView next = new TextView(launcher);
		next.setPadding(pageHeight/25,spacing*2,pageHeight/25,spacing*2);
		next.setText(launcher.getResources().getString(R.string.next));
		buttonsLayout.addView(next);
		LauncherUtils.setRoundedBorder(next, accentColor, 2, 10);
				
		LauncherUtils.styleTextView(next, 14, textSize, accentColor, typeface, Typeface.NORMAL);
		next.setOnClickListener(new ResetPasswordAction(this, 1));

		// In this mode the back button goes through the reset action, not the shared click
		// dispatcher used by modes 0 and 3.
		backButton.setOnClickListener(new ResetPasswordAction(this, 2));

        return container;
    }

    // ── Locked apps page ──────────────────────────────────────
    private View buildView_2() {
        preparePage();
        Launcher.instance.currentPage = this;

		// Only the top inset is applied here. This page builds its own title bar instead of
		// calling setTitle.
		RelativeLayout dockr = new RelativeLayout(Launcher.instance);
        dockr.setLayoutParams(container.getLayoutParams());
		dockr.setPadding(0, topInset, 0, 0);
		container.addView(dockr);
				
		LinearLayout lLayout = new LinearLayout(Launcher.instance);
		RelativeLayout.LayoutParams svParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lLayout.setLayoutParams(svParams);
		lLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
		lLayout.setOrientation(LinearLayout.VERTICAL);
		dockr.addView(lLayout);		
			
		// Title bar height is one sixth of the screen width, for example 180 px on a 1080 px
		// screen. Each icon in it is square at that size with 45 px padding on every side.
		int titleBarHeight = Launcher.instance.screenWidth/6;
				
		LinearLayout titleBarLayout = new LinearLayout(Launcher.instance);
		LinearLayout.LayoutParams titleBarLayoutNavParams = new LinearLayout.LayoutParams(Launcher.instance.screenWidth, titleBarHeight);
		titleBarLayout.setLayoutParams(titleBarLayoutNavParams);
		titleBarLayout.setOrientation(LinearLayout.HORIZONTAL);
		titleBarLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
		lLayout.addView(titleBarLayout);
				
		ImageView backImageView = new ImageView(Launcher.instance);
		LinearLayout.LayoutParams backImageViewParams = new LinearLayout.LayoutParams(titleBarHeight, titleBarHeight);
		backImageView.setLayoutParams(backImageViewParams);
		backImageView.setPadding((titleBarHeight)/4, (titleBarHeight)/4, (titleBarHeight)/4, (titleBarHeight)/4);
		backImageView.setImageResource(R.drawable.ic_back);
		backImageView.setColorFilter(Color.parseColor("#" + iconColor));
		titleBarLayout.addView(backImageView);
				
		// Code 0 is tied to the back arrow, and code 1 to the overflow dots further down.
		backImageView.setOnClickListener(new IconShapeSlider(this, 0));

		TextView titleBarTv = new TextView(Launcher.instance);
		LinearLayout.LayoutParams titleBarTvNavParams = new LinearLayout.LayoutParams(Launcher.instance.screenWidth - Launcher.instance.screenWidth/12, titleBarHeight, 1);
		titleBarTvNavParams.setMargins(0, 0, titleBarHeight, 0);
		titleBarTv.setLayoutParams(titleBarTvNavParams);
		PathUtils.setTextFromResource(launcher, R.string.locked_app, titleBarTv);
		LauncherUtils.styleTextView(titleBarTv, 18, textSize, accentColor, typeface, Typeface.BOLD);
		titleBarTv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		titleBarLayout.addView(titleBarTv);
				
		ImageView titleBarImageView = new ImageView(Launcher.instance);
		LinearLayout.LayoutParams titleBarImageViewNavParams = new LinearLayout.LayoutParams(titleBarHeight, titleBarHeight);
		titleBarImageView.setLayoutParams(titleBarImageViewNavParams);
		titleBarImageView.setPadding((titleBarHeight)/4, (titleBarHeight)/4, (titleBarHeight)/4, (titleBarHeight)/4);
		titleBarImageView.setImageResource(R.drawable.dots_vertical);
		titleBarImageView.setColorFilter(Color.parseColor("#" + iconColor));
		titleBarLayout.addView(titleBarImageView);
				
		titleBarImageView.setOnClickListener(new IconShapeSlider(this, 1));
				
		RelativeLayout separatorLine = new RelativeLayout(Launcher.instance);
		RelativeLayout.LayoutParams separatorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		separatorLine.setLayoutParams(separatorParams);
		separatorLine.setBackgroundColor(Color.parseColor("#" + dividerColor));
		lLayout.addView(separatorLine);
			
		
			RecyclerView rView = new RecyclerView(Launcher.instance, null);
			content = rView;
			// A height of 0 with weight 1 makes the list take all the vertical space left under
			// the title bar and separator.
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
			rView.setLayoutParams(lParams);
			rView.setY(headerHeight*10/100f);
			lLayout.addView(rView);
			RecyclerView.LayoutManager lLayoutManager = new GridLayoutManager(Launcher.instance, 1);
			 ((GridLayoutManager)lLayoutManager).setOrientation(1);
			rView.setLayoutManager(lLayoutManager);
					
			// Started only after content holds the RecyclerView and the layout is complete.
			new WallpaperApplyTask(this).execute();
			
        return container;
    }

    // ── Theme picker page ─────────────────────────────────────
    private View buildView_3() {

		preparePage();
		// Cleared on every entry to the theme picker.
		LauncherHelper.rsaReady=false;
        Launcher.instance.currentPage = this;

		extra = new RelativeLayout(launcher);
		ViewGroup.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		((RelativeLayout)extra).setLayoutParams(lParams);
		((RelativeLayout)extra).setPadding(0, headerHeight + topInset, 0, 0);
		container.addView(((RelativeLayout)extra));
		String title = launcher.getResources().getString(R.string.themes);
		setTitle(title);
		backButton.setOnClickListener(new ClickDispatcher(this, 19));

		content = new ArrayList<ThemeItem>();

		// Theme ids run from 1 to 14, one item per id, in ascending order.
		for(int i = 1; i <= 14; i++) {
			ThemeItem singleItem = new ThemeItem();
			singleItem.themeId = i;
			((ArrayList<ThemeItem>)content).add(singleItem);
		}

		RecyclerView rView = new RecyclerView(launcher, null);
        LinearLayout.LayoutParams rViewParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
		rViewParam.gravity = Gravity.CENTER_HORIZONTAL;
		rViewParam.setMargins((spacing*5/2), spacing, spacing*3/2, 0);
		rView.setLayoutParams(rViewParam);
		((RelativeLayout)extra).addView(rView);
		
		// Two spans with orientation 0 give two horizontal rows that scroll sideways.
		RecyclerView.LayoutManager lLayoutManager = new GridLayoutManager(launcher, 2, 0, false);
    	rView.setLayoutManager(lLayoutManager);
			
		ThemeAdapter adapter1 = new ThemeAdapter(launcher, (ArrayList<ThemeItem>)content, pageWidth, textSize, typeface, accentColor, highlightColor);
		rView.setAdapter(adapter1);

        return container;
    }

    // ── Stores the apps marked as locked ──────────────────────────────

    public final void saveLockedApps(){
		// When the list is empty, the method returns without touching the table or hiddenApps.
		// Otherwise the table is rebuilt from the pinned items alone. For example, with 5 items of
		// which 2 are pinned, the table ends up holding exactly those 2.
		if(((ArrayList<LauncherItem>)extra).size() > 0) {
			ArrayList<LauncherItem> finalAppsList = new ArrayList<LauncherItem>();
			for (int i = 0; i < ((ArrayList<LauncherItem>)extra).size(); i++) {
				if (((ArrayList<LauncherItem>)extra).get(i).pinned){
					finalAppsList.add(((ArrayList<LauncherItem>)extra).get(i));
				}
			}
			// Every existing row is deleted first, so unpinned apps drop out. If none are pinned,
			// the table is left empty and no insert runs.
			Launcher.database.db.execSQL("delete from TAB_LOCKED_APPS");
			if(finalAppsList.size() > 0) {
				Launcher.database.insertLockedApps(finalAppsList);
			}
			// Reloading from the database keeps the launcher's in-memory hidden list in step with
			// what was just written.
			Launcher.instance.hiddenApps = Launcher.database.getLockedApps();
		}
	}

}
