/*
 * Draws a forecast panel on a view whose height is split into ten equal text lines. The public
 * fields are filled from outside, and onDraw only reads them. The first line shows city and
 * condition, the second the current temperature with min and max. Each of the six forecast days
 * then gets a row: name on the left, icon centred, range right-aligned.
 */
package forecast;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import alvaria.scifi.nextronlauncher.R;
import weather.data.AppPreferences;

/**
 * A forecast panel: city, condition, current temperature with the day's min and max, and six
 * forecast days (weekday, icon, min-max). AppTasks's weather refresh (its default kind) fills the
 * fields from the preferences and redraws it.
 */
public class WeatherView extends View {
    public final AppPreferences preferences = AppPreferences.INSTANCE;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public String cityName = "";
    public String condition = "";
    public String currentText = "";
    public String minText = "";
    public String maxText = "";

    public String day1Name = "", day2Name = "", day3Name = "", day4Name = "", day5Name = "", day6Name = "";
    public int day1Icon, day2Icon, day3Icon, day4Icon, day5Icon, day6Icon;
    public int day1MaxRaw, day2MaxRaw, day3MaxRaw, day4MaxRaw, day5MaxRaw, day6MaxRaw;
    public int day1MinRaw, day2MinRaw, day3MinRaw, day4MinRaw, day5MinRaw, day6MinRaw;
    public int day1Max, day2Max, day3Max, day4Max, day5Max, day6Max;
    public int day1Min, day2Min, day3Min, day4Min, day5Min, day6Min;
    public String day1Range = "", day2Range = "", day3Range = "", day4Range = "", day5Range = "", day6Range = "";

    public WeatherView(Context context) {
        super(context);
        textPaint.setColor(0xFFFFFFFF);
    }

    /** The icon of a forecast day: the stored forecast has no per-day condition, so every day shows the cloud. */
    public static int forecastIcon(int day) {
        return R.drawable.ic_cloud_white;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        // One line is a tenth of the height and the text size is 60% of a line. For a 500 px tall
        // view, line is 50 px, text is 30 px, and the first baseline is at y = 50.
        float line = getHeight() / 10f;
        textPaint.setTextSize(line * 0.6f);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(cityName + "  " + condition, line * 0.3f, line, textPaint);
        canvas.drawText(currentText + "  " + minText + " / " + maxText, line * 0.3f, line * 2f, textPaint);

        String[] names = {day1Name, day2Name, day3Name, day4Name, day5Name, day6Name};
        int[] icons = {day1Icon, day2Icon, day3Icon, day4Icon, day5Icon, day6Icon};
        String[] ranges = {day1Range, day2Range, day3Range, day4Range, day5Range, day6Range};
        // Day i's baseline is at line * (i + 3.5). With line = 50, day 1 sits at 175 and day 6 at
        // 425, leaving half a blank line under the temperature row.
        for (int i = 0; i < 6; i++) {
            float y = line * (i + 3.5f);
            // The alignment is set back to LEFT on every row because the range text below switches
            // the shared paint to RIGHT.
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(names[i], line * 0.3f, y, textPaint);
            // Icon id 0, the int default of an unset day, skips the drawable lookup and leaves
            // that day without an icon.
            Drawable icon = icons[i] != 0 ? getContext().getDrawable(icons[i]) : null;
            if (icon != null) {
                // The icon is a square 0.8 lines wide, centred horizontally. Its top is 0.7 lines
                // above the baseline, so it sits level with the row's text.
                int left = (int) (width / 2f - line * 0.4f);
                int top = (int) (y - line * 0.7f);
                icon.setBounds(left, top, left + (int) (line * 0.8f), top + (int) (line * 0.8f));
                icon.draw(canvas);
            }
            textPaint.setTextAlign(Paint.Align.RIGHT);
            // With RIGHT alignment the x is where the text ends, so the range finishes 0.3 lines
            // in from the right edge.
            canvas.drawText(ranges[i], width - line * 0.3f, y, textPaint);
        }
    }
}
