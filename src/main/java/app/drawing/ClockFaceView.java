/*
 * Builds a radial line pattern sized to the given width and height. The constructor computes every
 * segment once into three Paths, and onDraw only fills the canvas black and strokes them. All
 * segments lie on 24 rays at 15° steps. The first set runs from the centre out to an inner radius,
 * and beyond it marks and spokes alternate in bands 5 units deep. The fields angle, radius and
 * tickX are scratch state written while the paths are built, and afterwards they keep whatever the
 * last loop wrote. stylePaint parses colors, so colors must be set before it runs.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class ClockFaceView extends PaletteView {
    /**
     * One layout unit, computed as w / 35 with integer division, so w = 700 gives 20. Every radius
     * is a multiple of it, and the stroke width is a fraction of it.
     */
    public final int unit;
    public final int centerX;
    /**
     * Computed as h / 2 in int arithmetic before widening to float, so an odd height loses the
     * half pixel: h = 1001 gives 500.0.
     */
    public final float centerY;
    public final Paint tickPaint;
    public final Paint accentPaint;
    /**
     * Single-entry array of color strings that Color.parseColor must accept; stylePaint reads only
     * index 0.
     */
    public String[] colors;
    // angle based and temp holders
    public double angle;
    /**
     * After construction this holds centerX + 10 * unit, the value set by the last band loop, not
     * the inner radius computed first.
     */
    public int radius;
    public int tickX;
    public final Path ticks;
    public final Path spokes;
    public final Path marks;

    public ClockFaceView(Context context, int w, int h, String colors, boolean bright) {
        super(context);

        // A caller color gets an alpha pair prepended, so it must be six hex digits for parseColor
        // to accept the eight-digit result; bright swaps in a different alpha pair. Null falls
        // back to palette entry 0, which already carries its alpha.
        if (colors != null) {
            this.colors = new String[]{"#33" + colors};
            if (bright) {
                this.colors = new String[]{"#73" + colors};
            }
        } else {
            this.colors = getPossibleColorList().get(0);
        }

        this.unit = w / 35;
        this.centerX = w / 2;
        this.centerY = h / 2;

        // This is the inner radius: for w = 700 it is 350 - 200 = 150. A width under 35 makes unit
        // 0, so every radius equals centerX and only the centre-out set has length.
        radius = centerX - (unit * 10);

        this.tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.ticks = new Path();
        this.spokes = new Path();
        this.marks = new Path();

        // Both paints get identical settings. This must follow the colors assignment because
        // stylePaint parses colors[0].
        stylePaint(this.unit, this.tickPaint);
        stylePaint(this.unit, this.accentPaint);

        // tick marks; 0.017453292519943295 converts degrees to radians
        for (int i = 15; i <= 360; i += 15) {
            int circleX = centerX;
            float circleY = centerY;

            angle = i * 0.017453292519943295;

            // The int cast truncates toward zero, so at 90° the tiny cosine leaves tickX at 0, and
            // endpoints can sit up to a pixel nearer the centre.
            tickX = (int) (Math.cos(angle) * radius);
            // This draws from the centre out to radius. addTick moves to (startX, startY) and draws
            // a line to (centerX + endX, endY).
            ClockFaceView.addTick(circleX, tickX, this.ticks, circleX, circleY, (int) (Math.sin(angle) * radius) + circleY);
        }

        // Marks
        for (int i = 15; i <= 360; i += 15) {
            // Marks band from the inner radius out to centerX - 5 * unit, which is 150 to 250 on
            // each ray for w = 700.
            radius = centerX - (this.unit * 10);

            double angle = i * 0.017453292519943295;
            int startX = (int) (Math.cos(angle) * radius);
            int startY = (int) (Math.sin(angle) * radius);

            double outer = (float) (centerX - (this.unit * 5));

            double mAngle = i * 0.017453292519943295;
            int endX = (int) (Math.cos(mAngle) * outer);
            int endY = (int) (Math.sin(mAngle) * outer);

            // The start point and endY are offset by the centre here, while addTick adds centerX
            // to endX itself.
            ClockFaceView.addTick(centerX, endX, marks, centerX + startX, centerY + startY, endY + centerY);
        }

        // Spokes
        for (int i = 15; i <= 360; i += 15) {
            // Spokes band from 250 to 350 for w = 700, ending exactly at centerX.
            radius = centerX - (this.unit * 5);

            double angle = i * 0.017453292519943295;
            int startX = (int) (Math.cos(angle) * radius);
            int startY = (int) (Math.sin(angle) * radius);

            double temp = (float) centerX;
            int endX = (int) (Math.cos(angle) * temp);
            int endY = (int) (Math.sin(angle) * temp);

            ClockFaceView.addTick(centerX, endX, spokes, centerX + startX, centerY + startY, centerY + endY);
        }

        // Marks
        for (int i = 15; i <= 360; i += 15) {
            // Marks band from centerX to centerX + 5 * unit, which is 350 to 450 for w = 700. This
            // band and the later ones reach past x = 0 and x = w, so only their parts inside the
            // canvas appear.
            radius = centerX;

            double angle = i * 0.017453292519943295;
            int startX = (int) (Math.cos(angle) * radius);
            int startY = (int) (Math.sin(angle) * radius);

            double outer = (float) (centerX + (this.unit * 5));

            double mAngle = i * 0.017453292519943295;
            int endX = (int) (Math.cos(mAngle) * outer);
            int endY = (int) (Math.sin(mAngle) * outer);

            ClockFaceView.addTick(centerX, endX, marks, centerX + startX, centerY + startY, centerY + endY);
        }

        // Spokes
        for (int i = 15; i <= 360; i += 15) {
            // Spokes band from 450 to 550 for w = 700.
            radius = centerX + (this.unit * 5);

            double angle = i * 0.017453292519943295;
            int startX = (int) (Math.cos(angle) * radius);
            int startY = (int) (Math.sin(angle) * radius);

            double outer = (float) (centerX + (this.unit * 10));

            double mAngle = i * 0.017453292519943295;
            int endX = (int) (Math.cos(mAngle) * outer);
            int endY = (int) (Math.sin(mAngle) * outer);

            ClockFaceView.addTick(centerX, endX, spokes, centerX + startX, centerY + startY, centerY + endY);
        }

        // Marks
        for (int i = 15; i <= 360; i += 15) {
            // Outermost marks band, from 550 to 650 for w = 700.
            radius = centerX + (this.unit * 10);

            double angle = i * 0.017453292519943295;
            int startX = (int) (Math.cos(angle) * radius);
            int startY = (int) (Math.sin(angle) * radius);

            double outer = (float) (centerX + (this.unit * 15));

            double mAngle = i * 0.017453292519943295;
            int endX = (int) (Math.cos(mAngle) * outer);
            int endY = (int) (Math.sin(mAngle) * outer);

            ClockFaceView.addTick(centerX, endX, marks, centerX + startX, centerY + startY, centerY + endY);
        }
    }

    /**
     * Adds one segment. Only the end x is offset by centerX, so callers pass the end y already
     * offset.
     */
    public static void addTick(int centerX, int endX, Path path, int startX, float startY, float endY) {
        // Each call starts a new contour, so segments stay separate lines instead of joining into
        // one polyline.
        path.moveTo((float) startX, startY);
        path.lineTo((float) (centerX + endX), endY);
    }

    public final void stylePaint(int unit, Paint paint) {
        // Integer division: unit 20 gives width 4, and a unit below 5 gives 0, which Android draws
        // as a hairline.
        paint.setStrokeWidth((float) (unit / 5));
        // parseColor throws IllegalArgumentException if colors[0] is not a color string it
        // accepts.
        paint.setColor(Color.parseColor(this.colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#2601FDD7"});
        list.add(new String[]{"#26FF2D55"});
        list.add(new String[]{"#26C86EDF"});
        list.add(new String[]{"#26808000"});
        list.add(new String[]{"#26F0A30A"});
        list.add(new String[]{"#26A04000"});
        list.add(new String[]{"#26CCCCCC"});
        list.add(new String[]{"#2676608A"});
        list.add(new String[]{"#2687794E"});
        list.add(new String[]{"#26D80073"});
        list.add(new String[]{"#266D8764"}); // green
        list.add(new String[]{"#26825A2C"}); // brown
        list.add(new String[]{"#264d79ff"}); // blue
        list.add(new String[]{"#26ff6600"}); // orange
        list.add(new String[]{"#266A00FF"}); // indigo
        list.add(new String[]{"#261BA1E2"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();

        // The opaque fill covers anything super.onDraw drew before the paths are stroked.
        canvas.drawColor(Color.BLACK); // dark

        // Spokes are stroked last, so they lie on top where bands meet; tickPaint and accentPaint
        // carry the same color and width.
        canvas.drawPath(ticks, tickPaint);
        canvas.drawPath(marks, accentPaint);
        canvas.drawPath(spokes, tickPaint);
    }
}
