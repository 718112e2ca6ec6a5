package alvaria.scifi.nextronlauncher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

import app.database.DatabaseHelper;
import app.desktop.FolderView;
import app.grid.GridSizePage;
import app.ixtevo.IconSettingsPage;
import app.launcher.actions.DesktopPager;
import app.launcher.actions.DockView;
import app.launcher.actions.HomePager;
import app.launcher.actions.PageIndicator;
import app.launcher.actions.StatusPollTask;
import app.launcher.actions.WidgetPage;
import app.search.AppDrawerSearch;
import app.wallpaper.WallpaperPage;
import player.control.SongsPage;
import weather.data.AppPreferences;
import weather.data.LauncherItem;
import weather.data.WidgetCollector;

/**
 * The home activity. Launcher.instance is the running one; almost every view of the app reads its
 * metrics, theme and views from here.
 */
public class Launcher extends ComponentActivity {
    public static Launcher instance;
    public static DatabaseHelper database;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Stack<String> backStack = new Stack<>();
    // Last minute, last hour and last day seen by the StatusPollTask, and its tick count.
    public static int firstLaunchCount = -1;
    public static int columnCountCache = -1;
    public static int pageCount = -1;
    public static int launchCount;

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
    public int pageTurnWidth;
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

    public StatusPollTask hideUiRunnable;
    public ActivityResultLauncher cropImageLauncher;
    public ActivityResultLauncher uninstallLauncher;

    // Ads and consent (stand-ins, see stubs/).
    public InterstitialAd interstitialAd;
    public ConsentHelper consentHelper;
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);

    /** Holds the consent information of the UMP SDK. */
    public static final class ConsentHelper {
        public ConsentInformation info;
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

    public String getThemeColor() {
        return this.themeColor;
    }

    public String getThemeColorHex() {
        return getThemeColor();
    }

    public String getNotificationColor() {
        return getThemeColor();
    }

    public int getIconShapeNumber() {
        return this.iconShapeNumber;
    }

    public int getIconShapeSize() {
        return this.iconShapeSize;
    }

    public void setIconShapeSize(int size) {
        this.iconShapeSize = size;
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

    public void loadTypeface() {
    }

    public void enableEditMode(View view) {
    }

    public void exitEditMode() {
    }

    public boolean handleBackStack() {
        return false;
    }

    public void closeSettings() {
    }

    public void closeOverlay() {
    }

    public void uninstallApp(LauncherItem item) {
    }

    public void restartLauncher() {
    }

    public void reload() {
    }

    public void refreshHomeGrid() {
    }

    public void refreshViews() {
    }

    public void applyGridColumns() {
    }

    public void calculateLayoutSizes() {
    }

    public void updateDesktopLayout() {
    }

    public void loadInterstitialAd() {
    }

    public void showInterstitialAd() {
    }

    public void initAds() {
    }

    public void loadBannerAd() {
    }

    public void hideAdView() {
    }

    public static void applyThemeColors() {
    }

    public static void showSearchOverlay(Launcher launcher) {
    }

    public static void onModeButtonClicked(Launcher launcher) {
        launcher.enableEditMode(null);
    }
}
