/*
 * Builds the app drawer's views inside the given parent and keeps its all-apps list in step with
 * the launcher's app data. The constructor puts a search box across the top. Below it are two
 * panes of the same size: a search pane, hidden at first, that holds a recent/results grid, and an
 * all-apps pane that holds the sectioned list, a letter scroller and a loading overlay. setApps
 * groups the apps into letter sections and passes them to updateAdapter and the scroller.
 * SearchResultsListener calls setApps again whenever the app state reports a new list.
 * refreshVisibleItems redraws on-screen cells, and scrollToSection jumps to a section.
 */
package app.search;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.paint.AlphabetScrollView;
import app.paint.AppListAdapter;
import app.paint.AppTouchListener;
import app.paint.AppViewHolder;
import app.paint.SearchBoxView;

import app.cache.BitmapCache;

import app.gridview.AppGridHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.listview.AppListHolder;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;
import alvaria.scifi.nextronlauncher.util.WrapContentGridLayoutManager;

import androidx.core.content.res.ResourcesCompat;

import util.PathUtils;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

/**
 * Every view is built from Launcher.instance, so it must exist before construction. Screen size
 * and insets are read once here, so the layout does not follow later changes to them.
 */
public final class AppDrawerSearch {

    public final SearchBoxView searchBox;
    public final LoadingOverlayView loadingView;
    public final RelativeLayout searchLayout, allAppsLayout;
    public final RecyclerView recentRecycler, allAppsRecycler;
    public final WrapContentGridLayoutManager recentLayoutManager, allAppsLayoutManager;
    /**
     * updateAdapter sets to null whichever of these does not match the current list type, so after
     * it runs at most one is in use.
     */
    public AppListAdapter gridAdapter, listAdapter;
    public final AppListAdapter recentAdapter;
    /**
     * Raw list of LauncherItem from the last non-null setApps call; it stays null until such a
     * list arrives. SearchTextWatcher filters it by name.
     */
    public List apps;
    /**
     * Holds the first characters already seen in the current grouping pass; the result of add
     * decides whether a new section starts.
     */
    public final LinkedHashSet<String> sectionLetters = new LinkedHashSet<>();
    /**
     * Holds one map per section in first-seen order, with keys ALPHABET_SECTION_INDEX (position in
     * apps of the section's first item), SECTION_ALPHABET and SECTION_LIST. It is cleared and
     * refilled in place, so the adapters and the scroller always receive this same instance.
     */
    public final LinkedList<Map<String, Object>> sections = new LinkedList<>();
    /**
     * 92% of the screen width; the remaining 8% is the letter width given to the scroller.
     */
    public final int allAppsWidth;
    public final AlphabetScrollView alphabetScroller;
    public final TextView recentLabel;
    /**
     * Reused buffer for drawer search matches; SearchTextWatcher clears and refills it on every
     * text change.
     */
    public final ArrayList<LauncherItem> searchResults = new ArrayList<>();

    public AppDrawerSearch(RelativeLayout parent) {
        RelativeLayout content = new RelativeLayout(Launcher.instance);
        content.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(content);
        // Example: screenHeight 2000, topInset 60 and navBarHeight 120 give searchHeight 120 and
        // searchLayoutHeight 2000 - 60 - 120 - 120 = 1700, the height used by the search pane, the
        // all-apps pane and the loading overlay.
        int searchHeight = Launcher.instance.screenHeight * 6 / 100;
        int searchLayoutHeight = Launcher.instance.screenHeight - Launcher.instance.topInset - Launcher.instance.navBarHeight - searchHeight;
        searchBox = new SearchBoxView(Launcher.instance);
        searchBox.searchOpen = false;
        searchBox.context = Launcher.instance;
        searchBox.setWillNotDraw(false);
        TextPaint hintPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        searchBox.textPaint = hintPaint;
        int hintTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0F, searchBox.getResources().getDisplayMetrics());
        hintPaint.setColor(Color.parseColor("#E8E8E8"));
        hintPaint.setTextSize(hintTextSize);
        hintPaint.setTextAlign(Paint.Align.LEFT);
        Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        searchBox.paint = outlinePaint;
        outlinePaint.setStrokeWidth(2.0F);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        searchBox.searchBoxRect = new RectF();
        searchBox.searchIconRect = new RectF();
        searchBox.closeIconRect = new RectF();
        searchBox.appsButtonRect = new RectF();
        searchBox.gridButtonRect = new RectF();
        searchBox.listButtonRect = new RectF();
        searchBox.settingsButtonRect = new RectF();
        searchBox.hintText = Launcher.instance.getResources().getString(R.string.search);
        Resources resources = Launcher.instance.getResources();
        searchBox.searchIcon = ResourcesCompat.getDrawable(resources, R.drawable.search, null);
        searchBox.closeIcon = ResourcesCompat.getDrawable(Launcher.instance.getResources(), R.drawable.ic_cancel, null);
        searchBox.backIcon = ResourcesCompat.getDrawable(Launcher.instance.getResources(), R.drawable.ic_back, null);
        searchBox.gridIconSelected = ResourcesCompat.getDrawable(Launcher.instance.getResources(), R.drawable.ic_grid_apps_active, null);
        searchBox.gridIconUnselected = ResourcesCompat.getDrawable(Launcher.instance.getResources(), R.drawable.ic_grid_apps, null);
        searchBox.listIconSelected = ResourcesCompat.getDrawable(Launcher.instance.getResources(), R.drawable.ic_list_apps_active, null);
        searchBox.listIconUnselected = ResourcesCompat.getDrawable(Launcher.instance.getResources(), R.drawable.ic_list_apps, null);
        searchBox.appsIcon = ResourcesCompat.getDrawable(Launcher.instance.getResources(), R.drawable.ic_refresh, null);
        searchBox.settingsIcon = ResourcesCompat.getDrawable(Launcher.instance.getResources(), R.drawable.ic_overflow_settings, null);
        searchBox.layoutType = Launcher.instance.getAppListType();
        searchBox.setOnTouchListener(new AppTouchListener(Launcher.instance, searchBox, 1));
        searchBox.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, searchHeight));
        // The box sits just under the top inset, and both panes start at topInset + searchHeight,
        // directly below it.
        searchBox.setY(Launcher.instance.topInset);
        content.addView(searchBox);

        searchLayout = new RelativeLayout(Launcher.instance);
        searchLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, searchLayoutHeight));
        searchLayout.setY(Launcher.instance.topInset + searchHeight);
        content.addView(searchLayout);
        // Both panes cover the same rectangle; this one starts hidden so that the all-apps pane
        // shows first.
        searchLayout.setVisibility(View.GONE);

        int recentLabelHeight = LauncherUtils.dpToPx(30.0F);
        recentLabel = new TextView(Launcher.instance);
        recentLabel.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, recentLabelHeight));
        recentLabel.setGravity(Gravity.CENTER_VERTICAL);

        recentLabel.setTextSize(11.0F);
        // The left padding is three quarters of the label height; for example, 30 px at density 1
        // gives 22.5, which the int cast turns into 22 px.
        recentLabel.setPadding((int) (0.75 * recentLabelHeight), 0, 0, 0);
        recentLabel.setTypeface(Launcher.instance.typeface);
        PathUtils.setTextFromResource(Launcher.instance, R.string.recent_apps, recentLabel);
        searchLayout.addView(recentLabel);
        recentRecycler = new RecyclerView(Launcher.instance, null);
        recentRecycler.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, searchLayoutHeight - recentLabelHeight));
        // The grid is placed right under the label and shortened by the label's height, so that
        // both fit within searchLayoutHeight.
        recentRecycler.setY(recentLabelHeight);
        searchLayout.addView(recentRecycler);

        // Four columns; orientation 1 is vertical.
        recentLayoutManager = new WrapContentGridLayoutManager(4);
        recentLayoutManager.setOrientation(1);
        recentRecycler.setLayoutManager(recentLayoutManager);
        recentAdapter = new AppListAdapter(0);
        recentRecycler.setAdapter(recentAdapter);

        // The listener only keeps a back-reference to this drawer.
        searchBox.setOnSearchBoxButtonsListener(new SearchResultsListener(this));

        allAppsLayout = new RelativeLayout(Launcher.instance);
        allAppsLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, searchLayoutHeight));
        allAppsLayout.setY(Launcher.instance.topInset + searchHeight);
        content.addView(allAppsLayout);
        allAppsWidth = Launcher.instance.screenWidth * 92 / 100;
        allAppsRecycler = new RecyclerView(Launcher.instance, null);
        allAppsRecycler.setLayoutParams(new RelativeLayout.LayoutParams(allAppsWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        // With clipToPadding off, rows can scroll into the padding. The padding arguments are
        // left, top, right, bottom, and only the last is non-zero, so searchHeight pixels of space
        // follow the final row.
        allAppsRecycler.setClipToPadding(false);
        int allAppsDrawRight = 0;
        int allAppsDrawLeft = 0;
        int allAppsDrawBottom = searchHeight;
        int allAppsDrawTop = 0;
        allAppsRecycler.setPadding(allAppsDrawTop, allAppsDrawRight, allAppsDrawLeft, allAppsDrawBottom);
        allAppsLayout.addView(allAppsRecycler);

        // A single span, so every adapter row takes the full list width.
        allAppsLayoutManager = new WrapContentGridLayoutManager(1);
        allAppsLayoutManager.setOrientation(1);
        allAppsRecycler.setLayoutManager(allAppsLayoutManager);

        // If the stored type matches neither string, no adapter is attached here; updateAdapter
        // follows the same rule later.
        if (Launcher.instance.getAppListType().equals("GRID_TYPE")) {
            gridAdapter = new AppListAdapter(allAppsWidth, 1, sections);
            allAppsRecycler.setAdapter(gridAdapter);
        } else if (Launcher.instance.getAppListType().equals("LIST_TYPE")) {
            listAdapter = new AppListAdapter(allAppsWidth, 2, sections);
            allAppsRecycler.setAdapter(listAdapter);
        }

        // The letter column is 8% of the width, but the view is four times that wide and aligned
        // to the right edge. For example, screenWidth 1080 gives 86 px letters and a 344 px view
        // at x = 736, which overlaps the list, whose right edge is at 993.
        int alphabetScrollWidth = Launcher.instance.screenWidth * 8 / 100;
        alphabetScroller = new AlphabetScrollView(Launcher.instance);
        alphabetScroller.selectedIndex = 0;
        alphabetScroller.selectedLetter = "";
        alphabetScroller.touching = false;
        alphabetScroller.letterWidth = alphabetScrollWidth;
        Paint scrollerStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        alphabetScroller.strokePaint = scrollerStrokePaint;
        scrollerStrokePaint.setStrokeWidth(2.0F);
        scrollerStrokePaint.setStyle(Paint.Style.STROKE);
        scrollerStrokePaint.setColor(Color.WHITE);
        TextPaint letterPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        alphabetScroller.letterPaint = letterPaint;
        int letterTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11.0F, alphabetScroller.getResources().getDisplayMetrics());
        letterPaint.setColor(Color.WHITE);
        letterPaint.setTextSize(letterTextSize);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        TextPaint bubblePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        alphabetScroller.bubblePaint = bubblePaint;
        int bubbleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17.0F, alphabetScroller.getResources().getDisplayMetrics());
        bubblePaint.setColor(Color.WHITE);
        bubblePaint.setTextSize(bubbleTextSize);
        bubblePaint.setTextAlign(Paint.Align.CENTER);
        alphabetScroller.path = new Path();
        alphabetScroller.letterBounds = new Rect();
        alphabetScroller.bubbleBounds = new Rect();
        alphabetScroller.bubbleRect = new RectF();
        // The scroller handles its own touch events.
        alphabetScroller.setOnTouchListener(alphabetScroller);
        alphabetScroller.setLayoutParams(new ViewGroup.LayoutParams(alphabetScrollWidth * 4, ViewGroup.LayoutParams.MATCH_PARENT));
        allAppsLayout.addView(alphabetScroller);

        alphabetScroller.setX(Launcher.instance.screenWidth - alphabetScrollWidth * 4);
        // This BitmapCache, built with this drawer, receives the scroller's letter events.
        alphabetScroller.setOnAllAppsAlphabetListener(new BitmapCache(this, 4));
        // The overlay covers the all-apps pane and is clickable, so it takes taps meant for the
        // list underneath until setApps hides it.
        loadingView = new LoadingOverlayView(Launcher.instance);
        loadingView.setWillNotDraw(false);
        loadingView.context = Launcher.instance;
        TextPaint loadingPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        loadingView.paint = loadingPaint;
        int loadingTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0F, loadingView.getResources().getDisplayMetrics());
        loadingPaint.setColor(Color.WHITE);
        loadingPaint.setTextSize(loadingTextSize);
        loadingPaint.setTextAlign(Paint.Align.CENTER);
        Paint loadingStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        loadingStrokePaint.setStrokeWidth(5.0F);
        loadingStrokePaint.setStyle(Paint.Style.STROKE);
        loadingStrokePaint.setColor(Color.WHITE);
        loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, searchLayoutHeight));
        loadingView.setClickable(true);
        allAppsLayout.addView(loadingView);

        // Starts from whatever list the app state already holds. If that list is null, setApps
        // does nothing and the overlay stays visible until the listener set below delivers a list.
        setApps(WeatherManager.getInstance().appState.items);

        // Commits only when selectedPackages is empty, the same condition SearchResultsListener
        // checks before saving.
        if(Launcher.instance.selectedPackages.size() == 0) {
            Launcher.database.commit();
        }

        // Stores this drawer on the app cache, but only if a cache exists.
        if (Launcher.instance.getAppCache() != null) {
            Launcher.instance.getAppCache().drawerSearch = this;
        }

        // Later app-list updates arrive through onResultsUpdated, which calls setApps again.
        WeatherManager.getInstance().appState.listener = new SearchResultsListener(this);
    }

    /**
     * Regroups the apps into sections and pushes them to the all-apps adapter and the scroller. A
     * null list is ignored, which leaves the old sections and the overlay's visibility unchanged.
     */
    public final void setApps(List apps) {
        if (apps != null) {
            loadingView.setVisibility(View.INVISIBLE);
            this.apps = apps;
            sectionLetters.clear();
            sections.clear();
            // Matches one ASCII digit, so any app whose name starts with 0-9 is filed under #.
            final Pattern p = Pattern.compile("[0-9]");
            List<LauncherItem> sectionList = null;
            int sectionCount = 0;
            if (apps.size() > 0) {
                // A new section starts only when a character is seen for the first time; otherwise
                // the item joins the section opened most recently. With sorted names this groups
                // by letter: apple, Avocado, 9gag, Bee give A (index 0, two items), # (index 2)
                // and B (index 3). In an unsorted list, a letter seen again after a different one
                // is added to the current section.
                for (int i = 0; i < apps.size(); i++) {
                    LauncherItem item = (LauncherItem) apps.get(i);
                    String sectionLetter = "";
                    // Names that are null or empty all go into the "." section.
                    if (item.name != null && !item.name.isEmpty()) {
                        sectionLetter = item.name.substring(0, 1).toUpperCase();
                    } else sectionLetter = ".";
                    if (p.matcher(sectionLetter).matches()) {
                        sectionLetter = "#";
                    }
                    if (sectionLetters.add(sectionLetter)) {
                        sectionList = new ArrayList<>();
                        Map<String, Object> sectionMap = new HashMap<>();
                        sectionMap.put("ALPHABET_SECTION_INDEX", i);
                        sectionMap.put("SECTION_ALPHABET", sectionLetter);
                        sectionMap.put("SECTION_LIST", sectionList);
                        // sectionCount always equals the list's size at this point, so this call
                        // appends.
                        sections.add(sectionCount, sectionMap);
                        sectionCount++;
                    }
                    // sectionList is already set on the first pass, because the set was just
                    // cleared.
                    if (sectionList != null) sectionList.add(item);
                }
            }
            // The adapter is refreshed first, then the scroller gets the same finished sections.
            updateAdapter();
            alphabetScroller.setAlphabetList(sections);
        }
    }

    /**
     * Redraws the cells now on screen without rebinding any data, for the active all-apps type and
     * then for the recent grid. Each loop walks from the first to the last visible position. A
     * position whose holder is missing or of another type fails the instanceof check and is
     * skipped.
     */
    public final void refreshVisibleItems() {
        if (Launcher.instance.getAppListType().equals("GRID_TYPE")) {
            if (allAppsRecycler != null && allAppsLayoutManager != null) {
                int firstVisibleItem = allAppsLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = allAppsLayoutManager.findLastVisibleItemPosition();
                for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                    if (allAppsRecycler.findViewHolderForAdapterPosition(i) instanceof AppGridHolder) {
                        AppGridHolder v = (AppGridHolder) allAppsRecycler.findViewHolderForAdapterPosition(i);
                        if (v != null && v.gridView != null) {
                            v.gridView.invalidate();
                        }
                    }
                }
            }
        } else if (Launcher.instance.getAppListType().equals("LIST_TYPE")) {
            if (allAppsRecycler != null && allAppsLayoutManager != null) {
                int firstVisibleItem = allAppsLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = allAppsLayoutManager.findLastVisibleItemPosition();
                for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                    if (allAppsRecycler.findViewHolderForAdapterPosition(i) instanceof AppListHolder) {
                        AppListHolder v = (AppListHolder) allAppsRecycler.findViewHolderForAdapterPosition(i);
                        if (v != null && v.listView != null) {
                            v.listView.invalidate();
                        }
                    }
                }
            }
        }

        // The recent grid is redrawn whatever the list type is.
        if (recentAdapter != null && recentRecycler != null && recentLayoutManager != null) {
            int firstVisibleItem = recentLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = recentLayoutManager.findLastVisibleItemPosition();
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                if (recentRecycler.findViewHolderForAdapterPosition(i) instanceof AppViewHolder) {
                    AppViewHolder v = (AppViewHolder) recentRecycler.findViewHolderForAdapterPosition(i);
                    if (v != null && v.appView != null) {
                        v.appView.invalidate();
                    }
                }
            }
        }
    }

    /**
     * Attaches the adapter for the current list type: an existing one gets the new sections, or a
     * new one is built. It then drops the adapter for the other type, so switching back later
     * builds a fresh one. An unknown type leaves both adapters and the recycler as they are.
     */
    public final void updateAdapter() {
        if (Launcher.instance.getAppListType().equals("GRID_TYPE")) {
            if (gridAdapter != null) {
                allAppsRecycler.setAdapter(gridAdapter);
                gridAdapter.setItems(sections);
            } else {
                gridAdapter = new AppListAdapter(allAppsWidth, 1, sections);
                allAppsRecycler.setAdapter(gridAdapter);
            }
            listAdapter = null;
        } else if (Launcher.instance.getAppListType().equals("LIST_TYPE")) {
            if (listAdapter != null) {
                allAppsRecycler.setAdapter(listAdapter);
                listAdapter.setItems(sections);
            } else {
                listAdapter = new AppListAdapter(allAppsWidth, 2, sections);
                allAppsRecycler.setAdapter(listAdapter);
            }
            gridAdapter = null;
        }
    }

    /**
     * Scrolls the all-apps list so the row of the given section (one row per letter) is at the
     * top.
     */
    public final void scrollToSection(int sectionIndex) {
        allAppsLayoutManager.scrollToPositionWithOffset(sectionIndex, 0);
    }
}
