/*
 * Paints a miniature of the home grid as rows of filled, rounded gray cells on the theme
 * background, with a caption below giving columns and rows. setGridSize stores the size and sizes
 * the view's layout params, and onDraw recomputes the cell size and origin from the launcher's
 * cell height on every draw.
 */
package app.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import com.google.android.gms.common.api.DrawState;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class GridPreview extends View {
    public int columnCount;
    public Context context;
    public float cellSize;
    public float cornerPadding;
    public Paint paint;
    public TextPaint labelPaint;
    public RectF cell;
    public float startX;
    public float startY;
    public int rowCount;

    public final void setGridSize(int cols, int rows) {
        columnCount = cols;
        // The stored row count is one more than the value passed in, and the caption shows this
        // larger number.
        rowCount = rows + 1;
        cellSize = Launcher.instance.cellHeight * 0.5f;
        getLayoutParams().width = Launcher.instance.screenWidth;
        // Layout params must already be set. The height leaves one and a half cells below the rows
        // for the caption. Example: cellHeight 200 gives cellSize 100, and 8 + 1 rows make 1050
        // px.
        getLayoutParams().height = (int) ((rowCount * cellSize) + cellSize * 1.5f);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        cellSize = Launcher.instance.cellHeight * 0.5f;
        cornerPadding = cellSize * 0.15f;
        getWidth();
        canvas.drawColor(Color.parseColor("#" + DrawState.backgroundColor));
        // Centers the grid horizontally
        startX = getWidth() / 2 - cellSize * columnCount / 2.0f;
        // The top offset is 2% of the width. With width 1080, cellSize 100 and 5 columns, startX
        // is 540 − 250 = 290.
        startY = getWidth() * 0.02f;
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f);
        paint.setColor(Color.GRAY);

        for (int row = 0; row < this.rowCount; ++row) {
            for (int column = 0; column < this.columnCount; ++column) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStyle(Paint.Style.FILL);
                // Each cell is inset by cornerPadding (15% of cellSize) on every side, so a 100 px
                // cell draws as 70 px with corner radius 18; the paint style ends up as FILL.
                cell.set(startX + (cellSize * column) + cornerPadding, startY + (cellSize * row) + cornerPadding,
                        startX + (cellSize * column) + (cellSize) - cornerPadding, startY + (cellSize * row) + cellSize - cornerPadding);
                canvas.drawRoundRect(cell, cellSize * 0.18f, cellSize * 0.18f, paint);
            }
        }
        TextPaint labelPaint = this.labelPaint;
        labelPaint.setTextAlign(Paint.Align.CENTER);
        String label = context.getResources().getString(R.string.grid) + ": " + columnCount + " X " + rowCount;
        labelPaint.setColor(Color.parseColor("#" + DrawState.textColor));
        // The caption is centred horizontally, just below the last row.
        canvas.drawText(label, (float) (getWidth() / 2), startY * 3.5f + cellSize * (float) rowCount, labelPaint);
    }

    public GridPreview(Context context) {
        super(context);
    }
}
