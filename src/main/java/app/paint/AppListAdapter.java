/*
 * Builds the rows for several launcher lists with one RecyclerView adapter whose fixed viewType
 * picks the kind of view: 0 makes a single app icon cell, 1 an app grid, 2 an app list, and any
 * other value a suggestion tile. The views are built entirely in code. onCreateViewHolder sizes
 * each view as a percentage of the adapter's columns width, and gives it white paints, a touch
 * listener and a click handler. onBindViewHolder passes the element at the holder's bound position
 * to that view: a LauncherItem for 0 and other values, a HashMap for 1 and 2. setItems refills the
 * list and triggers a full rebind.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import actions.ClickAction;

import app.gridview.AppGridHolder;
import app.gridview.AppGridView;

import app.listview.AppListHolder;
import app.listview.AppListView;

import app.cache.BitmapCache;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

import app.shape.CircleShape;

import app.pages.PageTile;
import app.pages.SuggestionHolder;

import weather.data.LauncherItem;

public final class AppListAdapter extends RecyclerView.Adapter {
   /**
    * Set once by the constructor and read by every switch below, so all views from one adapter are
    * the same kind.
    */
   public final int viewType;
   /**
    * Elements must match viewType: a HashMap for 1 and 2, a LauncherItem for every other value, or
    * the casts in onBindViewHolder throw.
    */
   public List items;
   /**
    * A pixel width, not a count: the one-argument constructor copies the launcher's screen width
    * into it, and every size in onCreateViewHolder is derived from it.
    */
   public final int columns;
   public final Launcher launcher;

   /**
    * Modes 1 and 2 adopt the caller's list as it is. Mode 0 and other values clear the held list
    * and copy into it, which changes the caller's list too if that list came in through the
    * three-argument constructor. Every branch then asks for a full rebind, with no per-item change
    * events.
    */
   public final void setItems(List items) {
      switch(this.viewType) {
         case 0:
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
            break;
         case 1:
            this.items = items;
            this.notifyDataSetChanged();
            break;
         case 2:
            this.items = items;
            this.notifyDataSetChanged();
            break;
         default:
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
      }

   }

   @Override
   public final int getItemCount() {
      // Every branch returns the same size, so there is one view per list element in each mode.
      switch(this.viewType) {
         case 0:
            return this.items.size();
         case 1:
            return this.items.size();
         case 2:
            return this.items.size();
         default:
            return this.items.size();
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
      // Switches on the adapter's own viewType, not the itemViewType argument, so one adapter only
      // ever creates one kind of holder.
      switch(this.viewType) {
         case 0: {
            // Four cells span the width. With columns 1080: itemWidth 270, iconPadding 121,
            // iconSize 149, labelGap 22, itemHeight 22 + 149 + 96 = 267.
            int itemWidth = this.columns / 4;
            AppIconView itemView = new AppIconView(this.launcher);
            itemView.setWillNotDraw(false);
            itemView.itemWidth = itemWidth;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            itemView.borderPaint = paint;
            paint.setStrokeWidth(2.0F);
            paint.setStyle(Paint.Style.STROKE);
            // -1 as an ARGB int is opaque white. The same value is used for every paint in this
            // method.
            paint.setColor(-1);
            itemView.iconBounds = new RectF();
            TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            itemView.labelPaint = labelPaint;
            // Unit 1 is dp, so the label is 11dp plus the launcher's fontSize offset. The int cast
            // drops the fractional pixel.
            labelPaint.setTextSize((int)TypedValue.applyDimension(1, 11 + Launcher.instance.fontSize, itemView.getResources().getDisplayMetrics()));
            labelPaint.setColor(-1);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            itemView.iconPadding = 45 * itemWidth / 100;
            itemView.iconSize = itemWidth - itemView.iconPadding;
            itemView.labelGap = 15 * itemView.iconSize / 100;
            itemView.itemHeight = itemView.labelGap + itemView.iconSize + itemView.iconSize * 65 / 100;
            // Multiplies whatever factor the view already holds by the icon size, instead of
            // replacing it.
            itemView.iconScale *= itemView.iconSize;
            itemView.setOnTouchListener(new AppTouchListener(this.launcher, itemView, 0));
            // -2 is WRAP_CONTENT, so the height is left to the view, while the width is fixed at
            // one cell.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, -2));
            AppViewHolder appViewHolder = new AppViewHolder(itemView);
            appViewHolder.appView = itemView;
            itemView.setOnClickListener(new BitmapCache(appViewHolder, 5));
            return appViewHolder;
         }
         case 1: {
            AppGridView gridView = new AppGridView(this.launcher);
            gridView.setWillNotDraw(false);
            Launcher instance = Launcher.instance;
            // -1 means the column count has not been read yet. It is loaded from preferences once,
            // defaulting to 4, and then stays cached on the shared Launcher.
            if (-1 == instance.allAppsGridColumns) {
               instance.allAppsGridColumns = instance.prefs.getInt(R.string.pref_key__all_apps_grid_col, 4);
            }

            // Must not be 0, because cellWidth divides by it below.
            gridView.columnCount = instance.allAppsGridColumns;
            gridView.viewWidth = this.columns;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gridView.borderPaint = paint;
            paint.setStrokeWidth(2.0F);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(-1);
            TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            gridView.titlePaint = titlePaint;
            gridView.applyTextSize(titlePaint, 18);
            titlePaint.setColor(-1);
            titlePaint.setTextAlign(Paint.Align.CENTER);
            TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            gridView.labelPaint = labelPaint;
            // A fixed 11dp with no fontSize offset, unlike the label in mode 0.
            int textSize = (int)TypedValue.applyDimension(1, 11.0F, gridView.getResources().getDisplayMetrics());
            labelPaint.setColor(-1);
            labelPaint.setTextSize(textSize);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            TextPaint smallTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            gridView.smallTextPaint = smallTextPaint;
            textSize = (int)TypedValue.applyDimension(1, 10.0F, gridView.getResources().getDisplayMetrics());
            smallTextPaint.setColor(-1);
            smallTextPaint.setTextSize(textSize);
            smallTextPaint.setTextAlign(Paint.Align.CENTER);
            // A 10% side margin comes off before the columns are split. With columns 1080 and 4
            // columns: sidePadding 108, cellWidth 243, iconPadding 85, iconSize 158, labelGap 28,
            // cellHeight 28 + 158 + 102 = 288.
            gridView.sidePadding = 10 * this.columns / 100;
            gridView.cellWidth = (this.columns - gridView.sidePadding) / gridView.columnCount;
            gridView.iconPadding = 35 * gridView.cellWidth / 100;
            gridView.iconSize = gridView.cellWidth - gridView.iconPadding;
            gridView.labelGap = 18 * gridView.iconSize / 100;
            gridView.cellHeight = gridView.labelGap + gridView.iconSize + gridView.iconSize * 65 / 100;
            gridView.iconScale *= gridView.iconSize;
            gridView.setOnTouchListener(new AppTouchListener(this.launcher, gridView, 2));
            gridView.setLayoutParams(new ViewGroup.LayoutParams(this.columns, -2));
            AppGridHolder appGridHolder = new AppGridHolder(gridView);
            appGridHolder.gridView = gridView;
            gridView.setOnClickListener(new CircleShape(appGridHolder));
            return appGridHolder;
         }
         case 2: {
            AppListView listView = new AppListView(this.launcher);
            listView.setWillNotDraw(false);
            listView.viewWidth = this.columns;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            listView.borderPaint = paint;
            paint.setStrokeWidth(2.0F);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(-1);
            TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            listView.titlePaint = titlePaint;
            listView.applyTextSize(titlePaint, 18);
            titlePaint.setColor(-1);
            titlePaint.setTextAlign(Paint.Align.CENTER);
            TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            listView.labelPaint = labelPaint;
            listView.applyTextSize(labelPaint, 14);
            labelPaint.setColor(-1);
            // Left-aligned, unlike the other paints here, so the names start beside the icon in
            // each row.
            labelPaint.setTextAlign(Paint.Align.LEFT);
            TextPaint smallTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            listView.smallTextPaint = smallTextPaint;
            int textSize = (int)TypedValue.applyDimension(1, 10.0F, listView.getResources().getDisplayMetrics());
            smallTextPaint.setColor(-1);
            smallTextPaint.setTextSize(textSize);
            smallTextPaint.setTextAlign(Paint.Align.CENTER);
            listView.iconBounds = new RectF();
            // With columns 1080: sidePadding 108, contentWidth 972, iconSize 155, iconMargin 27,
            // rowHeight 155 + 54 = 209, textGap 31.
            listView.sidePadding = 10 * this.columns / 100;
            listView.contentWidth = this.columns - listView.sidePadding;
            listView.iconSize = 16 * listView.contentWidth / 100;
            listView.iconMargin = 18 * listView.iconSize / 100;
            listView.rowHeight = listView.iconSize + listView.iconMargin * 2;
            listView.textGap = 20 * listView.iconSize / 100;
            listView.iconScale *= listView.iconSize;
            listView.setOnTouchListener(new AppTouchListener(this.launcher, listView, 3));
            listView.setLayoutParams(new ViewGroup.LayoutParams(this.columns, -2));
            AppListHolder appListHolder = new AppListHolder(listView);
            appListHolder.listView = listView;
            listView.setOnClickListener(new BitmapCache(appListHolder, 6));
            return appListHolder;
         }
         default: {
            // Uses the same percentages as mode 0, so a tile at a given width has the same cell
            // geometry as an app icon cell.
            int tileWidth = this.columns / 4;
            PageTile pageTile = new PageTile(this.launcher);
            pageTile.setWillNotDraw(false);
            pageTile.itemWidth = tileWidth;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            pageTile.borderPaint = paint;
            paint.setStrokeWidth(2.0F);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(-1);
            pageTile.iconBounds = new RectF();
            TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            pageTile.labelPaint = labelPaint;
            labelPaint.setTextSize((int)TypedValue.applyDimension(1, Launcher.instance.fontSize + 11, pageTile.getResources().getDisplayMetrics()));
            labelPaint.setColor(-1);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            pageTile.iconPadding = 45 * tileWidth / 100;
            pageTile.iconSize = tileWidth - pageTile.iconPadding;
            pageTile.labelGap = 15 * pageTile.iconSize / 100;
            pageTile.itemHeight = pageTile.labelGap + pageTile.iconSize + pageTile.iconSize * 65 / 100;
            pageTile.iconScale *= pageTile.iconSize;
            pageTile.setOnTouchListener(new AppTouchListener(this.launcher, pageTile, 7));
            pageTile.setLayoutParams(new ViewGroup.LayoutParams(tileWidth, -2));
            SuggestionHolder suggestionHolder = new SuggestionHolder(pageTile);
            suggestionHolder.tileView = pageTile;
            // Passes the adapter itself as well as the holder, the only click handler here that
            // gets a reference back to this adapter.
            pageTile.setOnClickListener(new ClickAction(11, suggestionHolder, this));
            return suggestionHolder;
         }
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Reads the position from the holder, not from the position argument. The bounds check skips
      // binding when that position is -1 (not bound) or is past the current list, for example
      // right after a shorter setItems.
      switch(this.viewType) {
         case 0: {
            AppViewHolder appViewHolder = (AppViewHolder)holder;
            int index = appViewHolder.getBindingAdapterPosition();
            List items = this.items;
            if (items != null && index >= 0 && index < items.size()) {
               LauncherItem item = (LauncherItem)this.items.get(index);
               appViewHolder.appView.setConfiguredApp(item);
            }
            return;
         }
         case 1: {
            AppGridHolder appGridHolder = (AppGridHolder)holder;
            int index = appGridHolder.getBindingAdapterPosition();
            List items = this.items;
            if (items != null && index >= 0 && index < items.size()) {
               // In grid and list modes each element is one map, handed whole to the view's
               // setApps.
               HashMap apps = (HashMap)this.items.get(index);
               appGridHolder.gridView.setApps(apps);
            }
            return;
         }
         case 2: {
            AppListHolder appListHolder = (AppListHolder)holder;
            int index = appListHolder.getBindingAdapterPosition();
            List items = this.items;
            if (items != null && index >= 0 && index < items.size()) {
               HashMap apps = (HashMap)this.items.get(index);
               appListHolder.listView.setApps(apps);
            }
            return;
         }
         default: {
            SuggestionHolder suggestionHolder = (SuggestionHolder)holder;
            int index = suggestionHolder.getBindingAdapterPosition();
            List items = this.items;
            if (items != null && index >= 0 && index < items.size()) {
               LauncherItem item = (LauncherItem)this.items.get(index);
               suggestionHolder.tileView.setConfiguredApp(item);
            }
            return;
         }
      }

   }

   /**
    * Starts with an empty list that this adapter owns, and takes the screen width as columns.
    * Launcher.instance must already be set, or these reads throw.
    */
   public AppListAdapter(int viewType) {
      this.viewType = viewType;
      this.items = new ArrayList<>();
      this.launcher = Launcher.instance;
      this.columns = this.launcher.screenWidth;
   }

   /**
    * Keeps the caller's list by reference and uses the given columns width instead of the screen
    * width.
    */
   public AppListAdapter(int columns, int viewType, List items) {
      this.viewType = viewType;
      this.launcher = Launcher.instance;
      this.items = items;
      this.columns = columns;
   }
}
