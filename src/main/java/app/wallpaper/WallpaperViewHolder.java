/*
 * Holds one wallpaper cell's thumbnail and label, and on a tap builds the full apply-wallpaper
 * page for that cell. The wallpaper number comes from the tag set during binding. A new
 * WallpaperPage is set up, registered on the launcher and filled with a large rendered preview,
 * the wallpaper name and an apply button whose text depends on whether this number is the one
 * stored in preferences. The finished container is shown as an overlay, and WallpaperClickHandler
 * instances carry the button actions.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.compat.CompatUtils;
import app.drawing.PaletteView;

import androidx.recyclerview.widget.RecyclerView;

import weather.data.LauncherUtils;
import weather.data.ScaledImageView;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView thumbnail;
    public TextView label;

    public WallpaperViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void onClick(View v) {
        // Unboxes the tag set in onBindViewHolder; a missing or non-Integer tag throws here.
        int wNum = (int) v.getTag(R.string.TAG_WALLPAPER_NUMBER);
        WallpaperPage page = new WallpaperPage();
        page.previewShown = false;
        page.wallpaperNumber = wNum;
        // setup() runs before any of the page's inherited fields (prefs, launcher, container,
        // sizes) are read below.
        page.setup();
        Launcher.instance.wallpaperPage = page;
        // Falls back to 24 when no wallpaper number has been stored.
        page.appliedNumber = page.prefs.getInt(R.string.pref_key__wallpaper_number, 24);
        Launcher.instance.showInterstitialAd();
        Launcher instance = page.launcher;
        LinearLayout configPage = new LinearLayout(instance);
        configPage.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        configPage.setOrientation(1);
        // The top padding keeps the content below the status bar and the page header.
        configPage.setPadding(0, page.statusBarHeight + page.headerHeight, 0, 0);
        page.container.addView(configPage);
        page.setTitle(page.launcher.getResources().getString(R.string.apply_wallpaper));
        page.actionButton.setOnClickListener(new WallpaperClickHandler(page, 0));
        Launcher instance2 = page.launcher;
        ScrollView pageScroll = new ScrollView(instance2);
        pageScroll.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        configPage.addView(pageScroll);
        instance2 = page.launcher;
        LinearLayout itemListLayout = new LinearLayout(instance2);
        itemListLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        itemListLayout.setOrientation(1);
        itemListLayout.setGravity(1);
        pageScroll.addView(itemListLayout);
        // The preview is 55% of the page width; its height adds 1.5 times the top inset before
        // scaling, e.g. height 2000 and inset 80 give (2000+120)*55/100 = 1166.
        int pnlWidth = (page.width * 55) / 100;
        int pnlHeight = ((page.height + ((Launcher.instance.topInset * 3) / 2)) * 55) / 100;
        instance2 = page.launcher;
        RelativeLayout imagePnl = new RelativeLayout(instance2);
        // The dark backing panel spans the full page width, while the preview inside it is only
        // 55% wide.
        imagePnl.setLayoutParams(new RelativeLayout.LayoutParams(page.width, pnlHeight));
        imagePnl.setBackgroundColor(Color.parseColor("#B3000000"));
        itemListLayout.addView(imagePnl);
        Bitmap wallpaperBitmap;
        Launcher launcher = Launcher.instance;
        // Renders the pattern at preview size into a bitmap kept in page.wallpaperBitmap;
        // applyWallpaper later renders it again at full page size.
        PaletteView palette = CompatUtils.createPattern(page.wallpaperNumber, launcher, pnlWidth, pnlHeight, launcher.getThemeColor(), true);
        palette.setLayoutParams(new RelativeLayout.LayoutParams(pnlWidth, pnlHeight));
        palette.setBackgroundColor(0);
        page.wallpaperBitmap = LauncherUtils.renderViewToBitmap(palette, pnlWidth, pnlHeight);
        instance2 = page.launcher;
        wallpaperBitmap = page.wallpaperBitmap;
        ScaledImageView imgView = new ScaledImageView(instance2);
        imgView.bitmap = wallpaperBitmap;
        imgView.imageWidth = pnlWidth;
        imgView.imageHeight = pnlHeight;
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(pnlWidth, pnlHeight);
        // Rule 13 centres the preview in the panel.
        layoutParam.addRule(13);
        imgView.setLayoutParams(layoutParam);
        imgView.setBackgroundColor(0);
        imagePnl.addView(imgView);
        instance2 = page.launcher;
        LinearLayout selTxtPane = new LinearLayout(instance2);
        // The name row is eleven paddings tall; gravity 16 centres its children vertically.
        selTxtPane.setLayoutParams(new LinearLayout.LayoutParams(-1, page.padding * 11));
        selTxtPane.setOrientation(0);
        selTxtPane.setGravity(16);
        itemListLayout.addView(selTxtPane);

        // Wallpaper Name
        instance2 = page.launcher;
        TextView selTxt = new TextView(instance2);
        // Weight 1 lets the name take the width left over after the apply button.
        LinearLayout.LayoutParams textPara = new LinearLayout.LayoutParams(-2, -1, 1.0f);
        textPara.setMargins(page.padding * 2, page.padding, page.padding, page.padding);
        selTxt.setLayoutParams(textPara);
        LauncherUtils.styleTextView(selTxt, 17, page.textSize, page.textColor, page.typeface, Typeface.BOLD);
        selTxt.setPadding(page.padding, page.padding, page.padding, page.padding);
        selTxt.setGravity(16);
        selTxt.setText(page.launcher.getResources().getString(R.string.wallpaper) + " " + page.wallpaperNumber);
        selTxtPane.addView(selTxt);

        // Apply Button
        instance2 = page.launcher;
        Typeface typeface = page.typeface;
        int buttonPadding = page.padding;
        // The button is a third of the page width and six paddings tall.
        int buttonWidth = page.width / 3;
        page.applyButton = new LinearLayout(instance2);
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(buttonWidth, buttonPadding * 6);
        para.setMargins(buttonPadding, buttonPadding, buttonPadding * 2, buttonPadding);
        page.applyButton.setLayoutParams(para);
        page.applyButton.setGravity(17);
        page.applyButton.setBackgroundResource(R.drawable.rounded_corner_green);
        page.applyButton.setOnClickListener(new WallpaperClickHandler(page, 2));
        // The button reads Applied when this number matches the stored one and Apply otherwise;
        // either way, tapping it starts applying.
        if (page.appliedNumber == page.wallpaperNumber) {
            page.addOptionRow(instance2, typeface, buttonPadding, instance2.getResources().getString(R.string.applied));
        } else {
            page.addOptionRow(instance2, typeface, buttonPadding, instance2.getResources().getString(R.string.apply));
        }
        selTxtPane.addView(page.applyButton);
        // Replaces the listener set earlier, since a view keeps only one click listener, so the
        // action button pops the back stack.
        page.actionButton.setOnClickListener(new WallpaperClickHandler(page, 1));
        // The container is shown as an overlay under the key APPLY_WALLPAPER.
        LauncherUtils.showOverlay(page.container, "APPLY_WALLPAPER");
    }
}
