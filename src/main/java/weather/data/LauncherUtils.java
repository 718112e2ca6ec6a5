/*
 * Static helpers for a launcher activity reached through Launcher.instance: device readings
 * (battery, storage, RAM, screen size, network), GradientDrawable styling, overlay pages, app
 * launching, and saving the home, dock, folder and widget layouts. showOverlay puts overlay pages
 * into Launcher.instance.fragmentHolder and pushes their type names on Launcher.backStack;
 * clearOverlay removes them all at once. Layout saving builds multi-row INSERT statements from the
 * views on screen, with appendIcon and appendWidget writing the row tuples, then deletes and
 * refills the home and widget tables in Launcher.database.db. launchItem sends hidden apps to a
 * lock screen and all others to startAppActivity, which closes overlays and records the app only
 * after startActivity returns without throwing. applyTheme passes a preset to applySettings, which
 * writes preferences and launcher fields, replaces both tables and regenerates the wallpaper as
 * its last step.
 */
package weather.data;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowCompat;
import androidx.palette.graphics.Palette;

import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import animation.AnimationEndAction;

import app.drawing.PaletteView;

import app.homescreen.layout.HomeLayoutPreset;

import app.launcher.actions.CellItemView;
import app.launcher.actions.DesktopPager;
import app.launcher.actions.DockView;
import app.launcher.actions.GridPagesAdapter;
import app.launcher.actions.PageLayout;
import app.launcher.actions.PageLayoutParams;
import app.launcher.actions.WidgetPage;

import app.ui.events.ClickDispatcher;

import app.util.compat.CompatUtils;

import app.util.AppComparator;
import flags.BitFlags;

import app.database.DatabaseHelper;


import haptics.VibrationDuration;

import app.icon.IconLoader;

import lockscreen.LockScreen;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

import paths.PathUtils;

import app.settings2.SettingsScreen;

import strings.StringUtils;

import themes.ThemeCatalog;

import app.paint.PaintUtils;

import app.weather.WeatherScreen;

/**
 * Declared abstract and holds only static members, so it is used through the class name and is not
 * instantiated directly.
 */
public abstract class LauncherUtils {

	/**
	 * A single AppComparator created when the class loads and shared by every caller that reads
	 * this field.
	 */
	public static final AppComparator sharedInstance = new AppComparator();

	public static int randomInt(int maxVal) {
		// Creates a new Random on each call and returns a value from 0 to maxVal - 1; maxVal must
		// be positive, or nextInt throws IllegalArgumentException.
		return new Random().nextInt(maxVal);
	}

	public static int randomDecrease(int maxVal) {
		// nextInt(6) yields 0..5, so the result lies between maxVal - 7 and maxVal - 2; for maxVal
		// 20 that is 13 to 18.
		return maxVal - 2 - new Random().nextInt(6);
	}

	public static int randomIncrease(int maxVal) {
		// The result lies between maxVal + 3 and maxVal + 8; for maxVal 20 that is 23 to 28.
		return maxVal + 3 + new Random().nextInt(6);
	}

	public static String formatFileSize(long size) {
		// Zero and negative sizes return "0" with no unit, which also keeps log10 away from
		// non-positive input.
		if (size <= 0) {
			return "0";
		}
		final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
		// digitGroups is the whole part of the base-1024 logarithm and picks the unit: 1536 gives
		// 1.058, truncated to 1, which selects KB.
		int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
		// The pattern keeps at most one decimal digit and drops a zero fraction: 1536 / 1024 = 1.5
		// gives "1.5 KB", and 1048576 gives "1 MB".
		return new DecimalFormat("###0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	}

	public static long getAvailableInternalStorage() {
		StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
		// The int-returning StatFs getters are stored in long variables before the multiplication,
		// so the product of blocks and block size is computed in long arithmetic.
		long blockSize = statFs.getBlockSize();
		long availableBlocks = statFs.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/**
	 * Total size of the data partition, using the long-returning StatFs getters.
	 */
	public static long getTotalInternalStorage() {
		StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
		return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
	}

	/**
	 * Total size of the external storage root, computed the same way as the available internal
	 * figure.
	 */
	public static long getTotalExternalStorage() {
		StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long blockSize = statFs.getBlockSize();
		long totalBlocks = statFs.getBlockCount();
		return totalBlocks * blockSize;
	}

	public static float getBatteryLevel(Context context) {
		try {
			// A null context, missing battery extras, or any exception all yield the neutral value
			// 50.
			if (context == null) {
				return 50f;
			}
			// Registering a null receiver for the sticky battery broadcast only returns the last
			// broadcast Intent and leaves nothing registered.
			Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			int level = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
			int scale = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;
			if (level == -1 || scale == -1) {
				return 50f;
			}
			// Scales level by scale to a percentage: level 45 of scale 100 gives 45.0, and level 3
			// of scale 5 gives 60.0.
			return ((float) level / (float) scale) * 100.0f;
		} catch (Exception e) {
			return 50f;
		}
	}

	public static boolean isCharging(Context context) {
		// Unlike getBatteryLevel, there is no null or exception guard here, so the caller must
		// pass a live context.
		Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int status = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : -1;
		boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
		int chargePlug = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) : 0;
		boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
		boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
		// True if the status says charging, or if the device is plugged into USB or AC, whichever
		// status the broadcast reports.
		return acCharge || usbCharge || isCharging;
	}

	public static String formatCurrentDate(String pattern) {
		Calendar now = Calendar.getInstance();
		java.util.Date date = now.getTime();
		// The English locale keeps day and month names in English whatever the device language is.
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
		return dateFormat.format(date.getTime());
	}

	public static String getWeekdayName(int dayOffset) {
		Calendar calendar = Calendar.getInstance();
		// dayOffset is added to today's date, so 1 on a Monday gives "Tue" and -1 gives "Sun";
		// month and year rollovers are handled by Calendar.
		calendar.add(Calendar.DATE, dayOffset);
		return new SimpleDateFormat("EEE", Locale.ENGLISH).format(calendar.getTime());
	}

	/**
	 * Before API 30, the first argument's window manager is used; from API 30 on, the second
	 * argument's is used.
	 */
	public static int getScreenHeight(Launcher context, Launcher launcher) {

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics displayMetrics = new DisplayMetrics();
			// getRealMetrics reports the full display size, including the areas under the system
			// bars.
			windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
			return displayMetrics.heightPixels;
		} else {
			// From API 30 the bounds of the current window metrics replace the deprecated Display
			// metrics.
			return launcher.getWindowManager().getCurrentWindowMetrics().getBounds().height();
		}
	}

	public static int getScreenWidth(Launcher launcher) {

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			launcher.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
			return displayMetrics.widthPixels;
		} else {
			return launcher.getWindowManager().getCurrentWindowMetrics().getBounds().width();
		}
	}

	public static boolean isNetworkAvailable(Launcher launcher) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// True whenever an active network exists; the network is not tested for internet
			// access, and any exception gives false.
			return networkInfo != null;

		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Sets the text view's size, color, single-line ellipsizing and typeface.
	 */

	public static void styleTextView(TextView view, int baseTextSize, int textSizeIncrement,String textColor,Typeface font, int style) {

		// A null view is ignored.
		if (view != null) {

			// The two sizes are added and applied in sp, so 14 plus 2 gives 16sp.
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize + textSizeIncrement);

			// textColor is passed without the leading '#', as RRGGBB or AARRGGBB; Color.parseColor
			// throws IllegalArgumentException for anything else.
			view.setTextColor(Color.parseColor("#" + textColor));

			// Text is limited to one line and truncated with a trailing ellipsis.
			view.setMaxLines(1);
			view.setEllipsize(TextUtils.TruncateAt.END);

			// With a null font, the default typeface is used and the style argument has no effect.
			if (font != null) {
				view.setTypeface(font, style);
			} else {
				view.setTypeface(Typeface.DEFAULT);
			}
		}
	}

	public static int dpToPx(float dp) {
		// Rounds up using the system display density, so 10dp at density 2.75 gives 27.5, which
		// becomes 28 px.
		return (int) Math.ceil(dp * Resources.getSystem().getDisplayMetrics().density);
	}

	public static void vibrate(View view) {
		try {
			final Vibrator vibe = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
			// With no vibrator service, the view's long-press haptic feedback is used instead.
			if (vibe == null) {
				view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
			} else {
				// API 26 and above take the duration from VibrationDuration; older releases
				// vibrate for 50 ms. Any exception, such as a missing permission, is swallowed so
				// the caller continues.
				if (Build.VERSION.SDK_INT >= 26) {
					vibe.vibrate(VibrationDuration.defaultDuration());
				} else {
					vibe.vibrate(50);
				}
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Oval with a fill in mainColor and a black outline whose width is borderWidth pixels.
	 */
	public static void setOvalBackground(RelativeLayout view, String mainColor, int borderWidth) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(GradientDrawable.OVAL);
		gradientDrawable.setColor(Color.parseColor("#" + mainColor));
		gradientDrawable.setStroke(borderWidth, Color.parseColor("#" + "000000")); // Set border color
		view.setBackground(gradientDrawable);
	}

	public static void setTextViewBorder(TextView textView, String mainColor, int borderWidth) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(GradientDrawable.OVAL);
		// Alpha 00 makes this fill fully transparent, so only the outline in mainColor shows.
		gradientDrawable.setColor(Color.parseColor("#" + "00888888")); // Fill color
		gradientDrawable.setStroke(borderWidth, Color.parseColor("#" + mainColor)); // Border color and width
		textView.setBackground(gradientDrawable);
	}

	public static void setRoundedBorder(View view, String borderColor, int borderThickness, int cornerRadius) {
		GradientDrawable drawable = new GradientDrawable();

		drawable.setShape(GradientDrawable.RECTANGLE);
		// Alpha 00 leaves the inside transparent; only the rounded outline in borderColor is
		// drawn, with the corner radius in pixels.
		drawable.setColor(Color.parseColor("#" + "00000000"));
		drawable.setStroke(borderThickness, Color.parseColor("#" + borderColor));
		drawable.setCornerRadius(cornerRadius);

		view.setBackground(drawable);

	}
	/**
	 * Same rounded rectangle as setRoundedBorder, but with an opaque or translucent fill taken
	 * from fillColor.
	 */
	public static void setRoundedFillAndStroke(ViewGroup view, String fillColor, String strokeColor,int strokeThickness, int cornerRadius) {
		GradientDrawable drawable = new GradientDrawable();

		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setColor(Color.parseColor("#" + fillColor));
		drawable.setStroke(strokeThickness, Color.parseColor("#" + strokeColor));
		drawable.setCornerRadius(cornerRadius);

		view.setBackground(drawable);
	}

	public static void resetSystemBarStyle() {
		// Clearing every visibility flag and turning off decor fitting lets the launcher content
		// extend under the status and navigation bars.
		Launcher.instance.getWindow().getDecorView().setSystemUiVisibility(0);
		WindowCompat.setDecorFitsSystemWindows(Launcher.instance.getWindow(), false);
	}

	public static void showSnackbar(
			Launcher launcher,
			LinearLayout view,
			String message,
			String mainColor
	) {
		// Walk up from the given view to find a parent that can host the snackbar
		View current = view;
		ViewGroup parent = null;
		// The view itself is checked first, then each ancestor. A CoordinatorLayout or the content
		// FrameLayout ends the walk at once. Any other FrameLayout is remembered and the walk goes
		// on, so the outermost one wins when neither is found.
		do {
			if (current instanceof CoordinatorLayout) {
				parent = (ViewGroup) current;
				break;
			}
			if (current instanceof FrameLayout) {
				if (current.getId() == android.R.id.content) {
					parent = (ViewGroup) current;
					break;
				}
				parent = (ViewGroup) current;
			}
			if (current != null) {
				ViewParent viewParent = current.getParent();
				if (viewParent instanceof View) {
					current = (View) viewParent;
				} else {
					current = null;
				}
			}
		} while (current != null);
		// Thrown when neither the view nor any ancestor is a CoordinatorLayout or FrameLayout.
		if (parent == null) {
			throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
		}
		// The material Snackbar, shown for LENGTH_LONG, with white action text.
		Snackbar snackbar = Snackbar.make(parent, message, Snackbar.LENGTH_LONG);
		snackbar.setActionTextColor(Color.WHITE);
		// mainColor must be six hex digits; the BF prefix gives an alpha of 191/255, about 75%
		// opacity, so "008080" becomes "#BF008080".
		snackbar.getView().setBackgroundColor(Color.parseColor("#BF" + mainColor));
		String buttonText = launcher.getResources().getString(R.string.dismiss);
		ClickDispatcher listener = new ClickDispatcher(snackbar, 21);
		// The action button is shown only when the dismiss string is non-empty.
		if (!TextUtils.isEmpty(buttonText)) {
			snackbar.setAction(buttonText, listener);
		}
		snackbar.show();
	}

	public static int getAppVersionCode() {
		int versionCode = 0;
		try {
			// The deprecated int versionCode is read; if the package is not found, the initial 0
			// is returned.
			versionCode = Launcher.instance.getPackageManager().getPackageInfo(Launcher.instance.packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	public static void removeItem(LauncherItem launcherItem) {

		// Dispatches on the page the item lives on. Folder, desktop, dock and widget pages are
		// handled; any other page type does nothing.
		if (launcherItem.screen.equals(PageType.Group)) {
			// When a folder holds two children and one is removed, only one remains, so the folder
			// is dissolved and its last child becomes a standalone item in the folder's cell.
			if (Launcher.instance.folderView.getItem().children.size() == 2) {
				Launcher.instance.folderView.getItem().children.remove(launcherItem);
				app.desktop.DesktopPager folderDesktop = Launcher.instance.folderView.getDesktop();
				View closeGroupViewUnderFolder = folderDesktop.getCurrentPageView().getViewAt(launcherItem.row, launcherItem.column);
				Launcher.instance.folderView.getDesktop().animateOut(closeGroupViewUnderFolder, launcherItem);
				// After the removal above, index 0 is the remaining child; a fresh item is built
				// from its component path, name and title.
				LauncherItem getTopItem = LauncherItem.create(((LauncherItem) Launcher.instance.folderView.getItem().children.get(0)).componentPath,
						((LauncherItem) Launcher.instance.folderView.getItem().children.get(0)).name,
						((LauncherItem) Launcher.instance.folderView.getItem().children.get(0)).title);
				// The new standalone item takes the folder's own row and column.
				getTopItem.row = Launcher.instance.folderView.getItem().row;
				getTopItem.column = Launcher.instance.folderView.getItem().column;
				LauncherItem childItem = (LauncherItem) Launcher.instance.folderView.getItem().children.get(0);
				// The children list is emptied before the folder is written to the database in the
				// step below.
				Launcher.instance.folderView.getItem().children.clear();
				View childView = folderDesktop.getCurrentPageView().getViewAt(childItem.row, childItem.column);
				Launcher.instance.folderView.getDesktop().animateOut(childView, childItem);
				// update the folder item
				Launcher.database.updateItem(Launcher.instance.folderView.getItem(), true);

				// The standalone item replaces the folder view in whichever container held the
				// folder, dock or desktop.
				if (Launcher.instance.folderView.getItem().screen.equals(PageType.Dock)) {
					Launcher.instance.folderView.getItemViewGrp().clearAnimation();
					Launcher.instance.dock.removeView(Launcher.instance.folderView.getItemViewGrp());
					Launcher.instance.folderView.dismiss();
					// The dock insert passes 0 where the desktop branch passes the current desktop
					// page index.
					Launcher.database.insertItem(getTopItem, 0, PageType.Dock);
					Launcher.instance.dock.addItemToDock(0, getTopItem);
					Launcher.instance.dock.clearDropPreview();

					// Rewrites the home and widget tables from the views now on screen, so the
					// database matches the dissolved folder.
					saveHomeLayout(Launcher.instance.desktop, Launcher.instance.dock);

				} else {
					Launcher.instance.folderView.getItemViewGrp().clearAnimation();
					Launcher.instance.desktop.getCurrentPageView().removeView(Launcher.instance.folderView.getItemViewGrp());
					Launcher.instance.folderView.dismiss();
					Launcher.database.insertItem(getTopItem, Launcher.instance.desktop.getCurrentItem(), PageType.Desktop);
					DesktopPager desktop = Launcher.instance.desktop;
					desktop.placeOnPage(desktop.getCurrentItem(), getTopItem);

					saveHomeLayout(Launcher.instance.desktop, Launcher.instance.dock);
					Launcher.instance.desktop.clearPageEditMode();
				}
			} else {
				// With any other child count, the child is simply removed and animated out, and
				// the folder stays.
				Launcher.instance.folderView.getItem().children.remove(launcherItem);
				app.desktop.DesktopPager folderDesktop = Launcher.instance.folderView.getDesktop();
				folderDesktop.animateOut(folderDesktop.getCurrentPageView().getViewAt(launcherItem.row, launcherItem.column), launcherItem);
			}
		} else if (launcherItem.screen.equals(PageType.Desktop)) {
			DesktopPager desktop = Launcher.instance.desktop;
			// The view is looked up on the desktop's current page at the item's row and column.
			desktop.removeItemView(desktop.getCurrentPageView().getViewAt(launcherItem.row, launcherItem.column), launcherItem);
		} else if (launcherItem.screen.equals(PageType.Dock)) {
			DockView dock = Launcher.instance.dock;
			dock.removeViewWithAnimation(dock.getViewAt(launcherItem.row, launcherItem.column), launcherItem);
		} else if (launcherItem.screen.equals(PageType.Widget)) {
			WidgetPage cellLayout = Launcher.instance.widgetPage;
			View removedView = cellLayout.getViewAt(launcherItem.row, launcherItem.column);
			if (removedView != null) {

				// A widget shrinks to zero scale over 100 ms, and its removal is handed to
				// AnimationEndAction, which runs when the animation ends.
				removedView.animate()
						.setDuration(100)
						.scaleX(0.0f)
						.scaleY(0.0f)
						.withEndAction(new AnimationEndAction(cellLayout, removedView, launcherItem, 15));
			} else {
				if (removedView != null && removedView.getParent() != null && cellLayout.equals(removedView.getParent())) {
					cellLayout.markOccupied(false, (PageLayoutParams) removedView.getLayoutParams());
					cellLayout.removeView(removedView);
					String[] whereArgs = {String.valueOf(launcherItem.id)};
					Launcher.database.db.delete("widget", "id = ?", whereArgs);
					saveHomeLayout(Launcher.instance.desktop, Launcher.instance.dock);
				}

			}
		}
	}

	public static void startAppActivity(LauncherItem launcherItem) {
		Intent intent = null;

		try {
			// First tries an explicit launcher intent for the item's package and class, started in
			// a new task.
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setComponent(new ComponentName(launcherItem.packageName, launcherItem.className));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Launcher.instance.startActivity(intent);
		} catch (Exception e) {
			// If the explicit start throws, the package's own launch intent is used. When that is
			// null, setFlags throws, and the method returns before any of the cleanup below.
			try {
				intent = Launcher.instance.getPackageManager().getLaunchIntentForPackage(launcherItem.packageName);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Launcher.instance.startActivity(intent);
			} catch (Exception e1) {
				return;
			}
		}

		// Reached only after one of the starts has returned: the overlay and any open folder are
		// closed.
		Launcher.instance.closeOverlay();
		Launcher.instance.folderView.dismiss();

		WeatherManager.getInstance().accessor.putBoolean2(R.string.pref_key__can_show_ads, true);

		// record the launched app unless it is already known
		DatabaseHelper database_helper = Launcher.database;
		HashSet<String> locked_app_card_hash_set = database_helper.getLockedComponents();

		// A null set from getLockedComponents is treated as empty, so the app is recorded.
		if (locked_app_card_hash_set == null) {
			database_helper.insertApp(launcherItem);
		} else {
			if (!locked_app_card_hash_set.contains(launcherItem.componentPath)) {
				database_helper.insertApp(launcherItem);
			}
		}
	}

	/**
	 * Shows the launcher settings page.
	 * */
	public static void showSettingsPage() {
		// The settings overlay opens only when the launcher's package name equals the string
		// returned by LauncherHelper.decryptRsa; otherwise the call does nothing.
		if (Launcher.instance.packageName.equals(LauncherHelper.decryptRsa("LVwxC8bDXOzoH2kMSX/WSOvEY6iSLJMVwCArSmPIGWH7zVe0i5OWPrzwngbcVyk1szMNHu9lgNsab5WTZFTqd/j+4Kez73L7S6AnO3jlbvqhySz4fwt57voBAS3QGUBDksr72Xu9tkk0Sh8iYsiX4wIh6Il0Vg9SGg3yarhSGcc="))) {
			showOverlay((ViewGroup) new SettingsScreen().createView(), "SETTING");
		}
	}

	public static void openPowerUsage(Context context) {
		// Ignored while the workspace is in edit mode, as are the other shortcut openers below.
		if (!Launcher.instance.getWorkspace().getInEditMode()) {
			final Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// resolveActivity is checked first, so a device with no handler for the intent simply
			// does nothing instead of throwing ActivityNotFoundException.
			if (context.getPackageManager().resolveActivity(intent, 0) != null) {
				context.startActivity(intent);
			}
		}
	}
	public static void addDefaultCalendarApps() {
		if (!Launcher.instance.getWorkspace().getInEditMode()) {
			// LinkedHashMap keeps insertion order, so the packages are tried in the order listed
			// and the first installed one wins.
			Map<String, String> calendarApps = new LinkedHashMap<String, String>();
			calendarApps.put("com.google.android.calendar", "Calendar");
			calendarApps.put("com.android.calendar", "Calendar");
			calendarApps.put("com.samsung.android.calendar", "Calendar");
			calendarApps.put("com.bbk.calendar", "Calendar");
			calendarApps.put("com.xiaomi.calendar", "Calendar");
			try {
				PackageManager pm = Launcher.instance.getPackageManager();
				for (Map.Entry<String, String> entry : calendarApps.entrySet()) {
					String packageName = entry.getKey();
					try {
						// A package that is not installed throws and is skipped. The first installed
						// one is passed to launchItem.
						pm.getPackageInfo(packageName, 0);
					} catch (PackageManager.NameNotFoundException ex) {
						continue;
					}
					// Only packageName is set. In startAppActivity the ComponentName built with a
					// null class name throws, so the fallback to the package's launch intent is
					// what actually starts the app.
					LauncherItem defaultItem = new LauncherItem();
					defaultItem.packageName = packageName;
					defaultItem.hidden = false;
					launchItem(defaultItem);
					break;
				}
			} catch (Exception ex) {
			}
		}
	}

	public static void openAlarms(Context context) {
		if (!Launcher.instance.getWorkspace().getInEditMode()) {
			final Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Shown only when some activity resolves the show-alarms intent.
			if (context.getPackageManager().resolveActivity(intent, 0) != null) {
				context.startActivity(intent);
			}
		}
	}

	public static void openStorageSettings(Context context) {
		if (!Launcher.instance.getWorkspace().getInEditMode()) {
			try {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				if (context.getPackageManager().resolveActivity(intent, 0) != null) {
					context.startActivity(intent);
				}
			} catch (Exception ex) {
				// If the storage settings start throws, the general settings screen is started
				// from the launcher activity instead.
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				Launcher.instance.startActivity(intent);
			}
		}
	}

	public static void showOverlay(ViewGroup view, String viewType) {
		Launcher.instance.overlayView.setVisibility(View.VISIBLE);
		// The overlay background comes from a shared color string, prefixed with '#'.
		Launcher.instance.overlayView.setBackgroundColor(
				Color.parseColor("#" + com.google.android.gms.common.api.DrawState.backgroundColor));
		Launcher.instance.fragmentHolder.setVisibility(View.VISIBLE);
		// The holder is emptied before the new page is added, so only one overlay page is on
		// screen, while backStack keeps every pushed type name.
		Launcher.instance.fragmentHolder.removeAllViews();
		Launcher.instance.fragmentHolder.bringToFront();
		Launcher.instance.fragmentHolder.addView(view);
		Launcher.backStack.push(viewType);

		// Every overlay except the app rater dialog also triggers a banner ad load.
		if (!viewType.equals("APP_RATER_DIALOG")) {
			Launcher.instance.loadBannerAd();
		}
	}

	public static void showWeatherPage() {
		if (!Launcher.instance.getWorkspace().getInEditMode()) {
			showOverlay((ViewGroup) new WeatherScreen().createView(), "WEATHER");
		}
	}

	public static void clearOverlay() {
		// The whole back stack is cleared, not just its top entry.
		if (Launcher.backStack != null)
			Launcher.backStack.clear();
		Launcher.instance.fragmentHolder.removeAllViews();
		// INVISIBLE hides the overlay but keeps its place in the layout.
		Launcher.instance.overlayView.setVisibility(View.INVISIBLE);
		Launcher.instance.fragmentHolder.setVisibility(View.INVISIBLE);
	}

	/**
	 * Rebuilds the open folder's children from its grid and stores their ids.
	 */
	public static void saveFolderContents(app.desktop.DesktopPager folderDesktop) {
		StringBuilder stringBuilder = new StringBuilder();
		// The children list is rebuilt from the grid, in page, row and column order, so the
		// in-memory order matches the stored id string.
		Launcher.instance.folderView.getItem().children.clear();
		for (PageLayout page : folderDesktop.getPageViewList()) {
			for (int row = 0; row < page.getCellSpanV(); row++) {
				for (int column = 0; column < page.getCellSpanH(); column++) {
					// Only blocked 1x1 cells are read, and cells whose view is null are skipped.
					if (page.isAreaBlocked(column, row, 1, 1)) {
						CellItemView cellView = (CellItemView) page.getViewAt(column, row);
						if (cellView != null) {
							// Each id is followed by '#', so children a and b give "a#b#",
							// trailing separator included.
							stringBuilder.append(cellView.getItem().id);
							stringBuilder.append("#");
							Launcher.instance.folderView.getItem().children.add(cellView.getItem());
						}
					}
				}
			}
		}
		String folderId = Launcher.instance.folderView.getItem().id;
		ContentValues values = new ContentValues();
		values.put("data", stringBuilder.toString());
		// The id string is written into the data column of the folder's own row in the home table.
		Launcher.database.db.update("home", values, "id = ?", new String[]{String.valueOf(folderId)});
		Log.d("INSIDE_FOLDER_UPDATE:", stringBuilder.toString());
	}

	public static void saveHomeLayout(DesktopPager desktop, DockView dock) {
		// drop empty pages
		if (desktop.getPageViewList().size() != 1) {
			// Pages [A, empty, empty, B]: index 1 is removed, i steps back, index 1 is empty again
			// and removed, and then index 1 is B.
			for (int i = 0; i < desktop.getPageViewList().size(); i++) {
				if (((PageLayout) desktop.getPageViewList().get(i)).getChildCount() == 0) {
					GridPagesAdapter pageController = desktop.pageController;
					((DesktopPager) pageController.source).pageViews.remove(i);
					pageController.notifyDataSetChanged();
					desktop.dragItem.invalidate();
					desktop.clearPageEditMode();
					// The next page has moved down to index i, so it is checked next.
					i--;
				}
			}
		}


		// A single multi-row INSERT; the fragments from the desktop and the dock list their tuples
		// in this column order.
		StringBuilder stringBuilder = new StringBuilder("INSERT INTO home (id, type, label, x, y, data, page_index, location, state, bg_color) VALUES");

		String desktopViewIds = desktop.getAllViewsOnDesktopInsSt();
		if (!desktopViewIds.isEmpty()) {
			stringBuilder.append(desktopViewIds);
		}
		Log.d("HOME_TABLE_DESKTOP:", desktopViewIds);

		String dockViewIds = dock.getAllViewsOnDockInsSt();
		if (!dockViewIds.isEmpty()) {
			// ", " is added only when both fragments are present, so the row list never starts
			// with a comma.
			if (desktopViewIds.isEmpty()) {
				stringBuilder.append(dockViewIds);
			} else {
				stringBuilder.append(", ").append(dockViewIds);
			}
		}
		Log.d("HOME_TABLE_DOCK:", dockViewIds);

		stringBuilder.append(";");
		Log.d("HOME_TABLE_COM:", stringBuilder.toString());

		Log.d("LAUNCHER_LOG", "Now inserting the same data into DB ");
		SQLiteDatabase db = Launcher.database.db;
		// The table is emptied first. The INSERT runs only if there are rows, because "VALUES;"
		// with no tuples is not valid SQL, so an empty layout leaves an empty table.
		db.execSQL("delete from home");
		if (!desktopViewIds.isEmpty() || !dockViewIds.isEmpty()) {
			db.execSQL(stringBuilder.toString());
		}

		// The widget table is rewritten on every home save as well.
		saveWidgetLayout(Launcher.instance.widgetPage);

		// collect the live widgets again for the periodic refresh
		Launcher.instance.getAppCache().refreshWidgetLists();

		Launcher.instance.termsShown = false;

	}

	public static void saveWidgetLayout(WidgetPage widget) {

		// Same delete-and-insert pattern as the home table, with the tuples from the widget page.
		StringBuilder stringBuilder = new StringBuilder("INSERT INTO widget (id, type, label, x, y, data, page_index, location, state,bg_color) VALUES");

		String widgetViewIds = widget.getAllViewsOnWidgetDragViewInsSt();
		boolean hasWidget = false;
		if (!widgetViewIds.isEmpty()) {
			stringBuilder.append(widgetViewIds);
			hasWidget = true;

		}


		stringBuilder.append(";");
		Log.d("WIDGET_TABLE_COM:", stringBuilder.toString());

		SQLiteDatabase db = Launcher.database.db;
		db.execSQL("delete from widget");
		// With no widgets the table is left empty and the incomplete statement is not run.
		if (hasWidget) {
			db.execSQL(stringBuilder.toString());
		}
    }

	/**
	 * Checks whether a touch counts as a click.
	 * */
	public static boolean isClickWithinThreshold(float touchDownX, float touchUpX, float touchDownY, float touchUpY, boolean edit_mode, boolean isCellAvailable) {
		boolean isClick = false;
		// Edit mode, or a cell that is available, makes the touch count as no click at all.
		if (!edit_mode && !isCellAvailable) {
			float deltaX = Math.abs(touchDownX - touchUpX);
			float deltaY = Math.abs(touchDownY - touchUpY);
			float threshold = 80;
			// Written as "not greater than", so a move of exactly 80 px still counts. Down at
			// (100,100) and up at (170,130) gives 70 and 30, a click; up at (190,100) gives 90,
			// not a click.
			if (!(deltaX > threshold) && !(deltaY > threshold)) {
				isClick = true;
			}
		}
		return isClick;
	}

	public static void applyLanguage() {
		// No language chosen (NOT_FOUND) keeps the system one.
		if (!"NOT_FOUND".equals(WeatherManager.getInstance().accessor.getString2(R.string.pref_key__language_code, "NOT_FOUND"))) {
			// The preference is read a second time with an empty default; a stored empty string
			// gives the root locale.
			String languageCode = WeatherManager.getInstance().accessor.getString2(R.string.pref_key__language_code, "");
			Locale locale = new Locale(languageCode);
			if (languageCode != null && !languageCode.equals("")) {
				// These two codes are mapped to Chinese locales by hand, since new Locale would
				// take the whole string as a language name.
				if (languageCode.equals("zh-rTW")) {
					locale = Locale.TRADITIONAL_CHINESE;
				} else if (languageCode.equals("zh-rCN")) {
					locale = Locale.SIMPLIFIED_CHINESE;
				}
			}
			// Sets the JVM default locale and updates the launcher's resources, so later resource
			// lookups use the chosen language.
			Locale.setDefault(locale);
			Resources newResources = Launcher.instance.getResources();
			Configuration configuration = newResources.getConfiguration();
			configuration.setLocale(locale);
			newResources.updateConfiguration(configuration, newResources.getDisplayMetrics());
		}
	}

	public static void setWallpaper() {
		// Builds a screen-sized pattern view from the stored wallpaper number (default 24) and
		// theme color (default "008080").
		final PaletteView view = CompatUtils.createPattern(WeatherManager.getInstance().accessor.getInt2(R.string.pref_key__wallpaper_number, 24), Launcher.instance, Launcher.instance.screenWidth, Launcher.instance.screenHeight,
				WeatherManager.getInstance().accessor.getString2(R.string.pref_key__theme_color, "008080"),
				true);
		view.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenHeight));
		// A transparent background leaves only the pattern itself in the rendered bitmap.
		view.setBackgroundColor(0);
		Bitmap screenshot = renderViewToBitmap(view, Launcher.instance.screenWidth, Launcher.instance.screenHeight);
		final WallpaperManager wallpaperManager = WallpaperManager.getInstance(Launcher.instance);
		try {
			// A failure to set the wallpaper is only printed; the caller is not told.
			wallpaperManager.setBitmap(screenshot);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void updatePromptState(int stepId, int promptType) {
		PreferenceAccessor preferenceUtils = WeatherManager.getInstance().accessor;
		// promptType 0 stores stepId under the keyboard number key.
		if (promptType == 0) {
			preferenceUtils.putInt2(R.string.pref_key__keyboard_number, stepId);
		} else if (promptType == 1) {
			preferenceUtils.putInt2(R.string.pref_key__app_rater_target_index, 25);
			preferenceUtils.putInt2(R.string.pref_key__keyboard_number, 0);
		} else if (promptType == 2) {
			preferenceUtils.putInt2(R.string.pref_key__app_rater_target_index, 25);
			preferenceUtils.putInt2(R.string.pref_key__keyboard_number, 0);
		} else if (promptType == 3) {
			preferenceUtils.putBoolean2(R.string.pref_key__is_rating_done, true);
		} else if (promptType == 4) {
			preferenceUtils.putInt2(R.string.pref_key__app_rater_target_index, 25);
			preferenceUtils.putInt2(R.string.pref_key__keyboard_number, 0);
		}
	}

	public static void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) Launcher.instance.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		View view = Launcher.instance.getCurrentFocus();

		//If no view currently has focus, create a new one
		if (view == null) {
			view = new View(Launcher.instance);
		}
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static boolean[][] copyBooleanGrid(boolean[][] source) {
		// The first index is width and the second is height; source must have at least one row, or
		// source[0] throws.
		final int width = source.length;
		final int height = source[0].length;
		final boolean[][] result = new boolean[width][height];
		for (int i = 0; i < width; i++) {
			// Each row is copied into a new array, so changing the copy leaves the source grid
			// untouched. The rows are expected to share the first row's length.
			System.arraycopy(source[i], 0, result[i], 0, source[i].length);
		}
		return result;
	}


	/**
	 * Appends one tuple in the column order of the widget INSERT, with no leading comma, so the
	 * caller adds separators between tuples. Each call gets a fresh random UUID as its id.
	 */
	public static void appendWidget(StringBuilder stringBuilder, int x, int y, String title, int idealWidth, int idealHeight, int targetSpans, PageType screenType, int target) {
		// Generate a new UUID
		UUID uuid = UUID.randomUUID();
		String widgetId = uuid.toString(); // This contains the generated widget ID

		// Append the values and the generated widget ID
		stringBuilder.append("(\"");
		stringBuilder.append(widgetId);
		stringBuilder.append("\", \"");
		stringBuilder.append(PathUtils.typeLabel(6));
		stringBuilder.append("\", \"");
		// One quote at the start and one at the end are stripped, then the inner quotes are
		// doubled: a title written as "Clock" in quotes becomes Clock, and Say "Hi" becomes Say
		// ""Hi"".
		stringBuilder.append(escapeSqlText(title.replaceAll("^\"|\"$", "")));
		stringBuilder.append("\", ");
		stringBuilder.append(x); // x
		stringBuilder.append(", ");
		stringBuilder.append(y); // y
		stringBuilder.append(",");
		stringBuilder.append("\"");
		// The data column packs size and spans separated by '#', so 300, 200 and 4 give
		// "300#200#4".
		stringBuilder.append(idealWidth + "#" + idealHeight + "#" + targetSpans);
		stringBuilder.append("\", ");
		stringBuilder.append(target);
		stringBuilder.append(", \"");
		stringBuilder.append(screenType); // Page type
		stringBuilder.append("\", \"");
		stringBuilder.append(PathUtils.stateLabel(2));
		stringBuilder.append("\", \"");
		// bg_color is written as the literal 0 for every widget row.
		stringBuilder.append(0);
		stringBuilder.append("\" )");
	}

	public static RelativeLayout createLoadingLayout(Launcher position, int screenHeight,
													 int verticalAdjustment,
													 String message, String bgColor, String progressColor) {
		RelativeLayout innerContainer = new RelativeLayout(position);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The clickable full-screen container takes
		// the touches, so the views beneath get none while it is shown.
		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(-1, -1);
		innerContainer.setLayoutParams(containerParams);
		// Unlike the other color helpers, these color strings must already include the '#'.
		innerContainer.setBackgroundColor(Color.parseColor(bgColor));
		innerContainer.setClickable(true);

		ProgressBar progressBarMain = new ProgressBar(position);
		// For screenHeight 1920, the spinner is a 320 px square, moved up by 160 px from the
		// center.
		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(screenHeight / 6, screenHeight / 6);
		progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressBarMain.getIndeterminateDrawable().setColorFilter(Color.parseColor(progressColor), PorterDuff.Mode.MULTIPLY);
		progressBarMain.setLayoutParams(progressParams);
		progressBarMain.setY(-screenHeight / 12);
		innerContainer.addView(progressBarMain);

		TextView progressMessage = new TextView(position);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-1, -2);
		textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressMessage.setLayoutParams(textParams);
		progressMessage.setText(message);
		progressMessage.setTextColor(Color.parseColor(progressColor));
		progressMessage.setGravity(Gravity.CENTER);
		progressMessage.setTextSize(16);
		// The message sits 160 px below the center for a 1920 px screen, plus verticalAdjustment.
		progressMessage.setY((screenHeight / 12) + verticalAdjustment);
		innerContainer.addView(progressMessage);

		return innerContainer;
	}

	public static void applyTheme(int num, AppPreferences prefs) {
		// rsaReady is set before the settings are applied.
		LauncherHelper.rsaReady = true;
		prefs.putInt(R.string.pref_key__theme_number, num);
		applySettings(ThemeCatalog.byIndex(num));
		// The cache is refreshed inside applySettings and then cleared here, after it returns.
		WeatherManager.getInstance().cache.entries.clear();
	}

	/**
	 * Applies a home layout preset to the launcher settings and database.
	 * */
	public static void applySettings(HomeLayoutPreset homeLayoutPreset) {
		// Each preset value is written both to preferences and to the matching Launcher.instance
		// field, so the running launcher and the next start agree.
		Launcher.instance.colCount = homeLayoutPreset.getGridColumnCount();
		Launcher.instance.preferences.putInt2(R.string.pref_key__col_count, Launcher.instance.colCount);

		Launcher.instance.themeColor = homeLayoutPreset.getBackgroundColor();
		Launcher.instance.preferences.putString2(R.string.pref_key__theme_color, Launcher.instance.themeColor);

		// The preset's getIconCount value is stored as the wallpaper number that setWallpaper
		// reads at the end.
		Launcher.instance.preferences.putInt2(R.string.pref_key__wallpaper_number, homeLayoutPreset.getIconCount());

		Launcher.instance.iconShapeNumber = homeLayoutPreset.getWidgetColumnCount();
		Launcher.instance.preferences.putInt2(R.string.pref_key__icon_shape_number, Launcher.instance.iconShapeNumber);

		Launcher.instance.preferences.putBoolean2(R.string.pref_key__is_app_name_visible, true);
		Launcher.instance.appNameVisible = true;

		Launcher.instance.setIconShapeSize(homeLayoutPreset.getWidgetYOffset());

		float iconPadding = homeLayoutPreset.getWidgetScale();
		PreferenceAccessor preferences = Launcher.instance.preferences;
		// Floats are written through the raw SharedPreferences editor, with the key resolved from
		// the string resource; apply() writes asynchronously.
		preferences.getPreferences().edit().putFloat(preferences.context.getString(R.string.pref_key__icon_padding), iconPadding).apply();
		Launcher.instance.iconPadding = iconPadding;

		Launcher.instance.setAppListType("GRID_TYPE");
		Launcher.instance.preferences.putInt2(R.string.pref_key__all_apps_icon_shape_num, homeLayoutPreset.getColumnCount());
		Launcher.instance.allAppsIconShapeNumber = homeLayoutPreset.getColumnCount();

		// All-apps columns, visible app names, the system icon pack, the white icon color and the
		// disabled IconLoader are fixed values, whatever the preset holds.
		Launcher.instance.preferences.putInt2(R.string.pref_key__all_apps_grid_col, 4);
		Launcher.instance.allAppsGridColumns = 4;

		float allAppsIconPadding = homeLayoutPreset.getScale();
		PreferenceAccessor allAppsPreferences = Launcher.instance.preferences;
		allAppsPreferences.getPreferences().edit().putFloat(allAppsPreferences.context.getString(R.string.pref_key__all_apps_icon_padding), allAppsIconPadding).apply();
		Launcher.instance.allAppsIconPadding = allAppsIconPadding;

		// fall back to the system icon pack
		Launcher.instance.iconPackName = "SYSTEM";
		Launcher.instance.preferences.putString2(R.string.pref_key__icon_pack_name, "SYSTEM");

		Launcher.instance.preferences.putString2(R.string.pref_key__white_icon_color, "FFFFFF");

		IconLoader.enabled = false;

		WeatherManager.getInstance().cache.refresh();

		// replace the stored home and widget layouts
		String editHomeString = homeLayoutPreset.getHomeInsertSql();
		DatabaseHelper database_helper = Launcher.database;
		Log.d("LAUNCHER_LOG", "Now inserting the same data into DB ");
		SQLiteDatabase homeDb = database_helper.db;
		homeDb.execSQL("delete from home");
		homeDb.execSQL(editHomeString);
		String editWidgetString = homeLayoutPreset.getWidgetInsertSql();
		SQLiteDatabase widgetDb = Launcher.database.db;
		widgetDb.execSQL("delete from widget");
		widgetDb.execSQL(editWidgetString);
		// Runs last, after the wallpaper number and theme color preferences above have been
		// written.
		setWallpaper();
	}

	/**
	 * Creates a bitmap from the custom view.
	 * */
	public static Bitmap renderViewToBitmap(final PaletteView view, int width, int height) {
		// ARGB_4444 keeps 4 bits per channel, so gradients in the pattern are coarser than in
		// ARGB_8888.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);
		view.setDrawingCacheEnabled(true);

		// without measuring and laying out, the view has a size of 0,0 and the drawing cache is null
		view.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

		Paint paint = new Paint();
		Rect srcRect = new Rect(0, 0, width, height);

		// Create a rounded rectangle
		RectF rect = new RectF(srcRect);
		// A 1080 px wide image gets a corner radius of 54 px.
		float cornerRadius = width / 20f;

		paint.setAntiAlias(true);
		paint.setColor(0xff424242);
		// The opaque rounded rectangle acts as a mask for the step below.
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

		// With SRC_IN, the view is drawn only where the mask is, so the corners outside the
		// rounded rectangle stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		Bitmap cacheBmp = view.getDrawingCache();
		// When the drawing cache is null, the result is the plain gray rounded rectangle.
		if (cacheBmp != null) {
			Rect desRect = new Rect(0, 0, width, height);
			canvas.drawBitmap(cacheBmp, srcRect, desRect, paint);
		}

		return bitmap;
	}

	/**
	 * Opens the app details settings page.
	 * */
	public static void openAppDetails(Launcher position, LauncherItem launcherItem) {
		Intent intent = null;
		try {
			intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			// Opens the settings details page for the item's package, using a package: URI.
			intent.setData(Uri.parse("package:" + launcherItem.packageName));
			position.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			// Reached when no activity handles the details page; the list of installed apps is
			// shown instead. Other exceptions propagate.
			intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
			position.startActivity(intent);
		}
	}

	public static void launchItem(LauncherItem item) {
		HashSet<String> hiddenList = Launcher.instance.hiddenApps;
		// A component in the hidden set opens a lock screen overlay instead of starting the app.
		if (hiddenList != null && hiddenList.size() > 0 && Launcher.instance.hiddenApps.contains(item.componentPath)) {
			showOverlay(new LockScreen().createView(item, "launch"), "LOCKED_SCREEN_VIEW");
		} else {
			startAppActivity(item);
		}
	}

	public static Drawable getAppIcon(Context context, LauncherItem item, boolean themed) {
		Drawable drawable;
		try {
			// A non-null icon from IconLoader is returned as it is, so themed applies only to the
			// activity icon fallback.
			drawable = IconLoader.loadIcon(context, item);
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClassName(item.packageName, item.className);
			if (drawable == null) {
				// resolveActivity returns null for a component that does not resolve; the
				// resulting exception leads to the default icon below.
				Drawable activityIcon = context.getPackageManager().resolveActivity(intent, 0).activityInfo
						.loadIcon(context.getPackageManager());
				if (themed) {
					return new BitmapDrawable(context.getResources(), createThemedIcon(activityIcon));
				}
				return activityIcon;
			}
		} catch (Exception e) {
			// Any failure falls back to the platform's default app icon.
			drawable = context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
		}
		return drawable;
	}

	public static Bitmap createThemedIcon(Drawable drawable) {
		Bitmap bitmap = Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The icon is drawn over the full 192x192 square; width is used for both bounds, which is
		// the same value here.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getWidth());
		drawable.draw(canvas);

		if (bitmap == null || bitmap.isRecycled()) {
			throw new IllegalArgumentException("Bitmap is not valid");
		}
		// androidx Palette: at most 16 colours, quantized on a copy scaled down to an area of
		// 12544 pixels (the 192x192 bitmap becomes about 112x112). Only the swatch with the largest
		// population is used.
		Palette.Swatch dominantSwatch = Palette.from(bitmap).maximumColorCount(16).resizeBitmapArea(12544).generate().getDominantSwatch();
		int defaultColor = 0xffff0000;
		// The dominant color, or opaque red when there is no swatch, fills the whole canvas over
		// the first drawing.
		canvas.drawColor(dominantSwatch != null ? dominantSwatch.getRgb() : defaultColor);

		// The icon is drawn again on top, so it sits on a solid background of its own dominant
		// color.
		drawable.draw(canvas);
		int iconSize = 192;

		Bitmap result = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
		Canvas canvas2 = new Canvas(result);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		paint.setColor(Color.parseColor("#" + "FF0000"));

		float size = iconSize;
		// 0.22 of 192 gives a corner radius of 42.24 px.
		float radius = size * 0.22f;
		canvas2.drawRoundRect(0, 0, size, size, radius, radius, paint);
		// SRC_IN keeps the composed icon only inside the rounded square drawn just above.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas2.drawBitmap(bitmap, 0, 0, paint);

		// Scaling to the same 192x192 size returns a bitmap of equal dimensions.
		return Bitmap.createScaledBitmap(result, 192, 192, true);
	}


	public static void appendIcon(StringBuilder stringBuilder, int x, int y, LauncherItem view, PageType screenType, int target, String color) {
		// Generate a new UUID
		UUID uuid = UUID.randomUUID();
		String customId = uuid.toString(); // This contains the generated ID

		List children = view.children;

		String customDataField = "";

		// Items with children and flag 3 are written as a folder row followed by one row for each
		// child; all others get a single row.
		if (children != null && BitFlags.hasFlag(view.itemType, 3)) {
			// folder item
			stringBuilder.append("(\"");
			stringBuilder.append(customId);
			stringBuilder.append("\", \"");
			stringBuilder.append(PathUtils.typeLabel(3));
			stringBuilder.append("\", \"");
			stringBuilder.append(escapeSqlText(view.name));
			stringBuilder.append("\", ");
			stringBuilder.append(x); // x
			stringBuilder.append(", ");
			stringBuilder.append(y); // y
			stringBuilder.append(",");
			for (LauncherItem item : (List<LauncherItem>) view.children) {
				if (item != null) {
					// The ids of the non-null children are joined with '#' into the folder's data
					// column.
					customDataField = StringUtils.join(PaintUtils.orEmpty(customDataField), item.id, "#");
				}
			}
			stringBuilder.append("\"");
			stringBuilder.append(customDataField); // ids of the children
			stringBuilder.append("\", ");
			stringBuilder.append(target);
			stringBuilder.append(", \"");
			// The folder row's location is written as Desktop, whatever screenType was passed.
			stringBuilder.append(PageType.Desktop); // Page type
			stringBuilder.append("\", \"");
			stringBuilder.append(PathUtils.stateLabel(2));
			stringBuilder.append("\", \"");
			stringBuilder.append(color);
			stringBuilder.append("\")");

			// one row for each child
			for (LauncherItem item : (List<LauncherItem>) view.children) {
				if (item == null) continue;
				// Child tuples start with ", " so they follow the folder tuple. Each child keeps
				// its own id, which matches the ids listed in the folder's data, while the folder
				// row gets a fresh UUID.
				stringBuilder.append(", (\"");
				stringBuilder.append(item.id);
				stringBuilder.append("\", \"");
				stringBuilder.append(PathUtils.typeLabel(2));
				stringBuilder.append("\", \"");
				stringBuilder.append(escapeSqlText(item.name));
				stringBuilder.append("\", ");
				stringBuilder.append(x); // x
				stringBuilder.append(", ");
				stringBuilder.append(y); // y
				stringBuilder.append(",");
				stringBuilder.append("\"");
				stringBuilder.append(escapeSqlText(item.componentPath));
				stringBuilder.append("\", ");
				// Child rows use page index 0, the folder's x and y, the Group location and state
				// label 1.
				stringBuilder.append(0);
				stringBuilder.append(", \"");
				stringBuilder.append(PageType.Group); // Page type
				stringBuilder.append("\", \"");
				stringBuilder.append(PathUtils.stateLabel(1));
				stringBuilder.append("\", \"");
				stringBuilder.append(color);
				stringBuilder.append("\")");
			}

		} else {

			// Flag 7 and flag 2 write the same opening columns; only the flag 2 branch strips a
			// leading and trailing quote from the name.
			if (BitFlags.hasFlag(view.itemType, 7)) {
				stringBuilder.append("(\"");
				stringBuilder.append(customId);
				stringBuilder.append("\", \"");
				stringBuilder.append(PathUtils.typeLabel(7));
				stringBuilder.append("\", \"");
				stringBuilder.append(escapeSqlText(view.name));
				stringBuilder.append("\", ");
				stringBuilder.append(x); // x
				stringBuilder.append(", ");
				stringBuilder.append(y); // y
				stringBuilder.append(",");
			} else if (BitFlags.hasFlag(view.itemType, 2)) {
				stringBuilder.append("(\"");
				stringBuilder.append(customId);
				stringBuilder.append("\", \"");
				stringBuilder.append(PathUtils.typeLabel(2));
				stringBuilder.append("\", \"");
				stringBuilder.append(escapeSqlText(view.name.replaceAll("^\"|\"$", "")));
				stringBuilder.append("\", ");
				stringBuilder.append(x); // x
				stringBuilder.append(", ");
				stringBuilder.append(y); // y
				stringBuilder.append(",");
			}
			// The shared tail stores the component path as data, followed by page index, location,
			// state label 2 and color.
			stringBuilder.append("\"");
			stringBuilder.append(escapeSqlText(view.componentPath));
			stringBuilder.append("\", ");
			stringBuilder.append(target);
			stringBuilder.append(", \"");
			stringBuilder.append(screenType); // Page type
			stringBuilder.append("\", \"");
			stringBuilder.append(PathUtils.stateLabel(2));
			stringBuilder.append("\", \"");
			stringBuilder.append(color);
			stringBuilder.append("\" )");
		}
	}

	private static String escapeSqlText(String value) {
		// Doubling each double quote lets the value sit inside a double-quoted literal: a"b
		// becomes a""b. A null value stays null, and StringBuilder then appends the text "null".
		return value == null ? null : value.replace("\"", "\"\"");
	}

	/** showOverlay under the names the settings tile and the search box use. */
	public static void showPage(ViewGroup view, String viewType) {
		// Delegates unchanged to showOverlay, so the page type is pushed on the back stack in the
		// same way.
		showOverlay(view, viewType);
	}

	public static void openSettingsView(ViewGroup view, String viewType) {
		showOverlay(view, viewType);
	}

	/** Closes the open overlay page (the dialogs of the settings pages are overlays). */
	public static void dismissDialog() {
		// Clears the whole overlay back stack, not only the dialog on top.
		clearOverlay();
	}

	/** A tap on the settings tile opens the launcher settings. */
	public static void handleLauncherClick() {
		showSettingsPage();
	}

	public static void saveFolderItems(app.desktop.DesktopPager folderDesktop) {
		saveFolderContents(folderDesktop);
	}

	public static void applyBackground(ViewGroup view, String fillColor, String strokeColor, int strokeThickness, int cornerRadius) {
		setRoundedFillAndStroke(view, fillColor, strokeColor, strokeThickness, cornerRadius);
	}

	/** Celsius to Fahrenheit in whole degrees (the integer division truncates toward zero). */
	public static int toFahrenheit(int celsius) {
		// Multiplies before dividing: 21 gives 189 / 5 = 37, plus 32 = 69 (exactly 69.8); -7 gives
		// -63 / 5 = -12, plus 32 = 20 (exactly 19.4).
		return 32 + celsius * 9 / 5;
	}

	public static String formatDate(String pattern) {
		return formatCurrentDate(pattern);
	}

	public static int toPixels(float dp) {
		return dpToPx(dp);
	}

	public static long getTotalStorage() {
		return getTotalInternalStorage();
	}

	public static long getFreeStorage() {
		return getAvailableInternalStorage();
	}

	/** Total RAM in bytes, from ActivityManager. */
	public static long getTotalMemory() {
		// getMemoryInfo fills this MemoryInfo in place; the available figure below reads availMem
		// from a second fresh query.
		android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
		((android.app.ActivityManager) Launcher.instance.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		return memoryInfo.totalMem;
	}

	/** Available RAM in bytes, from ActivityManager. */
	public static long getAvailableMemory() {
		android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
		((android.app.ActivityManager) Launcher.instance.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		return memoryInfo.availMem;
	}

}
