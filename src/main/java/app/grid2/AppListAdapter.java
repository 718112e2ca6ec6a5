/*
 * Builds the rows of a list where each app shows beside a checkbox marking its hidden flag. Each
 * row is a LinearLayout holding an AppCellView at index 0 and a CheckBox at index 1, the order
 * AppRowHolder reads them by. Binding stores the position and hidden flag as view tags, which the
 * holder's click handler reads to toggle the item. All sizes derive from tileSize.
 */
package app.grid2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;


import java.util.List;

import weather.data.LauncherItem;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

import app.paint.AppTouchListener;
import app.paint.PaintUtils;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final int tileSize;
    public final String color;

    /**
     * Holds LauncherItem objects whose hidden flag AppRowHolder changes in place.
     */
    public final List apps;

    public AppListAdapter(Context context, List apps, int tileSize, String color) {
        this.context = context;
        this.apps = apps;
        this.tileSize = tileSize;
        this.color = color;
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppRowHolder appHolder = (AppRowHolder) holder;
        int adapterPosition = appHolder.getBindingAdapterPosition();
        List apps2 = apps;
        // A stale or removed holder reports a negative or out-of-range position, and then nothing
        // is bound.
        if (apps2 == null || adapterPosition < 0 || adapterPosition >= apps2.size()) return;
        // Bind position + state for touch/click handlers
        appHolder.itemView.setTag(R.string.TAG_POSITION, adapterPosition);
        // The hidden flag goes both into the TAG_TRUE_FALSE tag and into the checkbox, so the
        // click handler and the visible state start out agreeing.
        final boolean hidden = ((LauncherItem) apps.get(position)).hidden;
        CheckBox checkBox = appHolder.checkBox;
        if (hidden) {
            appHolder.itemView.setTag(R.string.TAG_TRUE_FALSE, ((LauncherItem) apps.get(position)).hidden);
            checkBox.setChecked(true);
        } else {
            appHolder.itemView.setTag(R.string.TAG_TRUE_FALSE, ((LauncherItem) apps.get(position)).hidden);
            checkBox.setChecked(false);
        }
        appHolder.tile.setConfiguredApp((LauncherItem) apps.get(adapterPosition));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row takes 96% of tileSize and is shifted right by 2%, centering it; tileSize 500
        // gives a 480 by 100 row at x 10.
        int totalW = tileSize * 96 / 100;
        int rowH = tileSize / 5;
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new LinearLayout.LayoutParams(totalW, rowH));
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.setX(tileSize * 2 / 100f);
        row.setBackgroundColor(Color.TRANSPARENT);

        // The cell takes 80% of the width and a sixth of tileSize in height; tileSize 500 gives
        // 400 by 83.
        int iconW = tileSize * 80 / 100;
        int iconH = tileSize / 6;
        AppCellView view = new AppCellView(context);
        view.setWillNotDraw(false);
        view.width = iconW;
        view.height = iconH;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        view.paint = paint;
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);

        RectF bounds = new RectF();
        view.bounds = bounds;

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        view.textPaint = textPaint;
        textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12+Launcher.instance.fontSize, (view.getResources().getDisplayMetrics())));
        PaintUtils.applyColor(new StringBuilder().append('#'), color, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // A quarter of the cell height becomes inset and the rest the square icon box; 83 gives
        // inset 20 and iconSize 63.
        int inset = iconH * 25 / 100;
        view.inset = inset;
        int iSize = iconH - inset;
        view.iconSize = iSize;
        int top = iSize * 15 / 100;
        int height = iSize * 65 / 100;
        // Scale the base icon margin by the icon box size
        view.iconMargin = iSize * view.iconMargin;

        view.setOnTouchListener(new AppTouchListener(context, view, 10));
        // Attaching params here lets setConfiguredApp write its width and height into them when
        // binding.
        view.setLayoutParams(new RelativeLayout.LayoutParams(iconW, iconH));
        row.addView(view);


        CheckBox checkBox = new CheckBox(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        checkBox.setLayoutParams(params);
        // With focus and clicks off, taps fall through to the row's listener, which flips the box
        // itself.
        checkBox.setFocusable(false);
        checkBox.setFocusableInTouchMode(false);
        checkBox.setClickable(false);
        // The color string carries no '#', so one is prepended; Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + color)));
        row.addView(checkBox);
        // The holder takes the cell and checkbox from this row by child index, so the add order
        // above matters.
        return new AppRowHolder(this, row);
    }
}
