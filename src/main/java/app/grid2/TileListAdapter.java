/*
 * Builds the grid tiles for a list of apps, sizing every tile from tileSize and coloring its label
 * from colorHex. Creation sets all geometry and paints once; binding only assigns the app at the
 * holder's position, which makes the tile copy its stored width and height into its layout params
 * and redraw.
 */
package app.grid2;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.List;

import weather.data.LauncherItem;

import alvaria.scifi.nextronlauncher.Launcher;

import hiddenapps.TileSettings;

import app.paint.AppTouchListener;
import app.paint.PaintUtils;

public final class TileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Launcher launcher;
    public final int tileSize;

    public final TileSettings config;

    public final List apps;
    public final String colorHex;

    public TileListAdapter(ArrayList apps, int tileSize, TileSettings config, String colorHex) {
        this.colorHex = colorHex;
        this.launcher = Launcher.instance;
        this.apps = apps;
        this.tileSize = tileSize;
        this.config = config;
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TileHolder tileHolder = (TileHolder) holder;
        int adapterPosition = tileHolder.getBindingAdapterPosition();
        List apps2 = apps;
        // A stale holder reports a negative or out-of-range position, and then nothing is bound.
        if (apps2 == null || adapterPosition < 0 || adapterPosition >= apps2.size()) return;
        tileHolder.tile.setConfiguredApp((LauncherItem) apps.get(adapterPosition));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int left = tileSize * 5 / 100;
        // Each tile is a quarter of tileSize wide, so tileSize 400 gives 100.
        int itemSize = tileSize / 4;
        AppTileView tile = new AppTileView(launcher);
        tile.setWillNotDraw(false);

        tile.width = itemSize;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tile.paint = paint;
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);

        RectF bounds = new RectF();
        tile.bounds = bounds;

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tile.textPaint = textPaint;
        textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11+Launcher.instance.fontSize, (tile.getResources().getDisplayMetrics())));
        PaintUtils.applyColor(new StringBuilder().append('#'), colorHex, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 45% of the tile width is inset and the rest the icon box; 100 gives inset 45 and
        // iconSize 55, with top 15% of that, 8.
        int inset = itemSize * 45 / 100;
        tile.inset = inset;
        int iSize = itemSize - inset;
        tile.iconSize = iSize;
        int top = iSize * 15 / 100;
        tile.top = top;
        // Height adds the top gap, the icon box and 65% of the box for the label; 8 plus 55 plus
        // 35 gives 98.
        tile.height = top + iSize + iSize * 65 / 100;
        // Scale the base icon margin by the icon box size
        tile.iconMargin = iSize * tile.iconMargin;

        tile.setOnTouchListener(new AppTouchListener(launcher, tile, 9));
        // -2 is WRAP_CONTENT, which setConfiguredApp replaces with the computed height at bind
        // time.
        tile.setLayoutParams(new RelativeLayout.LayoutParams(itemSize, -2));
        return new TileHolder(this, tile);
    }
}
