package app.paint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.Map;

import app.cache.BitmapCache;

/**
 * The drawer's A-Z scroller: the section letters in a column at the right edge (letterWidth
 * wide). Touching or dragging along the column picks a letter, shows it in a bubble to the left
 * and scrolls the list to its section (listener: BitmapCache kind 4). Touches left of the column
 * are not taken, so the list below stays usable.
 */
public final class AlphabetScrollView extends View implements View.OnTouchListener {
    public int selectedIndex;
    public String selectedLetter;
    public boolean touching;
    public int letterWidth;
    public Paint strokePaint;
    public TextPaint letterPaint;
    public TextPaint bubblePaint;
    public Path path;
    public Rect letterBounds;
    public Rect bubbleBounds;
    public RectF bubbleRect;
    public BitmapCache listener;
    public final LinkedList<String> letters = new LinkedList<>();

    public AlphabetScrollView(Context context) {
        super(context);
    }

    public void setOnAllAppsAlphabetListener(BitmapCache listener) {
        this.listener = listener;
    }

    /** Takes the letters of the drawer's sections (SECTION_ALPHABET), in order. */
    public void setAlphabetList(LinkedList<Map<String, Object>> sections) {
        letters.clear();
        for (Map<String, Object> section : sections) {
            letters.add(String.valueOf(section.get("SECTION_ALPHABET")));
        }
        if (selectedIndex >= letters.size()) {
            selectedIndex = 0;
        }
        invalidate();
    }

    private float rowHeight() {
        return letters.isEmpty() ? 0 : (float) getHeight() / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        float row = rowHeight();
        float x = getWidth() - letterWidth / 2f;
        for (int i = 0; i < letters.size(); i++) {
            String letter = letters.get(i);
            letterPaint.getTextBounds(letter, 0, letter.length(), letterBounds);
            float y = row * i + row / 2f + letterBounds.height() / 2f;
            letterPaint.setFakeBoldText(touching && i == selectedIndex);
            canvas.drawText(letter, x, y, letterPaint);
        }
        if (touching && selectedLetter != null && !selectedLetter.isEmpty()) {
            // The bubble sits two letter widths left of the column, level with the picked letter.
            float size = letterWidth * 1.6f;
            float centerY = Math.max(size / 2f, Math.min(getHeight() - size / 2f, row * selectedIndex + row / 2f));
            float centerX = getWidth() - letterWidth * 2.5f;
            bubbleRect.set(centerX - size / 2f, centerY - size / 2f, centerX + size / 2f, centerY + size / 2f);
            path.reset();
            path.addRoundRect(bubbleRect, size / 2f, size / 2f, Path.Direction.CW);
            canvas.drawPath(path, strokePaint);
            bubblePaint.getTextBounds(selectedLetter, 0, selectedLetter.length(), bubbleBounds);
            canvas.drawText(selectedLetter, centerX, centerY + bubbleBounds.height() / 2f, bubblePaint);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < getWidth() - letterWidth) {
                    return false;
                }
                touching = true;
                select(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    select(event.getY());
                }
                return touching;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasTouching = touching;
                touching = false;
                invalidate();
                return wasTouching;
            default:
                return false;
        }
    }

    /** Picks the letter at height y; a new letter scrolls the list to its section. */
    private void select(float y) {
        int index = (int) (y / rowHeight());
        index = Math.max(0, Math.min(letters.size() - 1, index));
        if (index != selectedIndex || !letters.get(index).equals(selectedLetter)) {
            selectedIndex = index;
            selectedLetter = letters.get(index);
            if (listener != null) {
                listener.onLetterSelected(index);
            }
        }
        invalidate();
    }
}
