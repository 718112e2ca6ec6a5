package alvaria.scifi.nextronlauncher;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import com.canhub.cropper.CropImageContract;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.api.ThemeResources;
import com.google.android.gms.common.api.DrawState;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

import actions.ClickAction;
import app.database.DatabaseHelper;
import app.desktop.FolderBackground;
import app.desktop.FolderView;
import app.drag.DragController;
import app.grid.GridSizePage;
import app.ixtevo.IconSettingsPage;
import app.launcher.actions.AdInitListener;
import app.launcher.actions.DesktopPager;
import app.launcher.actions.DockView;
import app.launcher.actions.EditResultHandler;
import app.launcher.actions.HomePager;
import app.launcher.actions.InterstitialLoadCallback;
import app.launcher.actions.LauncherLayoutListener;
import app.launcher.actions.PageChangeListener;
import app.launcher.actions.PageIndicator;
import app.launcher.actions.PageLayout;
import app.launcher.actions.PagesAdapter;
import app.launcher.actions.ResultHandler;
import app.launcher.actions.StatusPollTask;
import app.launcher.actions.ToolbarClickListener;
import app.launcher.actions.WidgetPage;
import app.search.AppDrawerSearch;
import app.shape.CircleShape;
import app.sidesheet.LauncherInsetsListener;
import app.ui.events.ClickDispatcher;
import app.wallpaper.WallpaperPage;
import overlay.SearchOverlay;
import player.control.SongsPage;
import weather.data.AppPreferences;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import weather.data.WidgetCollector;

/**
 * The home activity. Launcher.instance is the running one; almost every view of the app reads its
 * metrics, theme and views from here.
 *
 * The home screen: a LauncherBaseView (the drag layer) holds the HomePager over three pages (0 the
 * widget page, a scrolling WidgetPage; 1 the desktop pages with the page indicator and the dock;
 * 2 the app drawer), the edit toolbar, the folder layer and the overlay holder for pages. The
 * LauncherInsetsListener on the root fills the pages from the database once the window insets
 * are known.
 */
public class Launcher extends AppCompatActivity {
    public static Launcher instance;
    public static DatabaseHelper database;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Stack<String> backStack = new Stack<>();
    // Last minute, last hour and last day seen by the StatusPollTask, and its tick count.
    public static int lastPollMinute = -1;
    public static int lastPollHour = -1;
    public static int lastPollDay = -1;
    public static int pollCount;

    // Views of the home screen. Some parts name the same view differently: desktop and pagesView
    // are the desktopPager, dockView the dock, widgetPage the widgetGrid, folderView the widgetLayer.
    public LauncherBaseView launcherBase;
    public HomePager mainPager;
    public DesktopPager desktopPager;
    public DesktopPager desktop;
    public DesktopPager pagesView;
    public DockView dock;
    public DockView dockView;
    public WidgetPage widgetGrid;
    public WidgetPage widgetPage;
    public FolderView widgetLayer;
    public FolderView folderView;
    public PageIndicator pageIndicator;
    public ViewGroup fragmentHolder;
    public View overlayView;
    public RelativeLayout widgetHolder;
    public View leftGutter;
    public View rightGutter;
    public View scrollGutter;
    public View scrollContainer;
    public View discardButton;
    public View editDoneButton;
    public AppDrawerSearch desktopController;
    public AppDrawerSearch desktopGridLayout;
    public WidgetCollector appCache;

    // Pages that are open over the home screen.
    public Object currentPage;
    public Object widgetPicker;
    public WallpaperPage wallpaperPage;
    public IconSettingsPage settingsPage;
    public GridSizePage activeSettingsPage;
    public SongsPage songsPage;

    // Settings.
    public AppPreferences preferences;
    public AppPreferences prefs;
    public String packageName;
    public String themeColor;
    public Typeface typeface = Typeface.DEFAULT;
    public Typeface currentTypeface = Typeface.DEFAULT;
    public Typeface widgetTypeface = Typeface.DEFAULT;
    public Typeface launcherTypeface = Typeface.DEFAULT;
    public boolean darkMode;
    public boolean appNameVisible = true;
    public int fontSize;
    public int colCount;
    public int columnCount;
    public int gridRowCount;
    public int gridColumnCount;
    public int iconShapeNumber;
    public int iconShapeSize;
    public int shapeNumberCache = -1;
    public int allAppsIconShape = -1;
    public int allAppsIconShapeNumber = -1;
    public int iconSizeCache = -1;
    public int shapeIndexCache = -1;
    public int allAppsGridColumns = -1;
    public float allAppsIconPadding = -1f;
    public float iconPadding;
    public String iconPackName;
    public String lastLauncherTag;
    public String appListType;
    public boolean termsShown;
    public boolean activityCreated;
    public boolean detached;
    public boolean hasAds;

    // Metrics in pixels.
    public int screenWidth;
    public int screenHeight;
    public int topInset;
    public int statusBarHeight;
    public int navBarHeight;
    public int cellWidth;
    public int cellHeight;
    public int cellSize;
    public int cellGap;
    public int cellSpacing;
    public int cellTopPadding;
    public int rowHeight;
    public int iconSize;
    public int rowCount;
    public int desktopHeight;
    public int desktopPadding;
    public int pagerIndicatorHeight;
    public int dockHeight;
    public int dockIconCount;
    // Label text size in dp; CompatUtils calls it labelTextSize.
    public int maxDesktopPages;
    public int labelTextSize;

    // Data.
    public ArrayList shortcuts = new ArrayList();
    public ArrayList iconList = new ArrayList();
    public ArrayList widgets = new ArrayList();
    public HashSet<String> hiddenApps = new HashSet<>();
    public ArrayList<LauncherItem> selectedPackages = new ArrayList<>();
    public List appItems = new ArrayList();
    public LauncherItem pendingUninstallApp;

    public Animation wobbleIconAnim;
    public Animation wobbleWidgetAnim;
    public Animation wobbleWidgetFullAnim;

    public StatusPollTask statusPoll;
    public ActivityResultLauncher cropImageLauncher;
    public ActivityResultLauncher uninstallLauncher;
    public DragController dragController;
    public LauncherInsetsListener insetsListener;

    // Ads and consent (stand-ins, see stubs/).
    public InterstitialAd interstitialAd;
    public ConsentHelper consentHelper;
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    private final AtomicBoolean mobileAdsStarted = new AtomicBoolean(false);
    // Google's published test unit for interstitials; the stand-in SDK never fills it.
    public static final String INTERSTITIAL_AD_UNIT = "ca-app-pub-3940256099942544/1033173712";

    /** Holds the consent information of the UMP SDK. */
    public static final class ConsentHelper {
        public ConsentInformation info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        packageName = getPackageName();
        detached = false;
        mainHandler = new Handler(Looper.getMainLooper());
        // A new launcher starts with no page open over it.
        backStack.clear();
        // The home screen draws under the status and navigation bars; the insets place it.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        database = new DatabaseHelper(this);
        preferences = prefs = AppPreferences.INSTANCE;
        appCache = WidgetCollector.INSTANCE;
        // The chosen language applies before any view reads the resources.
        LauncherUtils.applyLanguage();
        loadSettings();
        // The screen size is known before the default layout draws its wallpaper.
        calculateLayoutSizes();

        // First run: the default layout goes into the database before the home screen reads it.
        if (database.isEmpty()) {
            // The default wallpaper is drawn at the screen size, so the metrics come first.
            calculateLayoutSizes();
            LauncherUtils.applyTheme(4, prefs);
        }
        applyThemeColors();

        cropImageLauncher = registerForActivityResult(new CropImageContract(),
                new ResultHandler(new ClickAction(14, this, prefs)));
        EditResultHandler uninstallResult = new EditResultHandler(this);
        uninstallLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), uninstallResult);

        buildHomeScreen(uninstallResult);

        // The first insets pass lays out the saved home screen read here.
        shortcuts = database.getShortcuts();
        iconList = database.getIconList();
        widgets = database.getWidgets();
        activityCreated = true;
        insetsListener = new LauncherInsetsListener(this, 0);
        ViewCompat.setOnApplyWindowInsetsListener(launcherBase, insetsListener);

        dragController = DragController.install(this);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!handleBackStack()) {
                    if (getLauncherBase().getInEditMode()) {
                        exitEditMode();
                    } else if (widgetLayer.editing) {
                        widgetLayer.animateClose();
                    } else {
                        mainPager.setCurrentItem(1);
                    }
                }
            }
        });

        requestConsent();
        launcherBase.getViewTreeObserver().addOnGlobalLayoutListener(new LauncherLayoutListener(this));

        // The status tick runs once a second, on the whole second.
        statusPoll = new StatusPollTask(this);
        mainHandler.post(statusPoll);
    }

    /**
     * Back from another app (an app may have been removed meanwhile): the installed apps are
     * loaded again, and the load's clean-up takes the icons of removed apps off the pages, the
     * dock and folders, and out of the saved app lists (AppLoadTask, when iconPack is set).
     */
    @Override
    public void onRestart() {
        super.onRestart();
        WeatherManager.getInstance().iconCache.iconPack = new app.shape.CircleShape(new app.ui.events.LauncherRef(this));
        WeatherManager.getInstance().iconCache.reload();
    }

    @Override
    public void onDestroy() {
        detached = true;
        mainHandler.removeCallbacks(statusPoll);
        super.onDestroy();
    }

    /** Reads the stored settings into the fields the views read. */
    public void loadSettings() {
        colCount = prefs.getInt2(R.string.pref_key__col_count, 5);
        themeColor = prefs.getString2(R.string.pref_key__theme_color, "008080");
        iconShapeNumber = prefs.getInt2(R.string.pref_key__icon_shape_number, 4);
        iconPadding = prefs.getPreferences().getFloat(getString(R.string.pref_key__icon_padding), 0.2f);
        iconShapeSize = prefs.getInt2(R.string.pref_key__icon_shape_size, 0);
        appNameVisible = prefs.getBoolean2(R.string.pref_key__is_app_name_visible, true);
        darkMode = prefs.getBoolean2(R.string.pref_key__dark_mode, true);
        fontSize = prefs.getInt2(R.string.pref_key__font_size, 0);
        iconPackName = prefs.getString2(R.string.pref_key__icon_pack_name, "SYSTEM");
        if (appListType == null) {
            appListType = "GRID_TYPE";
        }
        hasAds = true;
        hiddenApps = database.getLockedApps();
        selectedPackages = database.getRecentApps();
    }

    /** Builds the views of the home screen; the insets listener sizes and fills them. */
    public void buildHomeScreen(EditResultHandler indicatorListener) {
        calculateLayoutSizes();
        int gutterWidth = cellSize / 2;

        launcherBase = new LauncherBaseView(this, null);
        launcherBase.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Page 0: the widgets, in a vertical scroll, with the gutter that leads to the desktop.
        RelativeLayout widgetPageView = new RelativeLayout(this);
        ScrollView widgetScroll = new ScrollView(this);
        widgetScroll.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        widgetScroll.setClipToPadding(false);
        widgetScroll.setVerticalScrollBarEnabled(false);
        scrollContainer = widgetScroll;
        widgetGrid = widgetPage = new WidgetPage(this);
        widgetGrid.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight));
        // A ScrollView measures its child without a height limit, which a PageLayout answers with
        // 0; a frame in between gives the page its layout height.
        FrameLayout widgetFrame = new FrameLayout(this);
        widgetFrame.addView(widgetGrid);
        widgetScroll.addView(widgetFrame);
        widgetPageView.addView(widgetScroll);
        scrollGutter = new View(this);
        scrollGutter.setLayoutParams(new RelativeLayout.LayoutParams(gutterWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        widgetPageView.addView(scrollGutter);

        // Page 1: the desktop pages, the page indicator and the dock, with the side gutters that
        // turn the pages while an item is dragged.
        RelativeLayout desktopPageView = new RelativeLayout(this);
        desktopPager = desktop = pagesView = new DesktopPager(this);
        desktopPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, desktopHeight));
        desktopPageView.addView(desktopPager);
        pageIndicator = new PageIndicator(this);
        pageIndicator.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pagerIndicatorHeight));
        pageIndicator.setOnPageIndicatorListener(indicatorListener);
        desktopPageView.addView(pageIndicator);
        dock = dockView = new DockView(this);
        dock.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dockHeight));
        desktopPageView.addView(dock);
        leftGutter = new View(this);
        leftGutter.setLayoutParams(new RelativeLayout.LayoutParams(gutterWidth, desktopHeight));
        desktopPageView.addView(leftGutter);
        rightGutter = new View(this);
        rightGutter.setLayoutParams(new RelativeLayout.LayoutParams(gutterWidth, desktopHeight));
        desktopPageView.addView(rightGutter);

        // Page 2: the app drawer, which the insets listener builds into widgetHolder.
        widgetHolder = new RelativeLayout(this);

        mainPager = new HomePager(this);
        mainPager.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // PagesAdapter lists its 4th, 3rd and 5th arguments as pages 0, 1 and 2.
        mainPager.setAdapter(new PagesAdapter(mainPager, mainPager, desktopPageView, widgetPageView, widgetHolder));
        mainPager.setOffscreenPageLimit(2);
        mainPager.addOnPageChangeListener(new PageChangeListener(mainPager, 1));
        launcherBase.addView(mainPager);
        mainPager.setCurrentItem(1, false);

        // The edit toolbar: add a widget, and done.
        int buttonSize = pagerIndicatorHeight;
        ImageView addWidget = new ImageView(this);
        addWidget.setImageResource(R.drawable.add);
        FrameLayout.LayoutParams addParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        addParams.gravity = Gravity.START | Gravity.TOP;
        addParams.leftMargin = gutterWidth;
        addWidget.setLayoutParams(addParams);
        addWidget.setOnClickListener(new ToolbarClickListener(this, 2));
        addWidget.setVisibility(View.GONE);
        discardButton = addWidget;
        launcherBase.addView(addWidget);
        ImageView done = new ImageView(this);
        done.setImageResource(R.drawable.right_check);
        FrameLayout.LayoutParams doneParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        doneParams.gravity = Gravity.END | Gravity.TOP;
        doneParams.rightMargin = gutterWidth;
        done.setLayoutParams(doneParams);
        done.setOnClickListener(new ToolbarClickListener(this, 0));
        done.setVisibility(View.GONE);
        editDoneButton = done;
        launcherBase.addView(done);

        widgetLayer = folderView = buildFolderLayer();
        launcherBase.addView(widgetLayer);

        // Pages opened over the home screen go into fragmentHolder, over the dimming overlayView.
        overlayView = new View(this);
        overlayView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayView.setVisibility(View.INVISIBLE);
        overlayView.setClickable(true);
        launcherBase.addView(overlayView);
        RelativeLayout holder = new RelativeLayout(this);
        holder.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.setVisibility(View.INVISIBLE);
        fragmentHolder = holder;
        launcherBase.addView(holder);

        // Icons wobble around their centre in edit mode; wider widgets wobble less.
        wobbleIconAnim = wobble(2.0f);
        wobbleWidgetAnim = wobble(1.0f);
        wobbleWidgetFullAnim = wobble(0.5f);

        setContentView(launcherBase);
    }

    private static Animation wobble(float degrees) {
        RotateAnimation animation = new RotateAnimation(-degrees, degrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(120);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    /**
     * The folder layer: a full-screen FolderView holding the panel (FolderBackground) with the
     * folder's 3 x 3 pages and their dots, and the folder name above it. ClickDispatcher 3 fills
     * and opens it; a tap outside the panel closes it.
     */
    public FolderView buildFolderLayer() {
        FolderView folder = new FolderView(this);
        folder.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        folder.setVisibility(View.INVISIBLE);
        folder.setOnClickListener(folder);

        int padding = cellSize / 2;
        int gridSize = 3 * cellWidth + 2 * padding;
        int dotsHeight = pagerIndicatorHeight / 2;
        folder.startTop = 2 * padding;
        folder.startLeft = gridSize;
        folder.startWidth = gridSize;
        folder.startHeight = gridSize + dotsHeight;
        folder.scaleX = gridSize;
        folder.scaleY = gridSize + dotsHeight;
        folder.startX = gridSize / 2f;
        folder.startY = (gridSize + dotsHeight) / 2f;

        FolderBackground background = new FolderBackground(this);
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(gridSize, gridSize + dotsHeight);
        backgroundParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        background.setLayoutParams(backgroundParams);
        background.setId(View.generateViewId());
        folder.groupBackground = background;
        folder.addView(background);

        app.desktop.DesktopPager folderPages = new app.desktop.DesktopPager(this);
        folderPages.setLayoutParams(new RelativeLayout.LayoutParams(gridSize, gridSize));
        folder.desktop = folderPages;
        background.addView(folderPages);

        app.desktop.PageIndicator dots = new app.desktop.PageIndicator(this, null);
        RelativeLayout.LayoutParams dotsParams = new RelativeLayout.LayoutParams(gridSize, dotsHeight);
        dots.setLayoutParams(dotsParams);
        dots.setY(gridSize - dotsHeight / 2f);
        dots.activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dots.activePaint.setColor(Color.WHITE);
        dots.inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dots.inactivePaint.setColor(Color.parseColor("#80FFFFFF"));
        dots.inactivePaint.setStrokeWidth(dotsHeight / 4f);
        dots.dotRadiusGap = dotsHeight / 4f;
        dots.highlightIndex = -1;
        dots.activeScale = 1.5f;
        dots.inactiveScale = 1.5f;
        dots.mode = 0;
        folder.pageIndicator = dots;
        background.addView(dots);

        // The folder name above the panel: the label, or in edit mode the editor with its clear
        // button (ClickDispatcher 11).
        int labelHeight = pagerIndicatorHeight;
        folder.labelPadding = labelHeight;
        folder.labelHeight = labelHeight;
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(gridSize, labelHeight);
        labelParams.addRule(RelativeLayout.ABOVE, background.getId());
        labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        labelParams.bottomMargin = padding / 2;
        TextView label = new TextView(this);
        label.setLayoutParams(labelParams);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        label.setSingleLine(true);
        folder.labelView = label;
        folder.addView(label);

        RelativeLayout labelContainer = new RelativeLayout(this);
        labelContainer.setLayoutParams(new RelativeLayout.LayoutParams(labelParams));
        labelContainer.setVisibility(View.GONE);
        EditText editor = new EditText(this);
        RelativeLayout.LayoutParams editorParams = new RelativeLayout.LayoutParams(gridSize - labelHeight, labelHeight);
        editor.setLayoutParams(editorParams);
        editor.setGravity(Gravity.CENTER);
        editor.setTextColor(Color.WHITE);
        editor.setBackgroundColor(Color.TRANSPARENT);
        editor.setSingleLine(true);
        editor.setInputType(InputType.TYPE_CLASS_TEXT);
        folder.nameEditor = editor;
        labelContainer.addView(editor);
        ImageView clear = new ImageView(this);
        RelativeLayout.LayoutParams clearParams = new RelativeLayout.LayoutParams(labelHeight, labelHeight);
        clearParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        clear.setLayoutParams(clearParams);
        clear.setPadding(labelHeight / 4, labelHeight / 4, labelHeight / 4, labelHeight / 4);
        clear.setImageResource(R.drawable.ic_close);
        clear.setOnClickListener(new ClickDispatcher(folder, 11));
        labelContainer.addView(clear);
        folder.labelContainer = labelContainer;
        folder.addView(labelContainer);

        folder.iconView = new ImageView(this);
        return folder;
    }

    /**
     * Recomputes the metrics from the screen size, the column count and the icon settings. The
     * desktop has colCount columns of square cells with half a cell of margin on each side; the
     * icon takes 56% of a cell plus the icon size setting.
     */
    public void calculateLayoutSizes() {
        screenWidth = LauncherUtils.getScreenWidth(this);
        screenHeight = LauncherUtils.getScreenHeight(this, this);
        int columns = Math.max(1, getColumnCount());
        cellSize = cellWidth = screenWidth / (columns + 1);
        cellHeight = cellWidth;
        rowHeight = cellHeight;
        cellGap = cellWidth * (56 + iconShapeSize) / 100;
        iconSize = cellGap;
        cellSpacing = cellGap;
        cellTopPadding = cellWidth * 8 / 100;
        maxDesktopPages = labelTextSize = 11 + fontSize;
        pagerIndicatorHeight = cellWidth * 40 / 100;
        desktopPadding = cellSize / 2;
        dockHeight = cellHeight + iconSize;
        dockIconCount = getDockColumnCount();
        statusBarHeight = topInset;
        desktopHeight = screenHeight - topInset - navBarHeight - dockHeight;
        rowCount = Math.max(1, (desktopHeight - desktopPadding - pagerIndicatorHeight) / cellHeight);
        gridRowCount = rowCount;
        gridColumnCount = columns;
    }

    /** Recomputes the metrics and sizes and places the desktop, the dock and the gutters. */
    public void updateDesktopLayout() {
        calculateLayoutSizes();
        desktopPager.getLayoutParams().height = desktopHeight;
        desktopPager.setY(topInset);
        dock.getLayoutParams().height = dockHeight;
        dock.setY(screenHeight - navBarHeight - dockHeight);
        pageIndicator.getLayoutParams().height = pagerIndicatorHeight;
        leftGutter.getLayoutParams().width = cellSize / 2;
        rightGutter.getLayoutParams().width = cellSize / 2;
        scrollGutter.getLayoutParams().width = cellSize / 2;
        desktopPager.requestLayout();
        dock.requestLayout();
    }

    /** Redraws the home screen after its contents or settings changed. */
    public void refreshViews() {
        for (PageLayout page : desktopPager.getPageViewList()) {
            page.requestLayout();
            page.invalidate();
        }
        dock.invalidate();
        widgetGrid.invalidate();
        pageIndicator.invalidate();
        if (getLauncherBase().getInEditMode()) {
            desktopPager.clearPageEditMode();
            dock.updateEditIcons(null);
            widgetGrid.updateEditIcons(null);
        }
    }

    /** Builds the home screen again from the database with the current settings. */
    public void reload() {
        loadSettings();
        applyThemeColors();
        calculateLayoutSizes();
        shortcuts = database.getShortcuts();
        iconList = database.getIconList();
        widgets = database.getWidgets();
        activityCreated = true;
        ViewCompat.requestApplyInsets(launcherBase);
    }

    /** Saves the home screen and lays it out again, e.g. after the column count changed. */
    public void refreshHomeGrid() {
        LauncherUtils.saveHomeLayout(desktopPager, dock);
        reload();
    }

    /** Stores a new column count (colCount) and the metrics that follow from it. */
    public void applyGridColumns() {
        prefs.putInt2(R.string.pref_key__col_count, colCount);
        calculateLayoutSizes();
    }

    public LauncherBaseView getLauncherBase() {
        return this.launcherBase;
    }

    public LauncherBaseView getWorkspace() {
        return this.launcherBase;
    }

    public LauncherBaseView getDesktop() {
        return this.launcherBase;
    }

    public WidgetCollector getAppCache() {
        return this.appCache;
    }

    /** The theme colour as six hex digits without '#'. */
    public String getThemeColor() {
        return this.themeColor;
    }

    public String getThemeColorHex() {
        return getThemeColor();
    }

    /** Colour of the notification badges, six hex digits. */
    public String getNotificationColor() {
        return "E53935";
    }

    public int getIconShapeNumber() {
        return this.iconShapeNumber;
    }

    public int getIconShapeSize() {
        return this.iconShapeSize;
    }

    public void setIconShapeSize(int size) {
        this.iconShapeSize = size;
        prefs.putInt2(R.string.pref_key__icon_shape_size, size);
    }

    public float getIconPadding() {
        return this.iconPadding;
    }

    public int getColumnCount() {
        return this.colCount;
    }

    public int getDockColumnCount() {
        return this.colCount;
    }

    public String getAppListType() {
        return this.appListType;
    }

    public void setAppListType(String type) {
        this.appListType = type;
    }

    /** No font files come with the app: every typeface name is the default typeface. */
    public void loadTypeface() {
        typeface = currentTypeface = widgetTypeface = launcherTypeface = Typeface.DEFAULT;
    }

    /**
     * Edit mode: the icons and widgets wobble and show their remove marks and handles (all but
     * the view being dragged), the edit toolbar shows, and an open folder shows its name editor.
     */
    public void enableEditMode(View view) {
        getLauncherBase().setInEditMode(true);
        discardButton.setVisibility(View.VISIBLE);
        editDoneButton.setVisibility(View.VISIBLE);
        discardButton.bringToFront();
        editDoneButton.bringToFront();
        for (PageLayout page : desktopPager.getPageViewList()) {
            page.updateEditIcons(view);
        }
        dock.updateEditIcons(view);
        widgetGrid.updateEditIcons(view);
        if (widgetLayer.editing) {
            widgetLayer.showEditor();
        }
    }

    /** Leaves edit mode: the marks, the wobble and the popup go, an open folder keeps its new name, the layout is saved. */
    public void exitEditMode() {
        getLauncherBase().setInEditMode(false);
        getLauncherBase().hidePopup();
        discardButton.setVisibility(View.GONE);
        editDoneButton.setVisibility(View.GONE);
        for (PageLayout page : desktopPager.getPageViewList()) {
            page.hideEditIcons();
        }
        dock.hideEditIcons();
        widgetGrid.hideEditIcons();
        if (widgetLayer.editing) {
            widgetLayer.saveLabel();
            widgetLayer.showLabel();
        }
        LauncherUtils.saveHomeLayout(desktopPager, dock);
    }

    /**
     * Back from the page on top of the overlay holder. Returns false when no page is open. The
     * settings screen, when a page was opened from it, shows again.
     */
    public boolean handleBackStack() {
        if (backStack.isEmpty()) {
            return false;
        }
        backStack.pop();
        if (!backStack.isEmpty() && "SETTING".equals(backStack.peek())) {
            backStack.pop();
            LauncherUtils.showSettingsPage();
        } else {
            LauncherUtils.clearOverlay();
        }
        return true;
    }

    /** Leaves the grid and icon settings pages; the home screen shows their changes. */
    public void closeSettings() {
        currentPage = null;
        settingsPage = null;
        activeSettingsPage = null;
        refreshViews();
    }

    public void closeOverlay() {
        LauncherUtils.clearOverlay();
    }

    /** Asks the system to uninstall the item's app; EditResultHandler removes its icons on success. */
    public void uninstallApp(LauncherItem item) {
        pendingUninstallApp = item;
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + item.packageName));
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        uninstallLauncher.launch(intent);
    }

    public void restartLauncher() {
        LauncherUtils.clearOverlay();
        recreate();
    }

    /** Asks the consent SDK for the consent state; ResultHandler starts the ads when allowed. */
    public void requestConsent() {
        consentHelper = new ConsentHelper();
        consentHelper.info = UserMessagingPlatform.getConsentInformation(this);
        final ResultHandler consentResult = new ResultHandler(this);
        final Launcher launcher = this;
        consentHelper.info.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(),
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(launcher, consentResult::onConsentInfoUpdate);
                    }
                },
                consentResult::onConsentInfoUpdate);
    }

    public void loadInterstitialAd() {
        InterstitialAd.load(this, INTERSTITIAL_AD_UNIT, new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
    }

    public void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    /** Starts the ads SDK once and loads the first interstitial. */
    public void initAds() {
        if (mobileAdsStarted.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this, new AdInitListener());
        loadInterstitialAd();
    }

    /** The pages have no banner slot in this build, so there is no banner to load or hide. */
    public void loadBannerAd() {
    }

    public void hideAdView() {
    }

    /**
     * Sets the colours of the light or dark theme (DrawState: panel, page background, text; the theme
     * colour) and tells the home screen to redraw.
     */
    public static void applyThemeColors() {
        Launcher launcher = instance;
        launcher.darkMode = launcher.prefs.getBoolean2(R.string.pref_key__dark_mode, true);
        DrawState.panelColor = launcher.darkMode ? "262626" : "E6E6E6";
        DrawState.backgroundColor = launcher.darkMode ? "000000" : "FFFFFF";
        DrawState.textColor = launcher.darkMode ? "FFFFFF" : "000000";
        DrawState.themeColor = launcher.getThemeColor();
        ThemeResources.accentColor = launcher.getThemeColor();
        ThemeResources.fontName = DrawState.textColor;
        if (launcher.desktopPager != null) {
            launcher.getAppCache().applyTheme(DrawState.themeColor, launcher.typeface);
            launcher.refreshViews();
        }
    }

    /** The search overlay opened from the page indicator's pill. */
    public static void showSearchOverlay(Launcher launcher) {
        LauncherUtils.showOverlay(new SearchOverlay().createView(), "SEARCH");
    }

    public static void onModeButtonClicked(Launcher launcher) {
        launcher.enableEditMode(null);
    }

    /**
     * The device credential asked for before the hidden apps list (request 241, started by the
     * "HIDDEN_APPS" setting): once confirmed, the list loads (widgetPicker is the page's CircleShape).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 241 && resultCode == RESULT_OK && widgetPicker instanceof CircleShape) {
            ((CircleShape) widgetPicker).run();
        }
    }
}
