/*
 * Carries one deferred launcher action as a Runnable: run switches on kind and casts target to the
 * type that action needs. Three kinds make room for a dropped tile on a desktop page, the dock or
 * a widget page, trying directions in an order picked by BitFlags.index of a stored value and
 * falling back to shiftTileRandom. Other kinds release a page indicator press, pass time-based
 * notices from a status poll to widget lists, recreate the launcher, turn pages while something is
 * dragged, or update a group when an item is dragged out of it. Kinds 24 and 25 can post the same
 * instance again after 800 ms and kind 26 with no delay, so one object repeats until its page
 * condition ends. Shared state is reached through the static Launcher.instance and
 * Launcher.pollCount.
 */
package androidx.activity;

import android.graphics.Point;
import android.util.Log;




import java.util.ArrayList;
import java.util.Iterator;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.LauncherBaseView;



import ui.callbacks.FontApplyListener;
import ui.callbacks.FontErrorListener;
import ui.callbacks.FontLoadListener;
import ui.callbacks.FontNameListener;
import ui.callbacks.FontSwitchListener;



import weather.data.AppPreferences;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.PageType;
import weather.data.WidgetCollector;

import app.drag.DragController;
import app.drag.DragHandler;
import app.drag.GroupDragOptions;
import app.drag.WidgetDragOptions;



import flags.BitFlags;

import forecast.WeatherView;








import trig.TrigUtils;

import app.launcher.actions.PageLayout;
import app.launcher.actions.DesktopPager;
import app.launcher.actions.DockView;
import app.launcher.actions.HomePager;
import app.launcher.actions.PageIndicator;
import app.launcher.actions.StatusPollTask;
import app.launcher.actions.WidgetPage;




/**
 * Runnable that performs one of many actions on target, chosen by kind. target must have the type that the
 * chosen action expects, otherwise run throws ClassCastException.
 */
public final class AppTasks
    implements Runnable
{
    /**
     * Read only in run; because it is final, a reposted instance repeats the same action each time
     * it runs.
     */
    public final int kind;
    /**
     * Not checked in the constructor, so a target of the wrong type for kind fails only when run
     * reaches that case's cast. For kinds 24 to 26 it also holds the drag state that each repeated
     * run reads again.
     */
    public final Object target;
    
    /**
     * kind selects the action. Any value other than 16 to 27 falls through to the weather refresh
     * in the default branch.
     */
    public AppTasks(Object target, int kind) {
        // Both fields are stored as given, with no check of either.
        this.kind = kind;
        this.target = target;
    }
    
    
    
    
    
    

    
    
    

    
    // Tries each shift in the order given by the current direction; the last one runs only if all others fail.
    private void shiftDesktopTiles()
    {
        // obj is first assigned inside the log statement below, and the switch reads obj, so that
        // statement must stay ahead of the switch or the method no longer compiles.
        Object obj;
        // Logs the direction name of previousPageIndex; the switch decodes the same field again
        // through BitFlags.index.
        Log.d("Morgan", (new StringBuilder()).append("shiftTilesRunnable : ").append(TrigUtils.directionName(((DesktopPager)(obj=target)).previousPageIndex)).toString());
        // Each index has its own first choice, and indexes 1 and 5 share the same order. Any other
        // index shifts nothing.
        switch(BitFlags.index(((DesktopPager) (obj)).previousPageIndex))
        {
        // Index 0 or anything above 5 ends here without a shift.
        default:
            break;

        // Index 3 tries down, then up, left and right.
        case 3: // '\003'
            // Each attempt passes the same five values: the drop point's x and y,
            // previousItemIndex, dragStartIndex and dragWidget. getCurrentPageView() is called
            // again for every attempt, so each one acts on whichever page is current when it runs.
            if(!((DesktopPager) (obj)).getCurrentPageView().shiftTileDown(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileUp(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileLeft(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileRight(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget))
                ((DesktopPager) (obj)).getCurrentPageView().shiftTileRandom(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget);
            break;

        // Index 1 tries left, then right, up and down.
        case 1: // '\001'
            if(!((DesktopPager) (obj)).getCurrentPageView().shiftTileLeft(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileRight(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileUp(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileDown(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget))
                ((DesktopPager) (obj)).getCurrentPageView().shiftTileRandom(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget);
            break;

        // Index 4 tries up, then down, left and right.
        case 4: // '\004'
            // For example, if shiftTileUp returns false and shiftTileDown returns true, the &&
            // chain stops there: left, right and shiftTileRandom are not called.
            if(!((DesktopPager) (obj)).getCurrentPageView().shiftTileUp(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileDown(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileLeft(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileRight(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget))
                ((DesktopPager) (obj)).getCurrentPageView().shiftTileRandom(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget);
            break;

        // Index 2 tries right, then left, up and down.
        case 2: // '\002'
            if(!((DesktopPager) (obj)).getCurrentPageView().shiftTileRight(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileLeft(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileUp(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileDown(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget))
                ((DesktopPager) (obj)).getCurrentPageView().shiftTileRandom(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget);
            break;

        // The order here matches case 1 exactly; changing one case without the other makes indexes
        // 1 and 5 behave differently.
        case 5: // '\005'
            if(!((DesktopPager) (obj)).getCurrentPageView().shiftTileLeft(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileRight(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileUp(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileDown(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget))
                ((DesktopPager) (obj)).getCurrentPageView().shiftTileRandom(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget);
            break;
        }
    }

    /**
     * Target must be a DockView. The direction comes from pendingPage, the coordinates from
     * downPoint, and dockSlotX, dockSlotY and hoverItem are the remaining arguments to each shift.
     */
    private void shiftDockTiles()
    {
        // As in the desktop version, obj is assigned inside the log call below and must be set
        // before the switch reads it.
        Object obj;
        Log.d("Morgan", (new StringBuilder()).append("shiftTilesRunnable : ").append(TrigUtils.directionName(((DockView)(obj=target)).pendingPage)).toString());
        // Uses the same order per index as the desktop pager, applied to the dock itself rather
        // than to a page view.
        switch(BitFlags.index(((DockView) (obj)).pendingPage))
        {
        // Index 0 or anything above 5 leaves the dock as it is.
        default:
            break;

        case 3: // '\003'
            // Every call here goes to the DockView itself, so unlike the desktop pager the
            // attempts do not depend on which page is current.
            if(!((DockView) (obj)).shiftTileDown(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem) && !((DockView) (obj)).shiftTileUp(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem) && !((DockView) (obj)).shiftTileLeft(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem) && !((DockView) (obj)).shiftTileRight(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem))
                ((DockView) (obj)).shiftTileRandom(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem);
            break;

        case 1: // '\001'
            if(!((DockView) (obj)).shiftTileLeft(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem) && !((DockView) (obj)).shiftTileRight(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem) && !((DockView) (obj)).shiftTileUp(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem) && !((DockView) (obj)).shiftTileDown(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem))
                ((DockView) (obj)).shiftTileRandom(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem);
            break;

        case 4: // '\004'
            if(!((DockView) (obj)).shiftTileUp(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem) && !((DockView) (obj)).shiftTileDown(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem) && !((DockView) (obj)).shiftTileLeft(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem) && !((DockView) (obj)).shiftTileRight(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem))
                ((DockView) (obj)).shiftTileRandom(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem);
            break;

        case 2: // '\002'
            if(!((DockView) (obj)).shiftTileRight(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem) && !((DockView) (obj)).shiftTileLeft(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem) && !((DockView) (obj)).shiftTileUp(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem) && !((DockView) (obj)).shiftTileDown(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem))
                ((DockView) (obj)).shiftTileRandom(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem);
            break;

        // Same order as case 1 of this switch, matching the pairing of indexes 1 and 5 in the
        // desktop pager.
        case 5: // '\005'
            if(!((DockView) (obj)).shiftTileLeft(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem) && !((DockView) (obj)).shiftTileRight(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem) && !((DockView) (obj)).shiftTileUp(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem) && !((DockView) (obj)).shiftTileDown(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem))
                ((DockView) (obj)).shiftTileRandom(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem);
            break;
        }
    }
    
    /**
     * Target must be a StatusPollTask. Reads its minuteChanged, hourChanged and dayChanged flags
     * and the static Launcher.pollCount; of these, only pollCount is reset here, so the flags keep
     * whatever value they had. Blocks run in the order minute, hour, day, battery, and more than
     * one can fire in a single call.
     */
    private void notifyStatusChanges()
    {
        StatusPollTask statuspolltask;
        // A target of another type throws ClassCastException here, before any widget is notified.
        statuspolltask = (StatusPollTask)target;
        // Each changed flag notifies only its own widget lists, and a null list is skipped.
        if(statuspolltask.minuteChanged)
        {
            // The widget lists are fetched from the launcher's app cache afresh in each block
            // rather than once for the whole method.
            WidgetCollector widgetcollector = statuspolltask.launcher.getAppCache();
            Object obj = widgetcollector.digitalClockWidgets;
            if (obj != null) {
				// Digital clock entries are cast to FontSwitchListener; an entry of another type
				// throws ClassCastException and stops the remaining notices of this call.
				for(Iterator iterator = ((ArrayList) (obj)).iterator(); iterator.hasNext(); ((FontSwitchListener)iterator.next()).onMinuteChanged());
			}
            // Analog clock widgets get the same minute notice, through FontNameListener.
            obj = widgetcollector.analogClockWidgets;
			if (obj != null)
				for(Iterator iterator1 = ((ArrayList) (obj)).iterator(); iterator1.hasNext(); ((FontNameListener)iterator1.next()).onMinuteChanged());
        }
        if(statuspolltask.hourChanged)
        {
            WidgetCollector widgetcollector1 = statuspolltask.launcher.getAppCache();
            // Memory widgets, cast to FontErrorListener, are the only list told of an hour change.
            Object obj1 = widgetcollector1.memoryWidgets;
			if (obj1 != null)
				for(Iterator iterator2 = ((ArrayList) (obj1)).iterator(); iterator2.hasNext(); ((FontErrorListener)iterator2.next()).onHourChanged());
		}
        if(statuspolltask.dayChanged)
        {
            WidgetCollector widgetcollector2 = statuspolltask.launcher.getAppCache();
            // Calendar widgets, cast to FontApplyListener, receive onDayChanged.
            Object obj2 = widgetcollector2.calendarWidgets;
			if (obj2 != null)
				for(Iterator iterator3 = ((ArrayList) (obj2)).iterator(); iterator3.hasNext(); ((FontApplyListener)iterator3.next()).onDayChanged());
            // On a day change, refreshWeatherWidgets runs after the calendar widgets are notified.
            statuspolltask.launcher.getAppCache().refreshWeatherWidgets();
        }
        WidgetCollector widgetcollector3;
        // The counter is reset before the battery widgets are notified, so the next notice needs the
        // count to reach 5 again. For example, a count of 7 is reset to 0 and triggers one notice.
        if(Launcher.pollCount >= 5)
        {
            // pollCount is a static field of Launcher, so this reset is seen by any other code
            // reading that counter.
            Launcher.pollCount = 0;
            widgetcollector3 = statuspolltask.launcher.getAppCache();
            // Battery widgets, cast to FontLoadListener, receive onFifthPoll; when this list is
            // null the counter has still been reset.
            Object obj3 = widgetcollector3.batteryWidgets;
			if (obj3 != null)
				for(Iterator iterator4 = ((ArrayList) (obj3)).iterator(); iterator4.hasNext(); ((FontLoadListener)iterator4.next()).onFifthPoll());
        }
    }
					
	/**
	 * Cases 24 to 26 repost this instance through a handler's postDelayed, so their later runs
	 * happen on that handler's thread.
	 */
	@Override
    public final void run()
    {
        // Each case casts target to its own type, so the kind passed to the constructor must match the
        // target.
        switch(kind)
        {
        // Target must be a DesktopPager.
        case 16:
            shiftDesktopTiles();
            break;
        // Target must be a DockView.
        case 17:
            shiftDockTiles();
            break;
        // Clears the PageIndicator's pressed flag and then invalidates it, so the next draw shows
        // the released state.
        case 18:
            ((PageIndicator)target).pressed = false;
            ((PageIndicator)target).invalidate();
            break;
        // Target must be a StatusPollTask.
        case 19:
            notifyStatusChanges();
            break;
        // Ignores target and recreates the activity held in Launcher.instance.
        case 20:
            Launcher.instance.recreate();
            break;
        case 21:
		{
			// obj1 is assigned inside the log call on the next line, as obj is in the desktop and
			// dock versions.
			Object obj1;
            Log.d("Morgan", (new StringBuilder()).append("shiftTilesRunnable : ").append(TrigUtils.directionName(((WidgetPage) (obj1 = (WidgetPage)target)).previousPageIndex)).toString());
			// Decodes previousPageIndex once and keeps it, rather than calling BitFlags.index
			// again inside the switch.
			int i = BitFlags.index(((WidgetPage)(obj1)).previousPageIndex);
			// point holds the drop point; each shift gets its x and y, then rowHint, columnHint
			// and pendingWidget.
			Point point = ((WidgetPage)(obj1)).dropPoint;
			// Uses the same order per index as the desktop pager and the dock. An index outside 1
			// to 5 shifts nothing.
			switch (i) {
				// Cases here are listed in a different order from the other two switches, but only
				// the case value decides which branch runs.
				case 5:
					if (!((WidgetPage)(obj1)).shiftTileLeft(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget) && !((WidgetPage)(obj1)).shiftTileRight(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget) && !((WidgetPage)(obj1)).shiftTileUp(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget) && !((WidgetPage)(obj1)).shiftTileDown(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget))
						((WidgetPage)(obj1)).shiftTileRandom(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget);
					break;
				case 1:
					if (!((WidgetPage)(obj1)).shiftTileLeft(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget) && !((WidgetPage)(obj1)).shiftTileRight(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget) && !((WidgetPage)(obj1)).shiftTileUp(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget) && !((WidgetPage)(obj1)).shiftTileDown(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget))
						((WidgetPage)(obj1)).shiftTileRandom(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget);
					break;
				case 4:
					if (!((WidgetPage)(obj1)).shiftTileUp(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget) && !((WidgetPage)(obj1)).shiftTileDown(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget) && !((WidgetPage)(obj1)).shiftTileLeft(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget) && !((WidgetPage)(obj1)).shiftTileRight(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget))
						((WidgetPage)(obj1)).shiftTileRandom(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget);
					break;
				case 3:
					if (!((WidgetPage)(obj1)).shiftTileDown(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget) && !((WidgetPage)(obj1)).shiftTileUp(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget) && !((WidgetPage)(obj1)).shiftTileLeft(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget) && !((WidgetPage)(obj1)).shiftTileRight(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget))
						((WidgetPage)(obj1)).shiftTileRandom(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget);
					break;
				case 2:
					if (!((WidgetPage)(obj1)).shiftTileRight(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget) && !((WidgetPage)(obj1)).shiftTileLeft(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget) && !((WidgetPage)(obj1)).shiftTileUp(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget) && !((WidgetPage)(obj1)).shiftTileDown(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget))
						((WidgetPage)(obj1)).shiftTileRandom(point.x, point.y, ((WidgetPage)(obj1)).rowHint, ((WidgetPage)(obj1)).columnHint, ((WidgetPage)(obj1)).pendingWidget);
					break;
			}
            // Ends case 21; the breaks inside the inner switch leave only that inner switch.
            break;
		}
        // Target must be a DragHandler; this kind runs once and does not repost itself.
        case 22:
        {
            Object obj1;
            int i = ((DragHandler)(obj1 = (DragHandler)target)).pageContainer.getCurrentItem();
            // Moves forward only when a next page exists. On the last page nothing happens.
            if(i < ((DragHandler) (obj1)).pageContainer.getPageViewList().size() - 1)
            {
                ((DragHandler) (obj1)).pageContainer.layoutPending = false;
                ((DragHandler) (obj1)).pageContainer.scrollToItem(i + 1, 0, true, false);
            }
            break;
        }
        // Target must be a DragHandler; unlike case 22, the move back uses setCurrentItem and
        // leaves layoutPending untouched.
        case 23:
        {
            Object obj2;
            int j = ((DragHandler)(obj2 = (DragHandler)target)).pageContainer.getCurrentItem();
            // Moves back only when not already on the first page.
            if(j > 0)
            {
                ((DragHandler) (obj2)).pageContainer.setCurrentItem(j - 1);
            }
            break;
        }
        case 24:
        {
            Object obj3;
            // Target must be a GroupDragOptions whose dragItem is cast to DesktopPager throughout
            // this case.
            int k = ((DesktopPager)((GroupDragOptions)(obj3 = (GroupDragOptions)target)).dragItem).getCurrentItem();
            // Keeps paging forward every 800 ms while pages remain. On the last page, a new page
            // is added only if that page holds items, so an empty trailing page never gets another
            // added after it. For example, with 3 pages and current item 2 holding icons, one page
            // is added and the repeat stops.
            if(k < ((DesktopPager)((GroupDragOptions) (obj3)).dragItem).getPageViewList().size() - 1)
            {
                ((DesktopPager)((GroupDragOptions) (obj3)).dragItem).layoutPending = false;
                ((DesktopPager)((GroupDragOptions) (obj3)).dragItem).scrollToItem(k + 1, 0, true, false);
                ((GroupDragOptions) (obj3)).dragController.getClass();
                ((GroupDragOptions) (obj3)).handler.postDelayed(this, 800L);
            } else
            if(k == ((DesktopPager)((GroupDragOptions) (obj3)).dragItem).getPageViewList().size() - 1 && ((PageLayout)((DesktopPager)((GroupDragOptions) (obj3)).dragItem).getPageViewList().get(k)).getChildCount() != 0)
                ((DesktopPager)((GroupDragOptions) (obj3)).dragItem).addPage();
            // The 800 ms repost happens only in the forward branch, so adding a page, or doing
            // nothing on an empty last page, ends the repetition.
            break;
        }
        case 25:
        {
            Object obj4;
            // Target must be a WidgetDragOptions; l is its pageContainer's current item.
            int l = ((WidgetDragOptions)(obj4 = (WidgetDragOptions)target)).pageContainer.getCurrentItem();
            // Pages back every 800 ms until the first page. There, an item of type 6 also switches
            // the main pager to its first page.
            if(l > 0)
            {
                ((WidgetDragOptions) (obj4)).pageContainer.setCurrentItem(l - 1);
                ((WidgetDragOptions) (obj4)).dragController.getClass();
                ((WidgetDragOptions) (obj4)).handler.postDelayed(this, 800L);
            } else
            {
                LauncherItem launcheritem;
                // A null dragItem skips the switch to the main pager; otherwise BitFlags.isValue
                // decides whether itemType matches 6.
                if((launcheritem = (LauncherItem)((WidgetDragOptions) (obj4)).dragItem) != null && BitFlags.isValue(launcheritem.itemType, 6) && l == 0)
                    Launcher.instance.mainPager.setCurrentItem(0);
            }
            // Neither part of the else branch reposts, so the repetition stops once the first page
            // is reached.
            break;
        }
        case 26:
        {
            // Here dragItem is cast to HomePager, while case 25 casts the same field to
            // LauncherItem, so what that field must hold depends on kind.
            Object obj5;
            ((WidgetDragOptions)(obj5 = (WidgetDragOptions)target)).pageContainer.setCurrentItem(0);
            ((HomePager)((WidgetDragOptions) (obj5)).dragItem).setCurrentItem(1);
            // If pageContainer has not reached page 0 after the call, the same instance is posted
            // again with no delay and retries both moves, repeating until the current item reads
            // 0.
            if(((WidgetDragOptions) (obj5)).pageContainer.getCurrentItem() != 0)
                ((WidgetDragOptions) (obj5)).handler.postDelayed(this, 0L);
            break;
        }
        case 27:
		{
            // Target must be a GroupDragOptions whose dragItem is the LauncherItem being dragged
            // out of the group.
            GroupDragOptions options = (GroupDragOptions)target;
            LauncherItem item;
            item = (LauncherItem)options.dragItem;
            Log.d("Morgan", "============= Group Desktop onExitFromFolderUI");
            // The group is read through this launcher's widgetLayer, while some later calls go
            // through Launcher.instance instead.
            Launcher launcher = options.launcher;

            // A group with more than two children simply loses the dragged item.
            if (launcher.widgetLayer.getItem().children.size() > 2) {
                // For example, three children become two when item is among them, and the group
                // view is left in place.
                launcher.widgetLayer.getItem().children.remove(item);
            } else if (launcher.widgetLayer.getItem().children.size() == 2) {
				// With exactly two children, removing the item leaves one. The group view is then
				// replaced by a new item built from that child at the group's row and column, on
				// the dock or on the current desktop page. Groups with fewer than two children are
				// left as they are.
				launcher.widgetLayer.getItem().children.remove(item);
				// item2 takes componentPath, name and title from the remaining child; of the other
				// fields, only row and column are set below, and those come from the group.
				LauncherItem item2 = LauncherItem.create(((LauncherItem)launcher.widgetLayer.getItem().children.get(0)).componentPath, ((LauncherItem)launcher.widgetLayer.getItem().children.get(0)).name, ((LauncherItem)launcher.widgetLayer.getItem().children.get(0)).title);
                item2.row = launcher.widgetLayer.getItem().row;
                item2.column = launcher.widgetLayer.getItem().column;
				
                // A group whose screen is neither Dock nor Desktop loses the item but keeps its
                // view.
                if (launcher.widgetLayer.getItem().screen.equals(PageType.Dock)) {
					// The group view's running animation is cleared before the view is removed
					// from the dock.
					launcher.widgetLayer.getItemViewGrp().clearAnimation();
                    launcher.dock.removeView(launcher.widgetLayer.getItemViewGrp());
					// addItemToDock receives 0 as its first argument, and the dock's edit icons
					// are then refreshed with null.
					launcher.dock.addItemToDock(0, item2);
					Launcher.instance.dock.updateEditIcons(null);
                } else if (launcher.widgetLayer.getItem().screen.equals(PageType.Desktop)) {
					launcher.widgetLayer.getItemViewGrp().clearAnimation();
					// Removal and placement both use the desktop pager's current page, which is
					// where item2 takes the group's row and column.
					launcher.desktopPager.getCurrentPageView().removeView(launcher.widgetLayer.getItemViewGrp());
					launcher.desktopPager.placeOnPage(launcher.desktopPager.getCurrentItem(), item2);
					Launcher.instance.desktopPager.getCurrentPageView().updateEditIcons(null);
                }
            }

            // Drop targets are reset whichever branch ran. The group target is turned off, and the
            // desktop, page item, desktop item and group item targets are turned back on.
            launcher.desktopPager.clearPendingView();
            // Runs after either branch, and also when the group had fewer than two children.
            LauncherBaseView view = launcher.getLauncherBase();
            DragController controller = options.dragController;
            // groupDragOptions is switched off through view, while the four targets that follow
            // are switched on through fresh getLauncherBase() calls.
            view.setTargetEnabled(controller.groupDragOptions, false);
            launcher.getLauncherBase().setTargetEnabled(controller.desktopHost, true);
            launcher.getLauncherBase().setTargetEnabled(controller.pageItemsView, true);
            launcher.getLauncherBase().setTargetEnabled(controller.desktopItemsView, true);
            launcher.getLauncherBase().setTargetEnabled(controller.groupItemsView, true);
            // The group UI is closed last, after the drop targets have been set.
            Launcher.instance.widgetLayer.animateClose();

			break;
		}
		// Target must be a WeatherView; its preferences object supplies each stored value read
		// below.
		default:
			WeatherView weather;
			AppPreferences prefs;
            weather = (WeatherView)target;
			prefs = weather.preferences;
			// unit both chooses the branch below and is appended after "°" in each text as stored.
			String unit = prefs.getTempUnit();
			// min and max feed only minText and maxText; the daily values are read separately.
			int current = prefs.getTempCurrent();
			// cityName and condition are copied unchanged whatever the unit.
			weather.cityName = prefs.getTempCity();
			weather.condition = prefs.getTempCondition();
			int min = prefs.getTempMin();
			int max = prefs.getTempMax();

			// Weekday names and icons are filled for offsets 1 to 6 the same way in both branches.
			weather.day1Name = LauncherUtils.getWeekdayName(1);
			weather.day2Name = LauncherUtils.getWeekdayName(2);
			weather.day3Name = LauncherUtils.getWeekdayName(3);
			weather.day4Name = LauncherUtils.getWeekdayName(4);
			weather.day5Name = LauncherUtils.getWeekdayName(5);
			weather.day6Name = LauncherUtils.getWeekdayName(6);

			// forecastIcon is static and receives only the day offset.
			weather.day1Icon = WeatherView.forecastIcon(1);
			weather.day2Icon = WeatherView.forecastIcon(2);
			weather.day3Icon = WeatherView.forecastIcon(3);
			weather.day4Icon = WeatherView.forecastIcon(4);
			weather.day5Icon = WeatherView.forecastIcon(5);
			weather.day6Icon = WeatherView.forecastIcon(6);

			// The raw fields always hold the stored values, whatever the unit.
			weather.day1MaxRaw = prefs.getDay1Max();
			weather.day2MaxRaw = prefs.getDay2Max();
			weather.day3MaxRaw = prefs.getDay3Max();
			weather.day4MaxRaw = prefs.getDay4Max();
			weather.day5MaxRaw = prefs.getDay5Max();
			weather.day6MaxRaw = prefs.getDay6Max();

			weather.day1MinRaw = prefs.getDay1Min();
			weather.day2MinRaw = prefs.getDay2Min();
			weather.day3MinRaw = prefs.getDay3Min();
			weather.day4MinRaw = prefs.getDay4Min();
			weather.day5MinRaw = prefs.getDay5Min();
			weather.day6MinRaw = prefs.getDay6Min();

			// For "C", matched ignoring case, stored values are shown as they are. For any other
			// unit, every value passes through LauncherUtils.toFahrenheit. For example, unit
			// "C" with current 21, day 1 min 15 and max 24 gives "21°C" and "15-24°C".
			if ("C".equalsIgnoreCase(unit)) {
				// Since unit is appended as stored, a lowercase "c" also takes this branch and
				// shows as "°c".
				weather.currentText = current + "°" + unit;

				// Day values are read from preferences again rather than copied from the raw
				// fields just set; both come from the same getters.
				weather.day1Min = prefs.getDay1Min();
				weather.day1Max = prefs.getDay1Max();
				weather.day2Min = prefs.getDay2Min();
				weather.day2Max = prefs.getDay2Max();
				weather.day3Min = prefs.getDay3Min();
				weather.day3Max = prefs.getDay3Max();
				weather.day4Min = prefs.getDay4Min();
				weather.day4Max = prefs.getDay4Max();
				weather.day5Min = prefs.getDay5Min();
				weather.day5Max = prefs.getDay5Max();
				weather.day6Min = prefs.getDay6Min();
				weather.day6Max = prefs.getDay6Max();

				// A negative minimum simply precedes the hyphen, so min -3 and max 4 give
				// "-3-4°C".
				weather.day1Range = weather.day1Min + "-" + weather.day1Max + "°" + unit;
				weather.day2Range = weather.day2Min + "-" + weather.day2Max + "°" + unit;
				weather.day3Range = weather.day3Min + "-" + weather.day3Max + "°" + unit;
				weather.day4Range = weather.day4Min + "-" + weather.day4Max + "°" + unit;
				weather.day5Range = weather.day5Min + "-" + weather.day5Max + "°" + unit;
				weather.day6Range = weather.day6Min + "-" + weather.day6Max + "°" + unit;

				// minText carries no unit suffix, while maxText does.
				weather.minText = String.valueOf(min);
				weather.maxText = max + "°" + unit;
			} else {
				// For unit "F", current passes through toFahrenheit first and "°F" follows the
				// result.
				weather.currentText = LauncherUtils.toFahrenheit(current) + "°" + unit;
				// As in the "C" branch, minText carries no unit suffix.
				weather.minText = String.valueOf(LauncherUtils.toFahrenheit(min));
				weather.maxText = LauncherUtils.toFahrenheit(max) + "°" + unit;

				// Maxima are converted before minima here; the order does not matter, since the
				// ranges are built only after both are set.
				weather.day1Max = LauncherUtils.toFahrenheit(prefs.getDay1Max());
				weather.day2Max = LauncherUtils.toFahrenheit(prefs.getDay2Max());
				weather.day3Max = LauncherUtils.toFahrenheit(prefs.getDay3Max());
				weather.day4Max = LauncherUtils.toFahrenheit(prefs.getDay4Max());
				weather.day5Max = LauncherUtils.toFahrenheit(prefs.getDay5Max());
				weather.day6Max = LauncherUtils.toFahrenheit(prefs.getDay6Max());

				weather.day1Min = LauncherUtils.toFahrenheit(prefs.getDay1Min());
				weather.day2Min = LauncherUtils.toFahrenheit(prefs.getDay2Min());
				weather.day3Min = LauncherUtils.toFahrenheit(prefs.getDay3Min());
				weather.day4Min = LauncherUtils.toFahrenheit(prefs.getDay4Min());
				weather.day5Min = LauncherUtils.toFahrenheit(prefs.getDay5Min());
				weather.day6Min = LauncherUtils.toFahrenheit(prefs.getDay6Min());

				// The ranges use the converted values, while the raw fields set earlier keep the
				// stored ones.
				weather.day1Range = weather.day1Min + "-" + weather.day1Max + "°" + unit;
				weather.day2Range = weather.day2Min + "-" + weather.day2Max + "°" + unit;
				weather.day3Range = weather.day3Min + "-" + weather.day3Max + "°" + unit;
				weather.day4Range = weather.day4Min + "-" + weather.day4Max + "°" + unit;
				weather.day5Range = weather.day5Min + "-" + weather.day5Max + "°" + unit;
				weather.day6Range = weather.day6Min + "-" + weather.day6Max + "°" + unit;
			}

			// Redraws only after every field has been set.
			weather.invalidate();
		}
    }
}
