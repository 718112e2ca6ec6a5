/*
 * Feeds a RecyclerView of wallpaper choices. onCreateViewHolder builds each row as a vertical
 * panel with a thumbnail and a caption, and onBindViewHolder fills it from the shared bitmap cache
 * using the list entry plus "_wallpaper" as the key. On a cache miss the cell shows a loading
 * drawable and starts a WidgetSnapshotTask with this adapter as its ImageCallback, and
 * onBitmapReady then rebinds every row. Binding also stores the entry as a view tag, which the
 * view holder reads back on a tap to open the apply page.
 */
package app.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.BitmapCacheHolder;


import java.util.ArrayList;

import app.image.ImageCallback;

import weather.data.LauncherUtils;
import weather.data.WidgetSnapshotTask;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class WallpaperAdapter extends RecyclerView.Adapter implements ImageCallback {
    /**
     * Shared cache held in BitmapCacheHolder.instance, so every adapter reads and fills the same
     * one.
     */
    public final BitmapCacheHolder imageCache;
    /**
     * Raw list of wallpaper identifiers; each entry's string form builds both the cache key and
     * the caption, and the entry itself becomes the row tag.
     */
    public final ArrayList wallpapers;
    public final int itemWidth;
    public final int itemHeight;
    public final Typeface typeface;
    public final int textSize;
    public final String textColor;
    public final String themeColor;
    public final Context context;
    public final Activity activity;

    public WallpaperAdapter(Launcher context, Launcher activity, ArrayList aWallpaperList, int iconWidth, int iconHeight, String themeColor, String textColor, int textSize, Typeface typeface) {
        this.context = context;
        this.activity = activity;
        this.wallpapers = aWallpaperList;
        this.itemWidth = iconWidth;
        this.itemHeight = iconHeight;
        this.textColor = textColor;
        this.themeColor = themeColor;
        this.textSize = textSize;
        this.typeface = typeface;
        // Creates the shared holder on first use so later adapters reuse the same cache; init()
        // still runs on every construction.
        if (BitmapCacheHolder.instance == null) {
            BitmapCacheHolder.instance = new BitmapCacheHolder();
        }
        this.imageCache = BitmapCacheHolder.instance;
        this.imageCache.init();
    }

    @Override
    public final int getItemCount() {
        return this.wallpapers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        Bitmap bitmap;
        WallpaperViewHolder holder = (WallpaperViewHolder) genericHolder;
        // Uses the holder's current binding position rather than the passed one; it is negative
        // when the holder is not bound, and the range check below rejects that case.
        int n = holder.getBindingAdapterPosition();
        ArrayList wList = this.wallpapers;
        if (wList != null && n >= 0 && n < wList.size()) {
            // For example, entry 7 gives "7_wallpaper", the same key handed to the snapshot task,
            // so its result can be looked up here on the next bind.
            String cacheKey = wList.get(n) + "_wallpaper";
            if (cacheKey != null) {
                bitmap = (Bitmap) ((LruCache) this.imageCache.cache).get(cacheKey);
            } else {
                bitmap = null;
            }
            if (bitmap != null) {
                holder.thumbnail.setImageBitmap(bitmap);
            } else {
                holder.thumbnail.setImageResource(R.drawable.ic_loading);
                // Requests a thumbnail at 28% of the item size, e.g. an item of 1000x800 gives
                // 280x224, a little smaller than the 30% image view that shows it.
                new WidgetSnapshotTask(this, (this.itemWidth * 28) / 100, (this.itemHeight * 28) / 100, this.context, this.activity, this.themeColor).execute(new String[]{cacheKey});
            }
            holder.label.setText(this.context.getResources().getString(R.string.wallpaper) + " " + wList.get(n));
            holder.itemView.setTag(R.string.TAG_WALLPAPER_NUMBER, wList.get(n));
            // The view holder's click handler unboxes the number tag as an int, so list entries
            // must be Integers.
            holder.itemView.setTag(R.string.TAG_WALLPAPER_LOCKED, "NO");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout wallpaperPanel = new LinearLayout(this.context);
        // The panel is 33% by 35% of the item size; orientation 1 is vertical and gravity 49 is
        // top plus horizontal centre.
        wallpaperPanel.setLayoutParams(new LinearLayout.LayoutParams((this.itemWidth * 33) / 100, (this.itemHeight * 35) / 100));
        wallpaperPanel.setOrientation(1);
        wallpaperPanel.setGravity(49);
        ImageView iconImage = new ImageView(this.context);
        iconImage.setLayoutParams(new RelativeLayout.LayoutParams((this.itemWidth * 30) / 100, (this.itemHeight * 30) / 100));
        wallpaperPanel.addView(iconImage);
        TextView labelText = new TextView(this.context);
        labelText.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // Gravity 3 left-aligns the caption; the padding below indents it by 2% of the item width
        // and drops it by 1%.
        labelText.setGravity(3);
        LauncherUtils.styleTextView(labelText, 9, this.textSize, this.textColor, this.typeface, Typeface.NORMAL);
        labelText.setPadding((this.itemWidth * 2) / 100, this.itemWidth / 100, 0, 0);
        wallpaperPanel.addView(labelText);
        WallpaperViewHolder holder = new WallpaperViewHolder(wallpaperPanel);
        // Children are read back by index, so the image must stay first and the label second.
        holder.thumbnail = (ImageView) wallpaperPanel.getChildAt(0);
        holder.label = (TextView) wallpaperPanel.getChildAt(1);
        // The holder itself handles clicks on the whole panel.
        wallpaperPanel.setOnClickListener(holder);
        return holder;
    }

    /** A thumbnail finished rendering into the cache: the cells show it. */
    @Override
    public final void onBitmapReady() {
        notifyDataSetChanged();
    }
}
