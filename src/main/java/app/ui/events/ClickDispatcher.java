/*
 * Routes a click to a handler chosen by the integer action given at construction, with target
 * holding the object that handler works on. Most actions cast target to a page type and close it,
 * or leave edit mode on the shared Launcher instance. Others dismiss a dialog, restart the
 * launcher or save preferences. Action 3 opens a folder: it fills the shared folder view with the
 * clicked item's children, nine per page, and zooms the folder panel in from the item's cell while
 * hiding the desktop, dock and page indicator.
 */
package app.ui.events;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.Stack;

import app.desktop.DesktopPager;
import app.desktop.FolderBackground;
import app.desktop.FolderView;
import app.desktop.PageIndicator;
import app.desktop2.DesktopShortcutsPage;
import app.desktop2.WidgetPickerPage;
import app.grid.GridSizePage;
import app.language.LanguagePage;
import app.launcher.actions.CellItemView;
import app.launcher.actions.GridPagesAdapter;
import app.launcher.actions.PageLayout;
import app.lock.SecurityQuestionPage;
import app.pages.ContentPage;
import app.launcher.theme.PaintUtils;
import app.settings.SettingsPage;
import app.util.compat.CompatUtils;
import player.control.SongsPage;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.PageType;
import weather.data.WeatherManager;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

// Click listener that runs the handler selected by the action index on the target object.
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Each case casts this to the type it needs, so a target of another type throws
     * ClassCastException on click; action 3 ignores it and uses the clicked view instead.
     */
    public final Object target;
    /**
     * Selects the case in onClick; any value without its own case, including values below 3, runs
     * the default widget picker close.
     */
    public final int action;

    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 3:
                // The folder opens only when a launcher instance exists and edit mode is off; the
                // clicked view must be a CellItemView or the cast below throws.
                if (Launcher.instance != null && !Launcher.instance.getLauncherBase().getInEditMode()) {
                    FolderView folderView = Launcher.instance.widgetLayer;
                    CellItemView cellItemView = (CellItemView) view;
                    // The clicked cell becomes both the folder's target and item view, and its
                    // item and name are copied in so the editor and label show the same text.
                    folderView.targetView = cellItemView;
                    folderView.itemView = cellItemView;
                    LauncherItem item = cellItemView.getItem();
                    folderView.item = item;
                    folderView.label = item.name;

                    folderView.nameEditor.setText(folderView.label);
                    folderView.labelView.setText(folderView.label);
                    folderView.itemView.setVisibility(View.INVISIBLE);

                    // Chooses between the name editor and the plain label for the folder title.
                    if (Launcher.instance.getLauncherBase().getInEditMode()) {
                        folderView.showEditor();
                    } else {
                        folderView.showLabel();
                    }


                    // Half of startTop seeds all four pager touch positions; for example, startTop
                    // 300 sets them to 150, while pendingPage takes startLeft.
                    int halfStartTop = folderView.startTop / 2;
                    DesktopPager dvPager = folderView.desktop;
                    PageIndicator pageIndicator = folderView.pageIndicator;
                    List<LauncherItem> data = folderView.item.children;

                    dvPager.dragStartPage = 3;
                    dvPager.dragStartIndex = 3;
                    dvPager.lastTouchX = halfStartTop;
                    dvPager.lastTouchY = halfStartTop;
                    dvPager.downX = halfStartTop;
                    dvPager.downY = halfStartTop;
                    dvPager.pendingPage = folderView.startLeft;

                    // Configure Pager Adapter
                    dvPager.setAdapter(dvPager.pageController = new GridPagesAdapter(dvPager));

                    // childIndex walks the children and pageNumber counts the pages added; an
                    // empty list gives lastChild -1, so no page is added.
                    int childIndex = 0;
                    int pageNumber = 0;
                    int lastChild = data.size() - 1;
                    // Each pass adds one page and places up to nine children, filling a column's
                    // three rows before the next column; 11 children give two pages, the second
                    // holding children 9 and 10 at column 0, rows 0 and 1.
                    while (childIndex <= lastChild) {
                        final int currentPosition = dvPager.getCurrentItem();

                        // Add a page to the end and move to the next
                        dvPager.pageController.addPage();
                        // Moves to the page just added, one after the current item.
                        dvPager.setCurrentItem(currentPosition + 1);

                        PageLayout pagerPage = (PageLayout) dvPager.getPageViewList().get(pageNumber);

                        // The new page is emptied before items are placed in it.
                        pagerPage.removeAllViews();

                        for (int column = 0; column < 3; column++) {
                            for (int row = 0; row < 3; row++) {
                                if (childIndex <= lastChild) {
                                    data.get(childIndex).row = row;
                                    data.get(childIndex).column = column;
                                    final LauncherItem gridItem = data.get(childIndex);

                                    // When no view is created, the child still takes its row and
                                    // column and childIndex still advances, so that cell stays
                                    // empty and the loop cannot stall.
                                    final CellItemView gridItemView = CompatUtils.createItemView(dvPager.getContext(), dvPager, 3, gridItem, Boolean.TRUE);
                                    if (gridItemView != null) {
                                        // Placed children are marked as group items; their row and
                                        // column were already rewritten to their folder cell.
                                        gridItem.screen = PageType.Group;

                                        PageLayout pageLayout = (PageLayout) dvPager.pageViews.get(pageNumber);

                                        pageLayout.addItemView(gridItemView, gridItem.row, gridItem.column, gridItem.spanWidth, gridItem.spanHeight);
                                    }
                                    childIndex++;
                                }
                            }
                        }
                        pageNumber++;
                    }

                    // The indicator is bound only after every page has been added.
                    pageIndicator.setViewPager(dvPager);

                    // Show the first page once all pages are filled
                    dvPager.setCurrentItem(0);
                    folderView.setVisibility(View.VISIBLE);
                    folderView.desktop.setVisibility(View.VISIBLE);

                    // The zoom origin is the item's cell on the current desktop page or dock, plus
                    // the cell view's centre and the container's Y offset; for any other screen,
                    // lastX and lastY keep their earlier values.
                    if (folderView.item.screen.equals(PageType.Desktop)) {
                        folderView.lastX = Launcher.instance.desktopPager.getCurrentPageView().cellRects[folderView.item.row][folderView.item.column].left + cellItemView.getViewCenterX();
                        folderView.lastY = Launcher.instance.desktopPager.getCurrentPageView().cellRects[folderView.item.row][folderView.item.column].top + cellItemView.getViewCenterY() + (int) Launcher.instance.desktopPager.getY();
                    } else if (folderView.item.screen.equals(PageType.Dock)) {
                        folderView.lastX = Launcher.instance.dock.cellRects[folderView.item.row][folderView.item.column].left + cellItemView.getViewCenterX();
                        folderView.lastY = Launcher.instance.dock.cellRects[folderView.item.row][folderView.item.column].top + cellItemView.getViewCenterY() + (int) Launcher.instance.dock.getY();
                    }
                    folderView.editing = true;

                    FolderBackground background = folderView.groupBackground;
                    background.targetX = folderView.lastX;
                    background.targetY = folderView.lastY;

                    // Scales from 0 to 1 on both axes around the absolute point targetX, targetY
                    // over 200 ms, and fillAfter keeps the full size once it ends.
                    background.openAnimation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.ABSOLUTE, background.targetX, ScaleAnimation.ABSOLUTE, background.targetY);
                    background.openAnimation.setDuration(200);
                    background.openAnimation.setFillAfter(true);
                    background.setAnimation(background.openAnimation);
                    // Closing the folder hid the panel; it shows again as it zooms in.
                    background.setVisibility(View.VISIBLE);
                    // The desktop, dock and page indicator stay hidden while the folder is shown.
                    Launcher.instance.desktopPager.setVisibility(View.INVISIBLE);
                    Launcher.instance.dock.setVisibility(View.INVISIBLE);
                    Launcher.instance.pageIndicator.setVisibility(View.INVISIBLE);

                    // Both background colours come from PaintUtils.appendColor with the same
                    // prefix, and the last value is a third of labelPadding; padding 30 gives
                    // (int) 9.9, so 9.
                    LauncherUtils.applyBackground(folderView.labelContainer, PaintUtils.appendColor(Launcher.instance, new StringBuilder("99")), PaintUtils.appendColor(Launcher.instance, new StringBuilder("99")), 0, (int) (folderView.labelPadding * 0.33f));
                }

                break;
            // Actions 4, 5, 6 and 10 only leave edit mode and do nothing when it is off; 4 and 10
            // still cast target, so a non-adapter target throws.
            case 4:
                GridPagesAdapter gridPagesAdapter = (GridPagesAdapter) target;
                if (Launcher.instance.getLauncherBase().getInEditMode()) {
                    Launcher.instance.exitEditMode();
                }
                break;
            case 5:
                if (Launcher.instance.getLauncherBase().getInEditMode()) {
                    Launcher.instance.exitEditMode();
                }
                break;
            case 6:
                if (Launcher.instance.getLauncherBase().getInEditMode()) {
                    Launcher.instance.exitEditMode();
                }
                break;
            case 7:
                SettingsPage settingsPage = (SettingsPage) target;
                settingsPage.close();
                break;
            case 8:
                // The preference recording that the terms dialog is open is set to false before
                // the dialog is dismissed.
                WeatherManager.getInstance().preferences.putBoolean2(R.string.pref_key__is_term_condition_dialog_open, false);
                LauncherUtils.dismissDialog();
                break;
            case 9:
                // Uses the same guard as action 3: nothing happens without a launcher instance or
                // in edit mode.
                if (Launcher.instance != null && !Launcher.instance.getLauncherBase().getInEditMode()) {
                    LauncherUtils.handleLauncherClick();
                }
                break;
            case 10:
                GridPagesAdapter gridPagesAdapter1 = (GridPagesAdapter) target;
                if (Launcher.instance.getLauncherBase().getInEditMode()) {
                    Launcher.instance.exitEditMode();
                }
                break;
            case 11:
                FolderView folderView2 = (FolderView) target;
                // saveLabel runs with the editor text cleared, then the editor container is hidden
                // and the plain label shown.
                folderView2.nameEditor.setText("");
                folderView2.saveLabel();
                folderView2.labelContainer.setVisibility(View.GONE);
                folderView2.labelView.setVisibility(View.VISIBLE);
                break;
            case 12:
                SongsPage songsPage = (SongsPage) target;
                songsPage.close();
                break;
            case 13:
                // The interstitial ad is requested before the content page closes.
                Launcher.instance.showInterstitialAd();
                ContentPage contentPage = (ContentPage) target;
                contentPage.close();
                break;
            case 14:
                GridSizePage gridSizePage = (GridSizePage) target;
                gridSizePage.close();
                break;
            case 15:
                LanguagePage languagePage = (LanguagePage) target;
                languagePage.close();
                break;
            case 16:
                LauncherUtils.dismissDialog();
                // The dialog is dismissed before the launcher restarts.
                Launcher.instance.restartLauncher();
                break;
            case 17:
                LanguagePage languagePage2 = (LanguagePage) target;
                // The flag is read through the page's preferences but reset through the
                // launcher's; when it was set, the launcher restarts, otherwise the back stack is
                // handled.
                if (languagePage2.preferences.getBoolean(R.string.pref_key__is_language_changed, false)) {
                    Launcher.instance.preferences.putBoolean2(R.string.pref_key__is_language_changed, false);
                    Launcher.instance.restartLauncher();
                } else {
                    Launcher.instance.handleBackStack();
                }
                break;
            case 18:
                SecurityQuestionPage securityPage = (SecurityQuestionPage) target;
                // An empty answer only shows a toast and saves nothing; the literal 1 is
                // Toast.LENGTH_LONG.
                if (securityPage.answerInput.getText().toString().equals("")) {
                    Toast.makeText(securityPage.activity, securityPage.activity.getResources().getString(R.string.plsProvideAnswer), 1).show();
                } else {
                    // A non-empty answer is saved as typed, without trimming, and then three flags
                    // are set to true.
                    securityPage.preferences.putString(R.string.pref_key__saved_security_answer, securityPage.answerInput.getText().toString());
                    Toast.makeText(securityPage.activity, securityPage.activity.getResources().getString(R.string.savedSuccessfully), 1).show();
                    securityPage.preferences.putBoolean2(R.string.pref_key__is_app_lock_done, true);
                    securityPage.preferences.putBoolean2(R.string.pref_key__is_first_time_initialize, true);
                    securityPage.preferences.putBoolean2(R.string.pref_key__is_password_changed, true);
                    // The top back stack entry is removed, if there is one, before the page built
                    // from SettingsPage(2) is shown under its tag.
                    Stack backStack = Launcher.backStack;
                    if (backStack != null && !backStack.isEmpty()) {
                        backStack.pop();
                    }
                    LauncherUtils.showPage((ViewGroup) new SettingsPage(2).buildView(), "SETTING_LOCKED_APP_VIEW");
                }
                break;
            case 19:
                SettingsPage settingsPage2 = (SettingsPage) target;
                settingsPage2.close();
                break;
            case 20:
                ContentPage contentPage2 = (ContentPage) target;
                contentPage2.close();
                break;
            case 21:
                Snackbar snackbar = (Snackbar) target;
                snackbar.dismiss();
                break;
            case 22:
                DesktopShortcutsPage desktopShortcutsPage = (DesktopShortcutsPage) target;
                desktopShortcutsPage.close();
                break;
            default:
                // Reached for every action value without a case above.
                WidgetPickerPage widgetPickerPage = (WidgetPickerPage) target;
                widgetPickerPage.close();
        }
    }
}
