/*
 * Paints the canvas black and then draws the Path held in path with paint. The constructor sets
 * neither field, nor colors, so path and paint have to be assigned before the view draws.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class OutlinePatternView extends PaletteView {

  public String[] colors;

  public Paint paint;

  public Path path;

  public OutlinePatternView(Context context) {
    super(context);
  }

  @Override
  public List<String[]> getPossibleColorList() {

    // Twenty single-element entries, each the "#40" prefix joined to six hex digits.
    final List<String[]> possibleColorList = new LinkedList<String[]>();
    final String tr = "#40";

    possibleColorList.add(new String[]{tr + "0BD318"});
    possibleColorList.add(new String[]{tr + "FFCD02"});
    possibleColorList.add(new String[]{tr + "FF0000"});
    possibleColorList.add(new String[]{tr + "87CEFA"});
    possibleColorList.add(new String[]{tr + "01FDD7"});
    possibleColorList.add(new String[]{tr + "FF2D55"});
    possibleColorList.add(new String[]{tr + "C86EDF"});

    possibleColorList.add(new String[]{tr + "808000"});
    possibleColorList.add(new String[]{tr + "F0A30A"});
    possibleColorList.add(new String[]{tr + "A04000"});
    possibleColorList.add(new String[]{tr + "CCCCCC"});
    possibleColorList.add(new String[]{tr + "76608A"});
    possibleColorList.add(new String[]{tr + "87794E"});
    possibleColorList.add(new String[]{tr + "D80073"});
    possibleColorList.add(new String[]{tr + "6D8764"});
    possibleColorList.add(new String[]{tr + "825A2C"});
    possibleColorList.add(new String[]{tr + "4d79ff"});
    possibleColorList.add(new String[]{tr + "ff6600"});
    possibleColorList.add(new String[]{tr + "6A00FF"});
    possibleColorList.add(new String[]{tr + "1BA1E2"});

    return possibleColorList;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The background is filled black first, so the path is drawn on top of it.
    canvas.drawColor(Color.BLACK);

    this.drawOutline(canvas);

  }

  private void drawOutline(Canvas canvas) {
    // Draws path as it stands, with whatever style, color and stroke width paint currently has.
    canvas.drawPath(this.path, paint);
  }
}
