package app.launcher.actions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;
import pager.PageChangeListener;
import pager.PagerView;
import paths.PathUtils;
import app.launcher.theme.TrigUtils;
import weather.data.LauncherUtils;
import androidx.activity.AppTasks;

/**
 * Draws one of two faces. When pressed is false it shows a pill with icon and label. Once the
 * pager scrolls, pressed is true and it draws one dot per page.
 */
public final class PageIndicator extends View implements PageChangeListener, View.OnTouchListener {
    public Paint paint;
    //number of pages of our view pager, keeps track of the number of pages for the paging indicators to display
    public int pageCount;
    public int dotX;
    public int dotY;
    public int dotRadius;
    public int dotSpacing;
    public int dotPadding;
    public int indicatorWidth;
    public int indicatorHeight;
    public float thumbStartX;
    public RectF thumbBounds;
    public float thumbEndX;
    public boolean pressed;
    public RectF bounds;
    public float touchX;
    public float touchY;
    public float releaseX;
    public Drawable icon;
    public TextPaint textPaint;
    public String label;
    public PageIndicatorListener listener;
    public PagerView viewPager;
    public Handler handler;
    public AppTasks hideTask;


    public PageIndicator(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        bounds = new RectF();
        thumbBounds = new RectF();
        icon = context.getResources().getDrawable(R.drawable.search);
        label = context.getResources().getString(R.string.search);
        handler = new Handler();
        hideTask = new AppTasks(this, 18);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = (int) (3 * density);
        dotSpacing = (int) (8 * density);
        dotPadding = (int) (10 * density);
        setOnTouchListener(this);
    }

    /**
     * The pill takes 40% of the width, centred, over the full height; the search icon sits at its
     * left and the label after it. The dots run along the middle.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        indicatorHeight = h;
        dotY = h / 2;
        float pillWidth = w * 0.4f;
        bounds.set(w / 2f - pillWidth / 2f, 0, w / 2f + pillWidth / 2f, h);
        float iconSize = h * 0.5f;
        thumbBounds.set(bounds.left + h * 0.4f, (h - iconSize) / 2f, bounds.left + h * 0.4f + iconSize, (h + iconSize) / 2f);
        textPaint.setTextSize(h * 0.38f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!pressed) {
            paint.setStyle(Paint.Style.FILL);
            TrigUtils.setPaintColor(Launcher.instance, new StringBuilder("#80"), paint);
            canvas.drawRoundRect(bounds, bounds.height() / 2.0F, bounds.height() / 2.0F, paint);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);

            canvas.save();
            canvas.translate(thumbBounds.left, thumbBounds.top);
            icon.setBounds(0, 0, (int) thumbBounds.width(), (int) thumbBounds.height());
            icon.draw(canvas);
            canvas.restore();

            canvas.drawText(label, PathUtils.alignTextX(thumbBounds, 2.0F, bounds
                            .centerX()), bounds
                            .centerY() + (((float) textPaint.descent() - (float) textPaint.ascent()) / 2.0F) - (float) textPaint
                            .descent(), textPaint
            );

        } else {

            // Without an adapter, pageCount keeps its previous value.
            if (viewPager.getAdapter() != null) {
                pageCount = viewPager.getAdapter().getCount();
            }

            //calculates how wide our view is going to be according to the number of pages, dot diameter, dot spacing and padding
            int dotWidth = dotRadius * 2;
            // Example: radius 6, spacing 8, padding 10 and 5 pages give 12*5 + 8*4 + 20 = 112 px.
            indicatorWidth = ((dotWidth * pageCount) + (dotSpacing * (pageCount - 1))) + (dotPadding * 2);
            // Centres the dot row in the view; the halves use integer division.
            thumbStartX = getWidth() / 2 - indicatorWidth / 2;
            thumbEndX = indicatorWidth / 2 + getWidth() / 2;
            paint.setStrokeWidth(4.0F);
            paint.setStyle(Paint.Style.FILL);

            //set the initial position for our first dot
            dotX = (int) (thumbStartX + dotPadding + dotRadius);
            //use a loop to generate dots, this will loop as many times as the number of pages we have
            for (int i = 0; i < pageCount; i++) {
                //this if statment checks if we are on the selected page, if so then we will make that dot a different color
                //to allow the current page to be indicated

                if (i == viewPager.getCurrentItem()) {

                    TrigUtils.setPaintColor(Launcher.instance, new StringBuilder("#"), paint);

                } else {
                    paint.setColor(Color.parseColor("#80FFFFFF"));
                }
                //draw the current dot
                canvas.drawCircle(dotX, dotY, dotRadius, paint);

                //generate a new position for the dot
                dotX += (dotSpacing + (dotRadius * 2));
            }
            TrigUtils.setPaintColor(Launcher.instance, new StringBuilder("#80"), paint);
            // The background pill follows the dot row when that row is at least as wide as bounds,
            // otherwise it fills bounds.
            if (thumbEndX - thumbStartX >= bounds.width())
                canvas.drawRoundRect(thumbStartX, 0, thumbEndX, indicatorHeight, indicatorWidth / 2, indicatorWidth / 2, paint);
            else
                canvas.drawRoundRect(bounds, indicatorWidth / 2, indicatorWidth / 2, paint);
        }


    }

    @Override
    public final void onPageSelected(int position) {

        // Removing before posting keeps one hide task pending and restarts its 1 s delay on every
        // page change.
        this.handler.removeCallbacks(hideTask);
        handler.postDelayed(this.hideTask, 1000L);
    }

    @Override
    public final void onPageScrolled(float positionOffset, int position) {
        pressed = true;
        invalidate();
    }

    @Override
    public final void onPageScrollIdle() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        // Only touches strictly inside bounds are consumed; the rest return false and stay
        // available to other handlers.
        if (x > bounds.left && x < bounds.right && y > bounds.top && y < bounds.bottom) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The down point is kept, so the release is measured against it.
                    touchX = x;
                    touchY = y;
                    pressed = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    pressed = false;
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    pressed = false;
                    releaseX = motionEvent.getX();
                    float releaseY = motionEvent.getY();

                    // Only a release close to the down point opens the search overlay. The
                    // listener is cast to EditResultHandler, so any other listener type fails
                    // here.
                    if (LauncherUtils.isClickWithinThreshold(touchX, releaseX, touchY, releaseY, pressed, false)) {
                        PageIndicatorListener current = this.listener;
                        if (current != null)
                            Launcher.showSearchOverlay(((EditResultHandler) current).launcher);
                    }
                    invalidate();
                    break;

            }
            return true;
        }
        return false;
    }

    public void setOnPageIndicatorListener(PageIndicatorListener listener) {

        this.listener = listener;
    }

    /**
     * Null detaches this indicator from its current pager; a non-null pager gets it registered as
     * a page change listener.
     */
    public final void setViewPager(PagerView viewPager) {

        if (viewPager == null && this.viewPager != null) {
            if (this.viewPager.listeners != null)
                this.viewPager.listeners.remove(this);
            this.viewPager = null;
        } else {
            this.viewPager = viewPager;
            if (this.viewPager != null)
                this.viewPager.addOnPageChangeListener(this);

        }
        this.invalidate();
    }
}
