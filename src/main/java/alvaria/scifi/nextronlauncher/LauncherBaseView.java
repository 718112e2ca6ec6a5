/*
 * A FrameLayout that runs long-press drag-and-drop for launcher items and shows a popup menu
 * beside the pressed item. A caller registers targets with addDragTarget and then calls startDrag,
 * which records the dragged view and its offsets. startDrag also fills and places the popup, then
 * asks each target through onStart whether it takes part. While isDragging is true,
 * onInterceptTouchEvent routes every event to onTouchEvent, which fires onStartDrag once the
 * finger passes the slop, then onDrag, onEnter and onExit; ACTION_UP calls drop, which fires
 * onDrop and onEnd. startDrag reads touchLocation, so the touch events before it must already have
 * passed through onInterceptTouchEvent.
 */
package alvaria.scifi.nextronlauncher;

import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.ClickAction;

import animation.AnimationUpdateListener;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import app.drag.DragOptions;

import flags.BitFlags;

import popup.DividerDecoration;
import popup.PopupAdapter;
import popup.PopupItem;

import app.launcher.actions.CellItemView;
import app.launcher.actions.DesktopPager;
import app.launcher.actions.LauncherOverlayView;
import app.launcher.actions.PageLayout;
import app.launcher.actions.ToggleState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class LauncherBaseView extends FrameLayout {
	/**
	 * Distance in pixels the finger must move from downLocation on either axis before active
	 * targets get onStartDrag.
	 */
	public final float touchSlop;
	
	/**
	 * Each registered target with its per-drag flags; being a HashMap, the order in which targets
	 * receive callbacks is unspecified.
	 */
	public final HashMap<DragOptions, ToggleState> dragTargets;
	
	/**
	 * Latest finger position in this view's coordinates: set by onInterceptTouchEvent outside a
	 * drag and by onTouchEvent during one.
	 */
	public final PointF touchLocation;
	/**
	 * Written by computeViewOffset: the finger position converted into the coordinates of one
	 * target view.
	 */
	public final PointF dragOffset;
	/**
	 * Reused for every onDrop and onDrag call: dragOffset minus offsetX/offsetY, which is where
	 * the item's center lands in the target's coordinates.
	 */
	public final Point dragPoint;
	/**
	 * Scratch array for isInsideView, so hit tests during moves allocate nothing.
	 */
	public final int[] locationBuffer;
	/**
	 * Finger position at startDrag, the origin for the touchSlop test.
	 */
	public final PointF downLocation;
	public final Paint paint;
	public final LauncherOverlayView overlay;
	public final PointF grabOffset;
	
	public final PopupAdapter popupAdapter;
	public final RecyclerView popupList;
	public final PointF popupPosition;
	/**
	 * The same list is assigned to the static PopupAdapter.items, so clearing either empties both.
	 */
	public final ArrayList popupItems = new ArrayList();
	
	/**
	 * True from the popup's first showing in startDrag until hidePopup; startDrag places the popup
	 * only when this is false.
	 */
	public  boolean popupVisible;
	/**
	 * Set by startDrag; while true the main pager is hidden, and a far move jumps to the last
	 * desktop page.
	 */
	public  boolean fromDrawer;
	public  boolean isDragging;
	
	public   float startX;
	public   float startY;
	public  float actionDownX;
	public  float actionDownY;
	
	public  float moveDeltaX;
	public  float moveDeltaY;
	
	public  boolean hasMoved;

	public  boolean inEditMode=false;
	/**
	 * Set by animateTo and cleared by startDrag or the setter.
	 */
	public  boolean placeViewAnimationRunning;
	
	public  View dragView;
	public  LauncherItem dragInfo;
	
	/**
	 * Top-left of the dragged item in this view's coordinates, supplied by the caller of
	 * startDrag; it needs at least two entries.
	 */
	public  int[] anchorLocation;
	
	/**
	 * Distance from the item's center to the finger at startDrag, subtracted from dragOffset so
	 * targets receive the center rather than the finger.
	 */
	public  int offsetX;
	public  int offsetY;
	
	/**
	 * Popup entries are built once and reused; startDrag chooses which of them go into popupItems.
	 */
	public final PopupItem uninstallItem = new PopupItem(
			R.string.popup_uninstall, R.drawable.ic_delete, 83);
	public final PopupItem infoItem = new PopupItem(R.string.popup_info,
			R.drawable.ic_info, 84);
	public final PopupItem editItem = new PopupItem(R.string.popup_edit,
			R.drawable.ic_edit, 85);
	public final PopupItem removeItem = new PopupItem(R.string.popup_remove,
			R.drawable.ic_close, 86);
	public final PopupItem settingItem = new PopupItem(R.string.popup_setting,
			R.drawable.ic_setting, 88);

	public LauncherBaseView( Context context,  AttributeSet attrs) {
		super(context, attrs);
		// Without this, FrameLayout skips onDraw.
		setWillNotDraw(false);

		touchSlop = 20;

		dragTargets = new HashMap<>();
 
		touchLocation = new PointF();
		dragOffset = new PointF();
		dragPoint = new Point();
		locationBuffer = new int[2];
		downLocation = new PointF();
		paint =  new Paint(Paint.ANTI_ALIAS_FLAG);

		// Overlay fills the view; onViewAdded and hidePopup bring it back to the top.
		overlay =  new LauncherOverlayView(this);
		addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
 
		grabOffset = new PointF();
		
		PopupAdapter adapter = new PopupAdapter();
		adapter.context = context;
		PopupAdapter.items = popupItems;
		popupAdapter = adapter;
		popupList =  new RecyclerView(context, null);
		// The popup starts hidden and fully transparent; startDrag makes it visible and opaque.
		popupList.setVisibility(View.INVISIBLE);
		popupList.setAlpha(0.0f);
		popupList.setOverScrollMode(View.OVER_SCROLL_NEVER);
		popupList.setLayoutManager( new LinearLayoutManager(context));
		popupList.setAdapter(popupAdapter);
		addView(popupList, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		popupPosition = new PointF();
	}
	
	public final void hidePopup() {
		overlay.bringToFront();

		if (popupVisible) {
			popupVisible = false;
			overlay.invalidate();

			popupList.setVisibility(View.INVISIBLE);
			// This also empties popupItems, since both names refer to the same list.
			PopupAdapter.items.clear();

			// The main pager was hidden when a drawer drag opened the popup. It is shown again
			// here.
			if (fromDrawer) {
				Launcher.instance.mainPager.setVisibility(View.VISIBLE);
				fromDrawer = false;
				overlay.invalidate();
			}
		}
	}
	
	/**
	 * Adds the screen offset between this view and the target to touchLocation. Example: this view
	 * at screen y 100, target at 300, finger y 350 gives dragOffset.y = 100 - 300 + 350 = 150.
	 */
	public final void computeViewOffset( View view) {
		final int[]buffer = new int[2];

		getLocationOnScreen(buffer);
		final int oX = buffer[0];
		final int oY = buffer[1];

		view.getLocationOnScreen(buffer);
		final int tX = buffer[0];
		final int tY = buffer[1];

		dragOffset.set(oX - tX + touchLocation.x, oY - tY + touchLocation.y);
	}
	
	/**
	 * Returns the animator without starting it; the caller must start it. It animates from
	 * startX/startY, and the flag set here stays true until startDrag or the setter clears it.
	 */
	public final ValueAnimator animateTo( float validX, float validY, final  AnimatorListenerAdapter onEndListener) {
		placeViewAnimationRunning = true;
		PropertyValuesHolder x = PropertyValuesHolder.ofFloat("x", startX, validX);
		PropertyValuesHolder y = PropertyValuesHolder.ofFloat("y", startY, validY);
		ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(x, y);

		animator.setDuration(200);
		animator.addUpdateListener( new AnimationUpdateListener(this, 2));
		animator.addListener(onEndListener);
		return animator;
	}
	
	public final void drop() {
		isDragging = false;
		 boolean dropped = false;

		// First pass: every active target (inactive == false) under the finger gets onDrop. Second
		// pass: every active target gets onEnd with whether any target accepted. Merging the
		// passes would call onEnd before later targets had a chance to accept.
		for ( Map.Entry<DragOptions, ToggleState> entry : dragTargets.entrySet()) {
			 final ToggleState state = entry.getValue();
			if (!state.inactive
					&& isInsideView(entry.getKey().getView(), (int) touchLocation.x,
							(int) touchLocation.y)) {
				computeViewOffset(entry.getKey().getView());
				 final DragOptions t = entry.getKey();
				// Example: finger x 150, anchor x 100, center x 40 gives offsetX 10; a target 50
				// px right of this view gives dragOffset.x 100, so dragPoint.x is 90, the center
				// 140 minus 50.
				dragPoint.set((int) (dragOffset.x - offsetX), (int) (dragOffset.y - offsetY));
				t.onDrop(dragPoint, dragInfo);
				dropped = true;
			}
		}

		for ( Map.Entry<DragOptions, ToggleState> entry : dragTargets.entrySet()) {
			 final ToggleState state = entry.getValue();
			if (!state.inactive) {
				 final DragOptions t = entry.getKey();
				t.onEnd(dragInfo, dropped);
			}
		}
		 // Resets the popup's translation to its stored position, undoing the shift applied while
		 // the finger moved below the 30 px threshold.
		 View popup = popupList;
		if (popupVisible) {
			popup.setTranslationX(popupPosition.x);
			popup.setTranslationY(popupPosition.y);
		}

	}
	
	public  boolean getInEditMode() {
		return inEditMode;
	}

	public  boolean getPlaceViewAnimationRunning() {
		return placeViewAnimationRunning;
	}

	public  void setInEditMode( boolean val) {
		inEditMode = val;
	}

	public  void setPlaceViewAnimationRunning( boolean val) {
		placeViewAnimationRunning = val;
	}

	/**
	 * Finds the target's position relative to this view from the difference of their screen
	 * locations. Edges are inclusive: with viewX 10 and width 100, both x 10 and x 110 count as
	 * inside.
	 */
	public final boolean isInsideView( View view,  int x,  int y) {
		getLocationOnScreen(locationBuffer);
		 int ownX = locationBuffer[0];
		 int ownY = locationBuffer[1];
		view.getLocationOnScreen(locationBuffer);

		 int viewX = locationBuffer[0] - ownX;
		 int viewY = locationBuffer[1] - ownY;
		 int viewW = view.getWidth();
		 int viewH = view.getHeight();

		return x >= viewX && x <= viewX + viewW && y >= viewY && y <=  viewY + viewH;
	}

	public final void addDragTarget( DragOptions target) {
		final ToggleState state = new ToggleState();
		// outside == true means the finger is outside the target. onTouchEvent sets it to false on
		// enter and back to true on exit, so onEnter and onExit each fire once per crossing.
		// Adding the same target again resets this state.
		state.outside = true;
		// Adding the same target again replaces its state, which also resets inactive to its
		// default.
		dragTargets.put(target, state);
	}

	public final void setTargetEnabled( DragOptions target,  boolean val) {
		// Targets that were never added are ignored.
		if (dragTargets.get(target) != null)
			((ToggleState) dragTargets.get(target)).inactive = !val;
	}

	public  PointF getActionDownLocation() {
		// Returns a fresh PointF, so callers cannot change actionDownX/actionDownY through it.
		PointF location = new PointF();
		location.set(actionDownX, actionDownY);
		return location;
	}

	public final void startDrag(View v,  LauncherItem info, int color,
			 int[] anchorLoc, boolean isFromDrawer) {

		// v must be a CellItemView, or the cast below throws a ClassCastException.
		setPlaceViewAnimationRunning(false);
		isDragging = true;
		hasMoved = false;
		downLocation.set(touchLocation.x, touchLocation.y);
		dragView = v;
		dragInfo = info;
		anchorLocation = anchorLoc;
		fromDrawer = isFromDrawer;

		// The finger is measured in this view's coordinates, so the item's place is taken in them
		// too: the anchor is the item's top-left corner there (getX/getY would be relative to the
		// page, dock or folder page it stands on, and a view from the drawer stands on none).
		float viewX = anchorLocation[0];
		float viewY = anchorLocation[1];
		grabOffset.set(touchLocation.x - viewX, touchLocation.y  - viewY);
	 CellItemView cellItemView = (CellItemView)dragView; 
 
		// Example: finger x 150, anchor x 100, view center x 40 gives offsetX = 150 - 140 = 10.
		offsetX =(int) (touchLocation.x - (viewX  +   cellItemView.getViewCenterX() ));
		offsetY =(int) (touchLocation.y - (viewY  + cellItemView.getViewCenterY() ));

	 
		// In edit mode no popup is built; only the targets are prepared.
		if (!getInEditMode()) {
			Launcher launcher = Launcher.instance;
			 RecyclerView pl = popupList;
			popupList.bringToFront();
			popupItems.clear();

			if (fromDrawer) {
				popupItems.add(infoItem);
				popupItems.add(uninstallItem);
			} else {
				// Only type indexes 0, 1, 2, 3, 5 and 6 add entries; any other index leaves the
				// list empty.
				int type = BitFlags.typeIndex(dragInfo.itemType);
				if (type == 0 || type == 1) {
					popupItems.add(removeItem);
					popupItems.add(infoItem);
					popupItems.add(uninstallItem);
					popupItems.add(editItem);
					popupItems.add(settingItem);
				} else if (type == 2
						|| type == 3) {
					popupItems.add(removeItem);
					popupItems.add(editItem);
                }else if (type == 5) {
					popupItems.add(removeItem);
					popupItems.add(editItem);
					popupItems.add(settingItem);
                }else if (type == 6) {
					popupItems.add(settingItem);
					popupItems.add(editItem);
				}
			}
			int halfCellSize = Launcher.instance.cellSize /2;

		 	int width = LauncherUtils.dpToPx(200.0f);
			int popupGap =  LauncherUtils.dpToPx(10.0f);
			int x = anchorLocation[0];
			int y = anchorLocation[1];
			float xx = x;
			// The popup sits above the anchor: 46 dp per entry plus a 10 dp gap. Example at 1 px
			// per dp: three entries and y 500 give 500 - 10 - 138 = 352.
			float yy = y   - popupGap
					-LauncherUtils.dpToPx(46*( popupItems.size()));

			float finalX =0, finalY=0;

			if (fromDrawer) {
				 finalX =xx + halfCellSize;
				 finalY = yy ;
					// The main pager stays hidden until hidePopup shows it again.
					Launcher.instance.mainPager.setVisibility(View.INVISIBLE);

			}else {
				 finalX =xx + halfCellSize;
				 finalY = yy ;
			}
			// Shift the popup left when it would run past the right edge
			if(  finalX+ width + halfCellSize > getWidth()){
				// Shifts the popup left by 200 dp plus a whole cell size, then back right by the
				// item's span width.
				finalX =  finalX
						+Launcher.instance.cellWidth*(dragInfo.spanWidth)-LauncherUtils.dpToPx(200.0f)-halfCellSize*2;
			}

			// Place the popup below the item when it would run past the top edge
			if(finalY<0){
				Launcher current = Launcher.instance;
				int cellTopPadding = current.cellTopPadding;
				int cellHeight = current.cellHeight;
				// Moves the popup under the item: below the anchor by the gap, the top padding and
				// the span height, less one cell's height without its padding and gap.
				finalY =  dragInfo.spanHeight * cellHeight
						- (cellHeight - (cellTopPadding + current.cellGap))
						+ (y + popupGap + cellTopPadding);
			}

			 PopupAdapter adapter = popupAdapter;
			popupPosition.set(finalX, finalY);

			 ClickAction clickAction =  new ClickAction(9, LauncherBaseView.this, launcher  );


			// Position and adapter are set only when the popup first opens. On a repeat call
			// popupPosition changes and the list is refreshed; it moves on the next drop or move.
			if (!popupVisible) {
				popupVisible = true;
				pl.setVisibility(View.VISIBLE);
				pl.setX(finalX);
				pl.setY(finalY);

                pl.setAlpha(1.0f);
				DividerDecoration decoration = new DividerDecoration();
				decoration.drawable = Launcher.instance.getResources().getDrawable(R.drawable.recycler_horizontal_divider);
				// The check stops a second divider being stacked each time the popup reopens.
				if (pl.getItemDecorationCount() == 0) pl.addItemDecoration(decoration);
				pl.setBackgroundResource(R.drawable.round_corner_popup);

				PopupAdapter.items = popupItems;
				adapter.clickAction = clickAction;
				adapter.notifyDataSetChanged();

			} else {
				adapter.notifyDataSetChanged();
			}
		}
		for ( Map.Entry<DragOptions, ToggleState> entry : dragTargets.entrySet()) {
			computeViewOffset(entry.getKey().getView());

			 final ToggleState state = entry.getValue();
			final DragOptions cap = entry.getKey();
			final boolean inside = isInsideView(entry.getKey().getView(),
					(int) touchLocation.x, (int) touchLocation.y);

			// Only targets whose onStart() returns true become active. Every later pass treats
			// inactive == false as "taking part in this drag".
			state.inactive = !cap.onStart();
		}

		overlay.invalidate();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {

		// Multi-touch gestures are always taken by this view.
		if (event != null && event.getPointerCount() > 1) {
			return true;
		}

		if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
			actionDownX = event.getX();
			actionDownY = event.getY();
		} else if (event != null && event.getAction() == MotionEvent.ACTION_MOVE) {
			// Deltas are measured from the last ACTION_DOWN, not from the drag start.
			moveDeltaX = Math.abs(event.getX() - actionDownX);
			moveDeltaY = Math.abs(event.getY() - actionDownY);
			Log.d("LauncherLog: ", "ACTION:"+event.getAction()+", Current dx: " + moveDeltaX+", dy: " + moveDeltaY + " actionDownX: " + actionDownX+ " actionDownY: " + actionDownY);
		}

		if (event != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
			// drop clears isDragging, so this ACTION_UP falls through to normal dispatch below.
			if (isDragging)
				drop();
		}

		// During a drag, children see no events and all of them go to onTouchEvent.
		if (isDragging) {
			return true;
		}

		if ( event != null) {
			touchLocation.set(event.getX(0), event.getY(0));
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if ( event != null && isDragging) {
			touchLocation.set(event.getX(0), event.getY(0));

			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_UP:
				drop();
				break;

			case MotionEvent.ACTION_MOVE:
				// Runs once per drag, since startDrag resets hasMoved.
				if (!hasMoved
						&& (Math.abs(downLocation.x - touchLocation.x) > touchSlop || Math
								.abs(downLocation.y - touchLocation.y) > touchSlop)) {

					hasMoved = true;

					for ( Map.Entry<DragOptions, ToggleState> entry : dragTargets
							.entrySet()) {
						if (!entry.getValue().inactive) {
                            Log.d("LauncherLog: ", "LauncherBaseView.handleMovement() method called:" + hasMoved);
							computeViewOffset(entry.getKey().getView());
							entry.getKey().onStartDrag();
						}
					}
				}
				moveDeltaX = Math.abs(touchLocation.x - actionDownX);
				moveDeltaY = Math.abs(touchLocation.y - actionDownY);
				// Past 30 px from the down point the popup closes and edit mode starts; below it
				// the popup follows the finger.
				if (hasMoved && (moveDeltaX > 30 || moveDeltaY > 30)) {

					if (fromDrawer) {
						 Launcher launcher = Launcher.instance;
						launcher.mainPager.setCurrentItem(1);
						 PageLayout pl = (PageLayout) launcher.desktopPager.getPageViewList().get(launcher.desktopPager.getPageViewList().size() - 1);
						 int[]cellPosition = pl.findFreeSlot(dragInfo.spanWidth, dragInfo.spanHeight);
						 // If findFreeSlot returns -1,-1, a page is added first, which is why
						 // lastPage is read only afterwards.
						 if(cellPosition[0]== -1 && cellPosition[1]== -1){
							launcher.desktopPager.addPage();
						 }
						DesktopPager desktopPager = launcher.desktopPager;
						int lastPage = desktopPager.getPageViewList().size() - 1;
						desktopPager.scrolling = false;
						desktopPager.setCurrentPage(lastPage, 0,true,false);
					}
					// Runs on every such move, but hidePopup acts only while popupVisible is true.
					hidePopup();
					if (!getInEditMode()) {
						Launcher launcher = Launcher.instance;
						launcher.enableEditMode(dragView);
					}
				} else {

					// For Popup: Moving with move
					 View pl = popupList;
					// Moves the popup by the finger's distance from the down point, in the
					// finger's direction.
					if (actionDownX <= touchLocation.x) {
						pl.setTranslationX(popupPosition.x + moveDeltaX);
					} else {
						pl.setTranslationX(popupPosition.x - moveDeltaX);
					}

					if (actionDownY <= touchLocation.y) {
						pl.setTranslationY(popupPosition.y + moveDeltaY);
					} else {
						pl.setTranslationY(popupPosition.y - moveDeltaY);
					}
				}

				// Active targets under the finger get onDrag on every move; outside toggles so
				// that onEnter and onExit fire only when the finger crosses a target's edge.
				for ( Map.Entry<DragOptions, ToggleState> entry : dragTargets.entrySet()) {
					final  DragOptions v = entry.getKey();

					if (!entry.getValue().inactive) {
						computeViewOffset(entry.getKey().getView());

						final boolean inside = isInsideView(entry.getKey().getView(),
								(int) touchLocation.x, (int) touchLocation.y);

						if (inside) {
							dragPoint.set((int) (dragOffset.x - offsetX),
							(int) (dragOffset.y - offsetY));
							v.onDrag(dragPoint, dragInfo, dragView);

							if (entry.getValue().outside) {
								((ToggleState) entry.getValue()).outside = false;
								v.onEnter();
							}
						} else if (!entry.getValue().outside) {
							((ToggleState) entry.getValue()).outside = true;
							v.onExit(dragInfo);
						}
					}
				}
				break;
			}
			if (isDragging) {
				return true;
			}

		}
		// Outside a drag, FrameLayout handles the event.
		return super.onTouchEvent(event);
	}

	@Override
	public final void onViewAdded( View child) {
		super.onViewAdded(child);
		// Keeps the overlay above every child added later.
		overlay.bringToFront();
	}

}
