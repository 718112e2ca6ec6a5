/*
 * Draws the dragged icon bitmap above the launcher and closes popups on touch. All drag state
 * comes from the wrapped LauncherBaseView: the touch point, grab offset, dragging, placement and
 * drawer flags, start position and shared paint. While dragging, it positions the bitmap so the
 * grab point stays under the finger and keeps invalidating itself. During a placement animation or
 * a drag from the drawer, it draws the bitmap at the stored start position.
 */
package app.launcher.actions;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import alvaria.scifi.nextronlauncher.LauncherBaseView;

public final class LauncherOverlayView extends View {
    public final LauncherBaseView baseView;

    public LauncherOverlayView(LauncherBaseView baseView) {
        super(baseView.getContext());
        this.baseView = baseView;
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(canvas == null || com.google.android.gms.common.api.DrawState.dragImage == null) return;

        LauncherBaseView base = baseView;

        // A touch point of (-1, -1) is treated as no active touch, and nothing is drawn.
        if(base.touchLocation.equals(-1f, -1f)) return;
        PointF touch = base.touchLocation;
        float px = touch.x;
        float py = touch.y;
        if(base.isDragging) {
            base.paint.setColor(Color.parseColor("#CCFFFFFF"));
            canvas.drawColor(Color.TRANSPARENT);
            // Example: a touch at (300, 500) with a grab offset of (40, 60) puts the bitmap's
            // top-left at (260, 440), scaled by 5% around that corner.
            base.startX = px - base.grabOffset.x;
            base.startY = py - base.grabOffset.y;
            canvas.scale(1.05f, 1.05f, base.startX, base.startY);
            canvas.drawBitmap(com.google.android.gms.common.api.DrawState.dragImage, base.startX, base.startY, base.paint);
        } else if(base.placeViewAnimationRunning) {
            base.paint.setColor(Color.parseColor("#FFFFFF"));
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawBitmap(com.google.android.gms.common.api.DrawState.dragImage, base.startX, base.startY, base.paint);
        } else if(base.fromDrawer) {
            base.paint.setColor(Color.parseColor("#FFFFFF"));
            canvas.drawBitmap(com.google.android.gms.common.api.DrawState.dragImage, base.startX, base.startY, base.paint);
        }

        // A further redraw is requested only while dragging; the other branches draw a single
        // frame.
        if(base.isDragging) {
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A down event while a popup is shown and no drag is running is consumed to hide the
            // popup and goes no further.
            if(!baseView.isDragging && baseView.popupVisible) {
                baseView.hidePopup();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
