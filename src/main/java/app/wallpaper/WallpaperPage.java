/*
 * Holds the state of the apply-wallpaper screen that WallpaperViewHolder builds, and writes the
 * chosen pattern as the device wallpaper. applyWallpaper saves the choice to preferences, renders
 * the pattern view at page size into a bitmap and hands it to WallpaperManager. isVisible handles
 * back by popping the launcher back stack unless a preview is marked as shown. addOptionRow fills
 * the apply button with a check icon and a label.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.Visibility;
import app.drawing.PaletteView;
import app.page.ActionHost;

import weather.data.LauncherUtils;

import app.util.compat.CompatUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class WallpaperPage extends ActionHost implements Visibility {
    /**
     * When true, isVisible returns without popping the back stack.
     */
    public boolean previewShown;
    public LinearLayout applyButton;
    /**
     * Pattern number shown on this page; written to preferences when applied.
     */
    public int wallpaperNumber;
    public Bitmap wallpaperBitmap;
    /**
     * Number stored in preferences when the page opened; when it equals wallpaperNumber the button
     * reads Applied.
     */
    public int appliedNumber;

    @Override
    public final boolean isActive() {
        return false;
    }

    public static void applyWallpaper(WallpaperPage page, Launcher launcher) {
        // Preferences are written before rendering, so the choice is saved even if rendering or
        // setBitmap throws; the colour index is reset to 0.
        page.prefs.putInt(R.string.pref_key__wallpaper_number, page.wallpaperNumber);
        page.prefs.putInt(R.string.pref_key__wallpaper_color_index, 0);
        DisplayMetrics outMetrics = new DisplayMetrics();
        page.activity.getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        // Integer division: a 1080x2340 display gives 0, so width2 stays 1080 while height2 adds
        // the top inset; these two sizes are used only in the catch block.
        int widthFactor = width / height;
        Launcher instance = Launcher.instance;
        int topInset = instance.topInset;
        int height2 = height + topInset;
        int width2 = (widthFactor * topInset) + width;
        try {
            PaletteView palette = CompatUtils.createPattern(page.wallpaperNumber, instance, page.width, page.height, instance.getThemeColor(), true);
            palette.setLayoutParams(new RelativeLayout.LayoutParams(page.width, page.height));
            palette.setBackgroundColor(0);
            page.wallpaperBitmap = LauncherUtils.renderViewToBitmap(palette, page.width, page.height);
            WallpaperManager.getInstance(launcher).setBitmap(page.wallpaperBitmap);
            // The bitmap is recycled after setBitmap has returned, so page.wallpaperBitmap must
            // not be drawn again afterwards.
            page.wallpaperBitmap.recycle();
        } catch (Exception e) {
            // Builds a fallback pattern view that is never attached
            Launcher fallbackInstance = Launcher.instance;
            View v = CompatUtils.createPattern(1, fallbackInstance, width2, height2, fallbackInstance.getThemeColor(), true);
            v.setLayoutParams(new RelativeLayout.LayoutParams(width2, height2));
            v.setBackgroundColor(0);
            e.printStackTrace();
        }
    }

    @Override
    public final boolean isVisible() {
        // Always returns true; when no preview is shown it also pops the launcher back stack.
        if (this.previewShown) {
            return true;
        }
        Launcher launcher = Launcher.instance;
        Launcher.instance.handleBackStack();
        return true;
    }

    public final void addOptionRow(Launcher instance, Typeface typeface, int padding, String optionName) {
        LinearLayout option = new LinearLayout(instance);
        option.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
        option.setOrientation(0);
        option.setGravity(17);
        // applyButton must already exist when this is called, because the row is added into it.
        this.applyButton.addView(option);
        ImageView optionImage = new ImageView(instance);
        // The check icon is a square three paddings wide, centred vertically by rule 15, with the
        // text half a padding to its right.
        optionImage.setLayoutParams(new RelativeLayout.LayoutParams(padding * 3, padding * 3));
        ((RelativeLayout.LayoutParams) optionImage.getLayoutParams()).addRule(15);
        optionImage.setImageResource(R.drawable.right_check);
        option.addView(optionImage);
        TextView optionText = new TextView(instance);
        RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(-1, -1);
        textParam.setMargins(padding / 2, 0, 0, 0);
        optionText.setLayoutParams(textParam);
        optionText.setText(optionName);
        optionText.setGravity(19);
        LauncherUtils.styleTextView(optionText, 12, this.textSize, "ffffff", typeface, Typeface.BOLD);
        option.addView(optionText);
    }
}
