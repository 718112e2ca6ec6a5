package app.desktop;

import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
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
        // The folder layer: a rounded background box, the 3 x 3 page pager on it, the page dots
        // below and the label (or, in edit mode, the name editor) above. Sizes are set in
        // onMeasure, once the launcher's cell sizes are known. The layer starts hidden;
        // ClickDispatcher 3 fills and shows it.
        this.groupBackground = new FolderBackground(context);
        addView(this.groupBackground, new RelativeLayout.LayoutParams(0, 0));
        this.desktop = new DesktopPager(context);
        addView(this.desktop, new RelativeLayout.LayoutParams(0, 0));
        this.pageIndicator = new PageIndicator(context, null);
        this.pageIndicator.activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.pageIndicator.activePaint.setColor(Color.WHITE);
        this.pageIndicator.inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.pageIndicator.inactivePaint.setColor(Color.GRAY);
        this.pageIndicator.inactivePaint.setStrokeWidth(4.0f);
        this.pageIndicator.highlightIndex = -1;
        this.pageIndicator.inactiveScale = 1.5f;
        this.pageIndicator.setWillNotDraw(false);
        addView(this.pageIndicator, new RelativeLayout.LayoutParams(0, 0));
        this.labelView = new TextView(context);
        this.labelView.setGravity(Gravity.CENTER);
        this.labelView.setTextColor(Color.WHITE);
        this.labelView.setSingleLine(true);
        addView(this.labelView, new RelativeLayout.LayoutParams(0, 0));
        this.labelContainer = new RelativeLayout(context);
        this.nameEditor = new EditText(context);
        this.nameEditor.setGravity(Gravity.CENTER);
        this.nameEditor.setTextColor(Color.WHITE);
        this.nameEditor.setSingleLine(true);
        this.nameEditor.setBackground(null);
        this.labelContainer.addView(this.nameEditor, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.labelContainer.setVisibility(GONE);
        addView(this.labelContainer, new RelativeLayout.LayoutParams(0, 0));
        this.iconView = new ImageView(context);
        addView(this.iconView, new RelativeLayout.LayoutParams(0, 0));
        this.leftDragView = new View(context);
        this.rightDragView = new View(context);
        // A tap beside the pages closes the folder.
        setOnClickListener(this);
        setVisibility(INVISIBLE);
    }

    /**
     * Lays the folder out for a layer of w x h (before the children are measured): a box of 3 x 3 launcher cells plus a quarter cell of
     * padding on each side, centred, with the label above and the dots below. startTop is twice the
     * page padding and startLeft the page height (ClickDispatcher 3 hands both to the folder's
     * pages); startX/startY is the box centre and scaleX/scaleY the box size in icon sizes, which
     * animateClose shrinks it by.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        Launcher launcher = Launcher.instance;
        int cellWidth = launcher.cellWidth > 0 ? launcher.cellWidth : w / 4;
        int cellHeight = launcher.cellHeight > 0 ? launcher.cellHeight : cellWidth;
        int iconSize = launcher.cellGap > 0 ? launcher.cellGap : cellWidth / 2;
        int padding = cellWidth / 4;
        this.startWidth = cellWidth * 3 + padding * 2;
        this.startHeight = cellHeight * 3 + padding * 2;
        this.startTop = padding * 2;
        this.startLeft = this.startHeight;
        this.labelHeight = cellHeight / 2;
        this.labelPadding = this.labelHeight;
        this.startX = this.startWidth / 2.0f;
        this.startY = this.startHeight / 2.0f;
        this.scaleX = this.startWidth / (float) iconSize;
        this.scaleY = this.startHeight / (float) iconSize;
        int left = (w - this.startWidth) / 2;
        int top = (h - this.startHeight) / 2;
        place(this.groupBackground, left, top, this.startWidth, this.startHeight);
        place(this.desktop, left, top, this.startWidth, this.startHeight);
        place(this.pageIndicator, left, top + this.startHeight, this.startWidth, this.labelHeight);
        place(this.labelView, left, top - this.labelHeight - padding, this.startWidth, this.labelHeight);
        place(this.labelContainer, left, top - this.labelHeight - padding, this.startWidth, this.labelHeight);
        place(this.iconView, left, top, iconSize, iconSize);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static void place(View view, int left, int top, int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        params.leftMargin = left;
        params.topMargin = top;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onClick(View v) {
        // Any click on the folder closes it.
        animateClose();
    }

    /**
     * Closes the folder: saves the label, hides the background, then shrinks it and moves it back
     * toward the icon over 200 ms.
     */
    public final void animateClose() {
        this.editing = false;
        LauncherUtils.hideKeyboard();
        // Re-enables swiping on the main pager once the folder closes.
        Launcher.instance.mainPager.setPagingEnabled(true);
        FolderBackground folder = this.groupBackground;
        CellItemView targetView = this.targetView;
        // Fields are copied into locals before the label and visibility changes below.
        final float targetViewXLoc = this.startX;
        final float targetViewYLoc = this.startY;
        final float targetCellGapPercentage = Launcher.instance.cellGap;
        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        final ImageView iconView = this.iconView;
        saveLabel();
        folder.setVisibility(INVISIBLE);
        showLabel();
        labelView.setVisibility(GONE);
        labelContainer.setVisibility(GONE);
        // Scales to cellGap / scale around (startX, startY) in absolute pixels; e.g. cellGap 0.8
        // and scaleX 4 end at 0.2 of full width.
        folder.closeAnimation = new ScaleAnimation(1.0f, targetCellGapPercentage / scaleX, 1.0f, targetCellGapPercentage / scaleY, 0, targetViewXLoc, 0, targetViewYLoc);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0.0f, 0, folder.targetX - targetViewXLoc, 0, 0.0f, 0, folder.targetY - targetViewYLoc);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(folder.closeAnimation);
        animationSet.addAnimation(translateAnimation);
        // fillAfter keeps the shrunken state after the set ends, until the listener hides the
        // view.
        animationSet.setFillAfter(true);
        // The set's duration applies to both child animations.
        animationSet.setDuration(200L);
        folder.startAnimation(animationSet);
        Launcher.instance.desktopPager.setVisibility(VISIBLE);
        Launcher.instance.dock.setVisibility(VISIBLE);
        Launcher.instance.pageIndicator.setVisibility(VISIBLE);
        // When the set ends, the listener restores the cell icon and hides this folder.
        animationSet.setAnimationListener(new FolderAnimationListener(iconView, targetView, this));
    }

    public final void saveLabel() {
        EditText editText = this.nameEditor;
        // An empty editor saves nothing; whitespace-only text is stored as "Folder".
        if (editText != null && !editText.getText().toString().isEmpty()) {
            String text = this.nameEditor.getText().toString();
            if (text.trim().equals("") || text.trim().isEmpty()) {
                text = "Folder";
            }
            // The database is written only when the name changes; sqlEscapeString quotes the label
            // for the statement.
            if (!text.equals(this.item.name)) {
                this.labelView.setText(text);
                LauncherItem info = this.item;
                info.name = text;
                String query = "update home set label = " + DatabaseUtils.sqlEscapeString(text) + " where id = '" + info.id + "';";
                Launcher.database.db.execSQL(query);
            }
        }
    }

    public final void showEditor() {
        this.labelView.setVisibility(GONE);
        this.nameEditor.setText(this.label);
        this.nameEditor.setPadding(0, 0, 0, 0);
        // Text shrinks as columns grow: 7 or more gives 11, 5 or 6 gives 14, and fewer gives 17.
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
     * Closes the folder after its last child has been taken out and the folder item dissolved.
     */
    public final void dismiss() {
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
