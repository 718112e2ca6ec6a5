/*
 * The open-folder overlay on the desktop. Clicking it, or calling dismiss while it is visible,
 * runs animateClose. That saves any edited name to the home table and shows the static label. It
 * then shrinks and moves the groupBackground toward the folder's cell, and shows the desktop
 * pager, dock and page indicator again. FolderAnimationListener finishes the close when the
 * animation ends. showEditor and showLabel switch between the EditText and the TextView. label
 * holds the current name and saveLabel keeps it equal to item.name.
 */
package app.desktop;

import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;

import app.launcher.actions.CellItemView;

public final class FolderView extends RelativeLayout implements View.OnClickListener {
    public PageIndicator pageIndicator;
    public FolderBackground groupBackground;
    public RelativeLayout labelContainer;
    public TextView labelView;
    /**
     * Shown by showLabel and loaded into the editor by showEditor. saveLabel sets it together with
     * item.name.
     */
    public String label;
    public EditText nameEditor;
    public float scaleX;
    public float scaleY;
    public int startHeight;
    public int startLeft;
    public float startX;
    public float startY;
    public int startWidth;
    public int startTop;
    public boolean editing;
    public float lastX;
    public float lastY;
    public CellItemView targetView;
    public LauncherItem item;
    public CellItemView itemView;
    public ImageView iconView;
    public View rightDragView;
    public View leftDragView;
    public int labelPadding;
    public DesktopPager desktop;
    public int labelHeight;

    public FolderView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onClick(View v) {
        animateClose();
    }

    /**
     * Reads startX, startY, scaleX, scaleY, targetView, iconView and groupBackground without
     * setting any of them, so these must already hold the open folder's values.
     */
    public final void animateClose() {
        this.editing = false;
        LauncherUtils.hideKeyboard();
        Launcher.instance.mainPager.setPagingEnabled(true);
        FolderBackground folder = this.groupBackground;
        CellItemView targetView = this.targetView;
        final float targetViewXLoc = this.startX;
        final float targetViewYLoc = this.startY;
        final float targetCellGapPercentage = Launcher.instance.cellGap;
        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        final ImageView iconView = this.iconView;
        // saveLabel runs before showLabel so that labelView gets the newly saved name, even though
        // both label views are hidden right after.
        saveLabel();
        folder.setVisibility(INVISIBLE);
        showLabel();
        labelView.setVisibility(GONE);
        labelContainer.setVisibility(GONE);
        // Scales from full size to cellGap / scale on each axis, around the absolute point
        // (startX, startY). For example cellGap 0.8 with scaleX 4 ends at 0.2 wide.
        folder.closeAnimation = new ScaleAnimation(1.0f, targetCellGapPercentage / scaleX, 1.0f, targetCellGapPercentage / scaleY, 0, targetViewXLoc, 0, targetViewYLoc);
        // Moves the background by (targetX − startX, targetY − startY) in absolute pixels, so it
        // ends over the folder's target point.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0.0f, 0, folder.targetX - targetViewXLoc, 0, 0.0f, 0, folder.targetY - targetViewYLoc);
        // false lets each child animation keep its own interpolator. The 200 ms duration set on
        // the set applies to both children.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(folder.closeAnimation);
        animationSet.addAnimation(translateAnimation);
        // fillAfter keeps the shrunken, moved transform after the animation ends, instead of
        // snapping back to full size.
        animationSet.setFillAfter(true);
        animationSet.setDuration(200L);
        folder.startAnimation(animationSet);
        Launcher.instance.desktopPager.setVisibility(VISIBLE);
        Launcher.instance.dock.setVisibility(VISIBLE);
        Launcher.instance.pageIndicator.setVisibility(VISIBLE);
        animationSet.setAnimationListener(new FolderAnimationListener(iconView, targetView, this));
    }

    /**
     * Does nothing when there is no editor or its text is empty. A name that is only whitespace is
     * saved as "Folder". The database is written only when the name actually differs from
     * item.name.
     */
    public final void saveLabel() {
        EditText editText = this.nameEditor;
        if (editText != null && !editText.getText().toString().isEmpty()) {
            String text = this.nameEditor.getText().toString();
            if (text.trim().equals("") || text.trim().isEmpty()) {
                text = "Folder";
            }
            if (!text.equals(this.item.name)) {
                this.labelView.setText(text);
                LauncherItem info = this.item;
                this.label = info.name = text;
                // sqlEscapeString wraps the label in single quotes and doubles any inner ones, so
                // "Kid's games" becomes 'Kid''s games'.
                String query = "update home set label = " + DatabaseUtils.sqlEscapeString(text) + " where id = '" + info.id + "';";
                Launcher.database.db.execSQL(query);
            }
        }
    }

    public final void showEditor() {
        this.labelView.setVisibility(GONE);
        this.nameEditor.setText(this.label);
        this.nameEditor.setPadding(0, 0, 0, 0);
        // Text size follows the grid's column count: 7 or more gives 11, 5 or 6 gives 14, fewer
        // gives 17, all in sp.
        if (Launcher.instance.getColumnCount() >= 7) {
            this.nameEditor.setTextSize(11.0f);
        } else if (Launcher.instance.getColumnCount() >= 5) {
            this.nameEditor.setTextSize(14.0f);
        } else {
            this.nameEditor.setTextSize(17.0f);
        }
        this.labelContainer.setVisibility(VISIBLE);
    }

    public final void showLabel() {
        this.labelContainer.setVisibility(GONE);
        this.labelView.setVisibility(VISIBLE);
        this.labelView.setText(this.label);
    }

    /**
     * Closes the folder when one is open (after its last child has been taken out and the folder
     * item dissolved, or when an app is launched from it); with none open it does nothing.
     */
    public final void dismiss() {
        if (getVisibility() == VISIBLE)
            animateClose();
    }

    public DesktopPager getDesktop() {
        return this.desktop;
    }

    public FolderBackground getGroupBackDesign() {
        return this.groupBackground;
    }

    public LauncherItem getItem() {
        return this.item;
    }

    public View getItemViewGrp() {
        return this.itemView;
    }

    public View getLeftDragViewGrp() {
        return this.leftDragView;
    }

    public View getRightDragViewGrp() {
        return this.rightDragView;
    }
}
