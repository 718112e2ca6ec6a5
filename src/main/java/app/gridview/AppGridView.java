package app.gridview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.shape.CircleShape;

import tiles.BaseTileView;

import weather.data.LauncherItem;
import weather.data.WeatherManager;

import alvaria.scifi.nextronlauncher.Launcher;

/**
 * One letter section of the drawer in grid form: the letter in the left column (sidePadding
 * wide), the section's apps in rows of columnCount cells to its right. Taps are handled by
 * AppTouchListener mode 2 through hitIndex.
 */
public final class AppGridView extends BaseTileView {
    public int columnCount;
    public int viewWidth;
    public Paint borderPaint;
    public TextPaint titlePaint;
    public TextPaint labelPaint;
    public TextPaint smallTextPaint;
    public int sidePadding;
    public int cellWidth;
    public int cellHeight;
    public int iconPadding;
    public int iconSize;
    public int labelGap;
    /** The margin inside each icon frame: a fraction, multiplied by the icon size by the adapter. */
    public float iconScale = allAppsIconPadding();
    public float touchX, touchY;
    public boolean pressed;
    public List items = new ArrayList();
    public String letter = "";
    public Object clickListener;
    public final RectF cell = new RectF();

    public AppGridView(Context context) {
        super(context);
    }

    /** Shows one section map (SECTION_ALPHABET, SECTION_LIST) and sizes the view to its rows. */
    public void setApps(HashMap section) {
        Object list = section.get("SECTION_LIST");
        items = list != null ? (List) list : new ArrayList();
        Object alphabet = section.get("SECTION_ALPHABET");
        letter = alphabet != null ? alphabet.toString() : "";
        int rows = (items.size() + columnCount - 1) / Math.max(1, columnCount);
        if (getLayoutParams() != null) {
            getLayoutParams().height = Math.max(1, rows) * cellHeight;
        }
        requestLayout();
        invalidate();
    }

    public void setOnClickListener(CircleShape listener) {
        this.clickListener = listener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(letter, sidePadding / 2f, labelGap - titlePaint.ascent(), titlePaint);
        for (int i = 0; i < items.size(); i++) {
            LauncherItem app = (LauncherItem) items.get(i);
            float left = sidePadding + (i % columnCount) * cellWidth;
            float top = (i / columnCount) * cellHeight;
            cell.set(left + iconPadding / 2f, top + labelGap, left + iconPadding / 2f + iconSize, top + labelGap + iconSize);
            drawFrame(canvas, borderPaint, cell);
            Drawable icon = WeatherManager.getInstance().iconCache.getIcon(app.componentPath);
            if (icon != null) {
                canvas.save();
                canvas.translate(cell.left + iconScale / 2f, cell.top + iconScale / 2f);
                icon.setBounds(0, 0, (int) (iconSize - iconScale), (int) (iconSize - iconScale));
                icon.draw(canvas);
                canvas.restore();
            }
            String label = TextUtils.ellipsize(app.name == null ? "" : app.name, labelPaint,
                    cellWidth - labelGap, TextUtils.TruncateAt.END).toString();
            canvas.drawText(label, left + cellWidth / 2f, cell.bottom + labelGap / 2f - labelPaint.ascent(), labelPaint);
        }
    }

    /** The index in items of the cell under the touch point; -1 outside the cells. */
    public static int hitIndex(AppGridView view) {
        if (view.cellWidth <= 0 || view.cellHeight <= 0 || view.touchX < view.sidePadding) {
            return -1;
        }
        int column = (int) ((view.touchX - view.sidePadding) / view.cellWidth);
        int row = (int) (view.touchY / view.cellHeight);
        if (column >= view.columnCount || row < 0) {
            return -1;
        }
        int index = row * view.columnCount + column;
        return index < view.items.size() ? index : -1;
    }
}
