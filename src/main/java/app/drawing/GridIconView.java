/*
 * Paints a fixed pattern on a black background that scales with the view size: nested stroked
 * rectangles, a black filled square over the center, a thick dashed ring and a scatter of small
 * outlined squares. The constructor picks a three-color array, either built from primaryColor or
 * taken from the first entry of getPossibleColorList. It also precomputes integer grid units and
 * the center from the view size. onDraw reuses two Paint objects and one RectF for every shape,
 * and each section resets the paint properties it relies on, so the result does not depend on
 * state left by an earlier pass.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import app.geometry.GeometryHelper;
import app.paint.PaintHelper;

import java.util.LinkedList;
import java.util.List;

public final class GridIconView extends PaletteView {
    
    /**
     * Three color strings, read at index 0 for the rectangles, 1 for the ring and 2 for the small
     * shapes; the field is public and mutable, so any replacement array needs at least three
     * entries in a form Color.parseColor accepts.
     */
    public String[] colors;
    
    public final int width;
    public final int height;
    
    /**
     * One fortieth of each dimension with integer division, so the remainder is dropped: a
     * 410-pixel-wide view gives unitX 10, and any width below 40 gives 0, which pushes every inset
     * to the view edge and makes every unit-based stroke width 0.
     */
    public final int unitX;
    public final int unitY;
    
    /**
     * Integer center used as the origin for the ring and the small shapes; odd sizes round down,
     * so width 401 gives 200.
     */
    public final int centerX;
    public final int centerY;
    
    public final Paint outlinePaint;
    public final Paint shapePaint;
    
    public final RectF bounds;
    
    public final DashPathEffect dashEffect;
    
    public GridIconView(Context context, int width, int height, String primaryColor, boolean strongColor) {
        super(context);
        System.currentTimeMillis();
        
        // Setup colors
        if (primaryColor != null) {
            // Each prefix goes in front of primaryColor, so a six-hex-digit primaryColor yields an
            // eight-digit string that Color.parseColor reads with the prefix as the alpha byte;
            // other lengths make parseColor throw once onDraw runs.
            colors = new String[]{"#33".concat(primaryColor), "#4D".concat(primaryColor),
                    "#26".concat(primaryColor)};
            // With strongColor, the three colors are replaced with higher prefixes, and the array
            // built just above is discarded.
            if (strongColor) colors = new String[]{"#73".concat(primaryColor), "#80".concat(primaryColor),
                    "#66".concat(primaryColor)};
        } else {
            // Without primaryColor only the first preset triple is used.
            colors = getPossibleColorList().get(0);
        }
        
        this.width = width;
        this.height = height;
        
        unitX = width / 40;
        unitY = height / 40;
        
        centerX = width / 2;
        centerY = height / 2;
        
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        
        bounds = new RectF();
        new RectF();
        
        // Dashes of 3 pixels separated by 65-pixel gaps, starting 1 pixel into the pattern;
        // combined with the very wide stroke in onDraw, each dash becomes a narrow radial spoke
        // rather than a short line.
        dashEffect = new DashPathEffect(new float[]{3, 65}, 1);
    }
    
    // ******* COLOR MANAGEMENT *******
    
    @Override
    public List<String[]> getPossibleColorList() {
        // A new list is built on every call, so changes a caller makes do not reach later calls.
        // Each of the 20 entries holds three eight-digit strings that share their last six digits
        // and differ only in the first two, the same form the primaryColor branch of the
        // constructor builds.
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#26FFCD02", "#33FFCD02", "#1AFFCD02"});
        colorList.add(new String[]{"#26FF0000", "#33FF0000", "#1AFF0000"});
        colorList.add(new String[]{"#260BD318", "#330BD318", "#1A0BD318"});
        colorList.add(new String[]{"#2687CEFA", "#3387CEFA", "#1A87CEFA"});
        colorList.add(new String[]{"#2601FDD7", "#3301FDD7", "#1A01FDD7"});
        colorList.add(new String[]{"#26FF2D55", "#33FF2D55", "#1AFF2D55"});
        colorList.add(new String[]{"#26C86EDF", "#33C86EDF", "#1AC86EDF"});
        colorList.add(new String[]{"#26808000", "#33808000", "#1A808000"});
        colorList.add(new String[]{"#26F0A30A", "#33F0A30A", "#1AF0A30A"});
        colorList.add(new String[]{"#26A04000", "#33A04000", "#1AA04000"});
        colorList.add(new String[]{"#26CCCCCC", "#33CCCCCC", "#1ACCCCCC"});
        colorList.add(new String[]{"#2676608A", "#3376608A", "#1A76608A"});
        colorList.add(new String[]{"#2687794E", "#3387794E", "#1A87794E"});
        colorList.add(new String[]{"#26D80073", "#33D80073", "#1AD80073"});
        colorList.add(new String[]{"#266D8764", "#336D8764", "#1A6D8764"});
        colorList.add(new String[]{"#26825A2C", "#33825A2C", "#1A825A2C"});
        colorList.add(new String[]{"#264d79ff", "#334d79ff", "#1A4d79ff"});
        colorList.add(new String[]{"#26ff6600", "#33ff6600", "#1Aff6600"});
        colorList.add(new String[]{"#266A00FF", "#336A00FF", "#1A6A00FF"});
        colorList.add(new String[]{"#261BA1E2", "#331BA1E2", "#1A1BA1E2"});
        return colorList;
    }
    
    // ******* DRAWING *******
    
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // Setup basic canvas
        canvas.drawColor(0xff000000);
        
        // Boxes and circles
        
        // Setup outline paint
        outlinePaint.setColor(Color.parseColor(colors[0]));
        // The dash effect set later in this method stays on outlinePaint after the pass ends, so
        // it must be cleared here or every rectangle would be dashed from the second draw on.
        outlinePaint.setPathEffect(null);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // Integer division again: unitX 10 gives a 2-pixel stroke, and unitX below 4 gives 0,
        // which Android draws as a one-pixel hairline.
        outlinePaint.setStrokeWidth(unitX / 4);
        // Basic rectangle
        bounds.set(2 * unitX, 2 * unitY, width - 2 * unitX, height - 2 * unitY);
        // In a 400x400 view (unitX 10) this first frame spans 20 to 380 on both axes; the next
        // three move in to 60, 90 and 110.
        canvas.drawRect(bounds, outlinePaint);
        // Basic rectangle 2
        bounds.set(6 * unitX, 6 * unitY, width - 6 * unitX, height - 6 * unitY);
        canvas.drawRect(bounds, outlinePaint);
        // Basic rectangle 3
        bounds.set(9 * unitX, 9 * unitY, width - 9 * unitX, height - 9 * unitY);
        canvas.drawRect(bounds, outlinePaint);
        // Basic rectangle 4
        bounds.set(11 * unitX, 11 * unitY, width - 11 * unitX, height - 11 * unitY);
        canvas.drawRect(bounds, outlinePaint);
        // Inner rectangles
        bounds.set(51 * unitX / 4, 51 * unitY / 4, GeometryHelper.insetEdge(unitX, 51, 4, width),
                GeometryHelper.insetEdge(unitY, 51, 4, height));
        // The left and top edges use quarter- and half-unit multiples computed in integer
        // arithmetic, so with unitX 10 they land at 127, 142, 155 and 165; the opposite edges come
        // from GeometryHelper.insetEdge.
        canvas.drawRect(bounds, outlinePaint);
        bounds.set(57 * unitX / 4, 57 * unitY / 4, GeometryHelper.insetEdge(unitX, 57, 4, width),
                GeometryHelper.insetEdge(unitY, 57, 4, height));
        canvas.drawRect(bounds, outlinePaint);
        bounds.set(31 * unitX / 2, 31 * unitY / 2, GeometryHelper.insetEdge(unitX, 31, 2, width),
                GeometryHelper.insetEdge(unitY, 31, 2, height));
        canvas.drawRect(bounds, outlinePaint);
        bounds.set(33 * unitX / 2, 33 * unitY / 2, GeometryHelper.insetEdge(unitX, 33, 2, width),
                GeometryHelper.insetEdge(unitY, 33, 2, height));
        canvas.drawRect(bounds, outlinePaint);
        // Opaque rect
        outlinePaint.setColor(Color.parseColor("#000000"));
        // FILL_AND_STROKE in opaque black paints over everything inside the inset-16 square, which
        // with unitX 10 starts at 160 and so hides the left and top edges of the rectangle at 165
        // while the one at 155 stays visible.
        outlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        outlinePaint.setStrokeWidth(unitX / 5);
        bounds.set(16 * unitX, 16 * unitY, width - 16 * unitX, height - 16 * unitY);
        canvas.drawRect(bounds, outlinePaint);
        
        // Partial circles
        
        // Set up
        outlinePaint.setColor(Color.parseColor(colors[1]));
        // Color, effect, style and width are all set here because the previous section left
        // outlinePaint as a black fill.
        outlinePaint.setPathEffect(dashEffect);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // The stroke is centered on a circle of radius height/3 and spreads half its width to each
        // side; for height 400 a 257-pixel stroke (200 + 57) around radius 133 covers roughly
        // radius 4 to 261, which turns the dashes into spokes over most of the view.
        outlinePaint.setStrokeWidth((height / 2) + (height / 7));
        // Draw
        bounds.set(-(height / 3) + centerX, -(height / 3) + centerY, (height / 3) + centerX,
                (height / 3) + centerY);
        // A full 360-degree sweep with useCenter false strokes only the circle itself, so the dash
        // pattern runs once around the ring.
        canvas.drawArc(bounds, 0f, 360f, false, outlinePaint);
        
        // Small shapes
        Paint shapePaint = this.shapePaint;
        // Set up
        shapePaint.setStyle(Paint.Style.STROKE);
        // Every small-shape offset below is measured in unitX on both axes, so on a non-square
        // view the shapes keep square proportions instead of stretching with the height.
        shapePaint.setStrokeWidth(unitX / 5);
        shapePaint.setColor(Color.parseColor(colors[2]));
        // Draw 1 (center)
        bounds.set(centerX, centerY, unitX / 2 + centerX, unitX / 2 + centerY);
        // A half-unit square whose top-left corner sits exactly on the center point.
        canvas.drawRect(bounds, shapePaint);
        // Draw 2 (center)
        bounds.set(centerX, centerY, unitX / 2 + centerX, unitX / 2 + centerY);
        canvas.drawRect(bounds, shapePaint);
        // Draw 3 (left)
        bounds.set(centerX - (2 * unitX), centerY - (2 * unitX), centerX - (unitX),
                centerY - (unitX));
        canvas.drawRect(bounds, shapePaint);
        // Draw 4 (right)
        bounds.set(centerX + (unitX), centerY - (2 * unitX), PaintHelper.offsetEdge(unitX, 3, 2, centerX),
                GeometryHelper.insetEdge(unitX, 3, 2, centerY));
        // The left and top edges are one unit right of and two units above the center; the right
        // and bottom edges come from PaintHelper.offsetEdge and GeometryHelper.insetEdge.
        canvas.drawRect(bounds, shapePaint);
        // Draw 5 (bottom right)
        bounds.set(centerX + (unitX), centerY + (2 * unitX), centerX + (2 * unitX),
                centerY + (3 * unitX));
        canvas.drawRect(bounds, shapePaint);
        // Draw 6
        bounds.set(centerX - (8 * unitX), centerY + (8 * unitX), centerX - (2 * unitX),
                centerY + (2 * unitX));
        canvas.drawRect(bounds, shapePaint);
        // Draw 7
        bounds.set(centerX - (8 * unitX) + (unitX / 3), centerY + (7 * unitX),
                centerX - (2 * unitX) + (unitX / 3), centerY + unitX);
        canvas.drawRect(bounds, shapePaint);
        // Draw 8
        bounds.set(centerX - unitX, centerY + (11 * unitX), centerX + (3 * unitX),
                centerY + (15 * unitX));
        canvas.drawRect(bounds, shapePaint);
        // Draw 9
        bounds.set(centerX - unitX + (unitX / 3), centerY + (11 * unitX) - (unitX / 2),
                centerX + (3 * unitX) + (unitX / 3), centerY + (15 * unitX) - (unitX / 2));
        // Draws 9, 11, 13 and 15 repeat the preceding rectangle shifted right by a third of a unit
        // and up by half a unit, 3 and 5 pixels with unitX 10, which gives an offset double
        // outline.
        canvas.drawRect(bounds, shapePaint);
        // Draw 10
        bounds.set((centerX + 3 * unitX), centerY - unitX, (centerX + 8 * unitX),
                centerY + (4 * unitX));
        canvas.drawRect(bounds, shapePaint);
        // Draw 11
        bounds.set(centerX + (3 * unitX) + (unitX / 3), centerY - unitX - (unitX / 2),
                centerX + (8 * unitX) + (unitX / 3), centerY + (4 * unitX) - (unitX / 2));
        canvas.drawRect(bounds, shapePaint);
        // Draw 12
        bounds.set(centerX - (2 * unitX), centerY - (15 * unitX), centerX + (8 * unitX),
                centerY - (5 * unitX));
        // Draws 12 to 15 reach up to 15 units from the center, 150 pixels with unitX 10, so on a
        // 400-pixel view they stay inside the outermost frame at 20.
        canvas.drawRect(bounds, shapePaint);
        // Draw 13
        bounds.set(centerX - (2 * unitX) + (unitX / 3), centerY - (15 * unitX) - (unitX / 2),
                centerX + (8 * unitX) + (unitX / 3), centerY - (5 * unitX) - (unitX / 2));
        canvas.drawRect(bounds, shapePaint);
        // Draw 14
        bounds.set(centerX - (15 * unitX), centerY - (11 * unitX), centerX - (9 * unitX),
                centerY - (5 * unitX));
        canvas.drawRect(bounds, shapePaint);
        // Draw 15
        bounds.set(centerX - (15 * unitX) + (unitX / 3), centerY - (11 * unitX) - (unitX / 2),
                centerX - (9 * unitX) + (unitX / 3), centerY - (5 * unitX) - (unitX / 2));
        canvas.drawRect(bounds, shapePaint);
    }
}
