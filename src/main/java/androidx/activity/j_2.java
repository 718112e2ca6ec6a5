package androidx.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Point;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzew;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import compat.ViewCompatStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.LauncherBaseView;

import ads.AdLoadTask;

import autoscroll.ListAutoScroller;
import autoscroll.ScrollRamp;

import ui.callbacks.FontApplyListener;
import ui.callbacks.FontErrorListener;
import ui.callbacks.FontLoadListener;
import ui.callbacks.FontNameListener;
import ui.callbacks.FontSwitchListener;

import collections.MapIterator;

import constraints.ConstraintChecker;

import weather.data.AppPreferences;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.PageType;
import weather.data.WidgetCollector;

import app.drag.DragController;
import app.drag.DragHandler;
import app.drag.GroupDragOptions;
import app.drag.WidgetDragOptions;

import dragging.DragTracker;

import drawable.ToggleDrawable;

import flags.BitFlags;

import forecast.WeatherView;

import future.PendingResult;

import invalidation.InvalidationMonitor;
import invalidation.ObserverEntry;

import pager.PagerView;

import queue.QueueProcessor;
import queue.QueuedTask;

import sheet.SettleTracker;

import sqlite.SqliteDatabaseWrapper;

import tasks.RefreshRunnable;
import tasks.SimpleQuery;

import trig.TrigUtils;

import app.launcher.actions.PageLayout;
import app.launcher.actions.DesktopPager;
import app.launcher.actions.DockView;
import app.launcher.actions.HomePager;
import app.launcher.actions.PageIndicator;
import app.launcher.actions.StatusPollTask;
import app.launcher.actions.WidgetPage;

import work.FailureResult;
import work.RetryResult;
import work.WorkLog;
import work.WorkResult;

import workruntime.WorkRuntime;

import workspec.WorkEntry;

/**
 * Runnable that performs one of many actions on f, chosen by e. f must have the type that the
 * chosen action expects, otherwise run throws ClassCastException.
 */
public final class j_2
    implements Runnable
{
    public final int e;
    public final Object f;
    
    /**
     * kind selects the action. Any value other than 0 to 27 falls through to the weather refresh
     * in the default branch.
     */
    public j_2(Object target, int kind) {
        this.e = kind;
        this.f = target;
    }
    
    private void b()
    {
        try
        {
            n_2.i((n_2)f);
        }
        catch(IllegalStateException e)
        {
            // An action attempted after state was saved is dropped silently. Any other
            // IllegalStateException is rethrown.
            if(TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState"))
                return;
            else
                throw e;
        }
        catch(NullPointerException nullpointerexception)
        {
            // The match is on the exact message text. A null pointer with any other message, or a
            // reworded one, still propagates.
            if(!TextUtils.equals(nullpointerexception.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"))
                throw nullpointerexception;
        }
    }
    
    private void c()
    {
        Object objectRef;
        ((ToggleDrawable) (objectRef = (ToggleDrawable)f)).setActive(true);
        ((ToggleDrawable) (objectRef)).invalidateSelf();
    }
    
    private void d()
    {
		ListAutoScroller scroller = (ListAutoScroller)f;
        // Runs still queued after animating was cleared do nothing.
        if(!scroller.animating)
            return;
        if(scroller.needsReset)
        {
            // A reset restarts the ramp at the current animation time with no stop time. The first
            // step after it therefore starts from zero elapsed time.
            scroller.needsReset = false;
            ScrollRamp ramp = scroller.ramp;
            ramp.getClass();
            long l = AnimationUtils.currentAnimationTimeMillis();
            ramp.startTime = l;
            ramp.stopTime = -1L;
            ramp.lastTime = l;
            ramp.stopValue = 0.5F;
        }
        ScrollRamp activeRamp = scroller.ramp;
        // Scrolling ends once a stop time is set and its ramp-down has fully passed, or once the
        // scroller says it should not scroll. Clearing animating makes any later run return at
        // once.
        if((activeRamp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > activeRamp.stopTime + activeRamp.rampDownDuration) || !scroller.shouldScroll())
        {
            scroller.animating = false;
            return;
        }
        if(scroller.needsCancel)
        {
            scroller.needsCancel = false;
            scroller.getClass();
            long now;
            now = SystemClock.uptimeMillis();
            // Action 3 is MotionEvent.ACTION_CANCEL. The target view gets one cancel per
            // needsCancel request, so its own touch handling lets go before the list starts
            // moving.
            MotionEvent motionevent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
            scroller.targetView.onTouchEvent(motionevent);
            // Obtained events come from a shared pool, so this one is returned right after the
            // view has used it.
            motionevent.recycle();
        }
        // A zero lastTime means the ramp was never started. Measuring elapsed time from zero would
        // produce a huge first step.
        if(activeRamp.lastTime == 0L)
            throw new RuntimeException("Cannot compute scroll delta before calling start()");
        long current = AnimationUtils.currentAnimationTimeMillis();
        float value = activeRamp.valueAt(current);
        long elapsed = current - activeRamp.lastTime;
        activeRamp.lastTime = current;
        // Step size is elapsed ms times 4v(1 - v) times velocityY. The factor is 0 at v = 0 or v =
        // 1 and peaks at 1 when v = 0.5. For example, 16 ms at v = 0.5 with velocityY 2 gives 16 *
        // 1.0 * 2 = 32 pixels, and the cast to int truncates toward zero.
        int delta = (int)(elapsed * (value * 4.0F + -4.0F * value * value) * activeRamp.velocityY);
        scroller.listView.scrollListBy(delta);
        View view = scroller.targetView;
        WeakHashMap weakhashmap = ViewCompatStore.animatorMap;
        // Reposts itself for the next animation frame. The loop ends only through the early
        // returns above.
        view.postOnAnimation(this);
    }
    
    private void e()
    {
        Object obj;
        // The pending value is taken and replaced by k under the lock, so a second run sees k
        // rather than the same value again. The delivery call runs only after the lock is
        // released.
        synchronized(((androidx.lifecycle.z_2)f).a)
        {
            obj = ((androidx.lifecycle.z_2)f).f;
            ((androidx.lifecycle.z_2)f).f = androidx.lifecycle.z_2.k;
        }
        ((androidx.lifecycle.z_2)f).e(obj);
    }
    
    private void f()
    {
        // The read lock keeps the database from closing while the log is read. It is released in
        // the finally block, including on every early return.
        Lock lock = ((InvalidationMonitor)f).database.closeLock.readLock();
        Set set1 = null;
        try
        {
            try
            {
                lock.lock();
                if(!((InvalidationMonitor)f).isInitialized())
                {
                    return;
                }
                // compareAndSet consumes the refresh request. Concurrent or repeated runs for the
                // same request find false and return.
                if(!((InvalidationMonitor)f).pendingRefresh.compareAndSet(true, false))
                {
                    return;
                }
                // Skipped while a transaction is open on this connection. The flag was already
                // cleared above, so this request is dropped and a later request is needed.
                if(((SqliteDatabaseWrapper)((InvalidationMonitor)f).database.openHelper.getDatabase()).database.inTransaction())
                {
                    return;
                }
                // With write-ahead logging, the read and the cleanup in a() run inside one
                // transaction. That transaction is marked successful only if both complete.
                if(((InvalidationMonitor)f).database.writeAheadLogging)
                {
                    SqliteDatabaseWrapper wrapper = (SqliteDatabaseWrapper)((InvalidationMonitor)f).database.openHelper.getDatabase();
                    wrapper.beginTransaction();
                    try
                    {
                        set1 = a();
                        wrapper.setTransactionSuccessful();
                    }
                    finally
                    {
                        wrapper.endTransaction();
                    }
                }
                else
                {
                    set1 = a();
                }
            }
            catch(IllegalStateException illegalstateexception)
            {
                // Errors from a closed or failing database are logged and not rethrown. set1 stays
                // null, so the observer step is skipped.
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", illegalstateexception);
            }
            catch(SQLiteException sqliteexception)
            {
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", sqliteexception);
            }
        }
        finally
        {
            lock.unlock();
        }
        // Observers are reached only after the read lock is released, and only when at least one
        // table was reported.
        if(set1 != null && !set1.isEmpty())
        {
            Object obj = ((InvalidationMonitor)f).observers;
            synchronized(obj)
            {
                obj = ((InvalidationMonitor)f).observers.iterator();
                if(((MapIterator) (obj)).hasNext())
                {
                    ((ObserverEntry)((Map.Entry)((MapIterator) (obj)).next()).getValue()).getClass();
                    throw null;
                }
            }
        }
    }
    
    private void g()
    {
        Object obj;
        ((PagerView)(obj = f)).setScrollState(0);
        ((PagerView)obj).refreshPages();
    }

    /**
     * Collects the table ids in column 0 of rows flagged invalidated = 1, and duplicates collapse
     * in the set. The cursor is closed even when reading fails.
     */
    public final HashSet a()
    {
        HashSet set;
        set = new HashSet();
        Object object = ((InvalidationMonitor)f).database.query(new SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try
        {
            for(; ((Cursor) (object)).moveToNext();)
                set.add(Integer.valueOf(((Cursor) (object)).getInt(0)));
        }
        finally
        {
            ((Cursor) (object)).close();
        }
        // The cleanup statement runs only when something was found. An empty result leaves the log
        // untouched.
        if(!set.isEmpty())
        {
            ((InvalidationMonitor)f).cleanupStatement.execute();
        }
        return set;
    }
    
    private void h()
    {
        Object obj = f;
        try
        {
            // Any Throwable from doWork, including errors, goes to j.j instead of escaping run.
            // Exactly one of i or j is called per run.
            WorkResult result = ((Worker)obj).doWork();
            ((Worker)obj).j.i(result);
        }
        catch(Throwable throwable)
        {
            ((Worker)obj).j.j(throwable);
        }
    }
    
    private void i()
    {
		ConstraintTrackingWorker worker = (ConstraintTrackingWorker)f;
		// The delegate's class name comes from the input data. An empty or missing name means
		// there is nothing to run, and the work fails at once.
		String s = worker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
		if(TextUtils.isEmpty(s))
		{
			WorkLog.get().logError(ConstraintTrackingWorker.o, "No worker to delegate to.");
			worker.m.i(new FailureResult());
		}
		else
		{
			// The factory may return null for a name it cannot build, which also fails the work.
			worker.n = worker.getWorkerFactory().a(worker.getApplicationContext(), s, worker.j);
			if(worker.n == null)
			{
				WorkLog.get().logMessage(ConstraintTrackingWorker.o, "No worker to delegate to.");
				worker.m.i(new FailureResult());
			}
			else
			{
				// Without a stored entry for this id there are no constraints to check, so the
				// work fails.
				WorkEntry entry = WorkRuntime.from(worker.getApplicationContext()).database.entryDao().findEntry(worker.getId().toString());
				if(entry == null)
				{
					worker.m.i(new FailureResult());
				}
				else
				{
					ConstraintChecker checker = new ConstraintChecker(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
					// Constraints are tracked for this single entry only, and the check is keyed
					// by the worker id.
					checker.track((Collection) Collections.singletonList(entry));
					if(checker.allMet(worker.getId().toString()))
					{
						WorkLog.get().logMessage(ConstraintTrackingWorker.o, String.format("Constraints met for delegate %s", new Object[] {
							s
						}));
						try
						{
							PendingResult pending = worker.n.startWork();
							// The delegate's result is handled by the listener on the background
							// executor, not on this thread.
							pending.addListener(new RefreshRunnable(11, worker, pending), worker.getBackgroundExecutor());
						}
						catch(Throwable throwable)
						{
							WorkLog.get().logMessage(ConstraintTrackingWorker.o, String.format("Delegated worker %s threw exception in startWork.", new Object[] {
								s
							}), throwable);
							// l is read under k, so a value set elsewhere under the same lock
							// decides between retry and failure after startWork throws.
							Object obj = worker.k;
							synchronized(obj)
							{
								if(worker.l)
								{
									WorkLog.get().logMessage(ConstraintTrackingWorker.o, "Constraints were unmet, Retrying.");
									worker.m.i(new RetryResult());
								} else
								{
									worker.m.i(new FailureResult());
								}
							}
						}
					}
					else
					{
						WorkLog.get().logMessage(ConstraintTrackingWorker.o, String.format("Constraints not met for delegate %s. Requesting retry.", new Object[] {
							s
						}));
						// Unmet constraints ask for a retry rather than a failure, unlike the
						// three lookup failures above.
						worker.m.i(new RetryResult());
					}
				}
			}
		}
		
    }
    
    // Processes queued tasks forever; an interrupt is re-flagged and the loop goes on.
    private void j()
    {
        QueueProcessor processor = (QueueProcessor)f;
        processor.getClass();
        QueuedTask task;
        while(true)
            try
            {
                task = ((QueuedTask)processor.pending.remove());
                processor.process(task);
            }
            catch(InterruptedException interruptedexception)
            {
                Thread.currentThread().interrupt();
            }
    }

    private void k()
    {
        SettleTracker tracker = (SettleTracker)f;
        // Cleared first, so a new settle run can be posted while this one is running.
        tracker.posted = false;
        // While M reports more settling to do, settling continues toward targetState. Otherwise,
        // if L is still 2, the target state is applied once through C.
        if(((BottomSheetBehavior) (tracker.behavior)).M != null && ((BottomSheetBehavior) (tracker.behavior)).M.f())
            tracker.continueSettling(tracker.targetState);
        else
        if(((BottomSheetBehavior) (tracker.behavior)).L == 2)
            ((BottomSheetBehavior) (tracker.behavior)).C(tracker.targetState);
    }
    
    // Tries each shift in the order given by the current direction; the last one runs only if all others fail.
    private void l()
    {
        Object obj;
        Log.d("Morgan", (new StringBuilder()).append("shiftTilesRunnable : ").append(TrigUtils.directionName(((DesktopPager)(obj=f)).previousPageIndex)).toString());
        // Each index has its own first choice, and indexes 1 and 5 share the same order. Any other
        // index shifts nothing.
        switch(BitFlags.index(((DesktopPager) (obj)).previousPageIndex))
        {
        default:
            break;

        // Index 3 tries down, then up, left and right.
        case 3: // '\003'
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
            if(!((DesktopPager) (obj)).getCurrentPageView().shiftTileUp(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileDown(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileLeft(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileRight(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget))
                ((DesktopPager) (obj)).getCurrentPageView().shiftTileRandom(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget);
            break;

        // Index 2 tries right, then left, up and down.
        case 2: // '\002'
            if(!((DesktopPager) (obj)).getCurrentPageView().shiftTileRight(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileLeft(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileUp(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileDown(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget))
                ((DesktopPager) (obj)).getCurrentPageView().shiftTileRandom(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget);
            break;

        case 5: // '\005'
            if(!((DesktopPager) (obj)).getCurrentPageView().shiftTileLeft(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileRight(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileUp(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget) && !((DesktopPager) (obj)).getCurrentPageView().shiftTileDown(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget))
                ((DesktopPager) (obj)).getCurrentPageView().shiftTileRandom(((DesktopPager) (obj)).dropPoint.x, ((DesktopPager) (obj)).dropPoint.y, ((DesktopPager) (obj)).previousItemIndex, ((DesktopPager) (obj)).dragStartIndex, ((DesktopPager) (obj)).dragWidget);
            break;
        }
    }

    private void m()
    {
        Object obj;
        Log.d("Morgan", (new StringBuilder()).append("shiftTilesRunnable : ").append(TrigUtils.directionName(((DockView)(obj=f)).pendingPage)).toString());
        // Uses the same order per index as the desktop pager, applied to the dock itself rather
        // than to a page view.
        switch(BitFlags.index(((DockView) (obj)).pendingPage))
        {
        default:
            break;

        case 3: // '\003'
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

        case 5: // '\005'
            if(!((DockView) (obj)).shiftTileLeft(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem) && !((DockView) (obj)).shiftTileRight(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem) && !((DockView) (obj)).shiftTileUp(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem) && !((DockView) (obj)).shiftTileDown(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem))
                ((DockView) (obj)).shiftTileRandom(((DockView) (obj)).downPoint.x, ((DockView) (obj)).downPoint.y, ((DockView) (obj)).dockSlotX, ((DockView) (obj)).dockSlotY, ((DockView) (obj)).hoverItem);
            break;
        }
    }
    
    private void n()
    {
        StatusPollTask statuspolltask;
        statuspolltask = (StatusPollTask)f;
        // Each changed flag notifies only its own widget lists, and a null list is skipped.
        if(statuspolltask.minuteChanged)
        {
            WidgetCollector widgetcollector = statuspolltask.launcher.getAppCache();
            Object obj = widgetcollector.appWidgets;
            if (obj != null) {
				for(Iterator iterator = ((ArrayList) (obj)).iterator(); iterator.hasNext(); ((FontSwitchListener)iterator.next()).onFontReset());
			}
            obj = widgetcollector.calendarWidgets;
			if (obj != null)
				for(Iterator iterator1 = ((ArrayList) (obj)).iterator(); iterator1.hasNext(); ((FontNameListener)iterator1.next()).onFontReset());
        }
        if(statuspolltask.hourChanged)
        {
            WidgetCollector widgetcollector1 = statuspolltask.launcher.getAppCache();
            Object obj1 = widgetcollector1.sensorWidgets;
			if (obj1 != null)
				for(Iterator iterator2 = ((ArrayList) (obj1)).iterator(); iterator2.hasNext(); ((FontErrorListener)iterator2.next()).onFontFailed());
		}
        if(statuspolltask.dayChanged)
        {
            WidgetCollector widgetcollector2 = statuspolltask.launcher.getAppCache();
            Object obj2 = widgetcollector2.batteryWidgets;
			if (obj2 != null)
				for(Iterator iterator3 = ((ArrayList) (obj2)).iterator(); iterator3.hasNext(); ((FontApplyListener)iterator3.next()).onFontApplied());
            // On a day change, refreshNotes runs after the battery widgets are notified.
            statuspolltask.launcher.getAppCache().refreshNotes();
        }
        WidgetCollector widgetcollector3;
        // The counter is reset before the music widgets are notified, so the next notice needs the
        // count to reach 5 again. For example, a count of 7 is reset to 0 and triggers one notice.
        if(Launcher.launchCount >= 5)
        {
            Launcher.launchCount = 0;
            widgetcollector3 = statuspolltask.launcher.getAppCache();
            Object obj3 = widgetcollector3.musicWidgets;
			if (obj3 != null)
				for(Iterator iterator4 = ((ArrayList) (obj3)).iterator(); iterator4.hasNext(); ((FontLoadListener)iterator4.next()).onLoadFailed());
        }
    }
					
	@Override
    public final void run()
    {
        // Each case casts f to its own type, so the kind passed to the constructor must match the
        // target.
        switch(e)
        {
        case 0: // '\0'
            b();
            break;
        case 1: // '\001'
            c();
            break;
        case 2: // '\002'
            d();
            break;
        case 3: // '\003'
            ((DragTracker)f).setDragState(0);
            break;
        case 4: // '\004'
            e();
            break;
        case 5: // '\005'
            f();
            break;
        case 6: // '\006'
            g();
            break;
        case 7: // '\007'
            h();
            break;
        case 8: // '\b'
            i();
            break;
        case 9: // '\t'
            com.bumptech.glide.p_2 manager = (com.bumptech.glide.p_2)f;
            manager.g.c(manager);
            break;
		case 10:
			j();
			break;
		// A null listener is skipped. A RemoteException while notifying is logged and not
		// rethrown.
		case 11:
			AdLoadTask adTask = (AdLoadTask)f;
			zzbh adListener = adTask.request.listener;
			if (adListener != null)
				try {
					adListener.zze(1);
				} catch (RemoteException remoteException) {
					com.google.android.gms.ads.internal.util.client.zzm.zzk("Could not notify onAdFailedToLoad event.", remoteException);
				}
			break;
		// Same handling as the case above: a null listener is skipped and a RemoteException is
		// only logged.
		case 12:
			zzew adClient = (zzew)f;
			zzbh clientListener = (zzbh)adClient.e;
			if (clientListener != null) 
				try {
					clientListener.zze(1);
				} catch (RemoteException remoteException) {
					zzm.zzk("Could not notify onAdFailedToLoad event.", remoteException);
				} 
			break;
		case 13:
			zzb runner = (zzb)f;
			zzb.zzc(runner, Thread.currentThread());
			runner.zza();
			break;
        case 14:
            k();
            break;
		// The click is followed by a jump of drawables to their current state, so the change shows
		// without a transition.
		case 15:
			((TextInputLayout)f).g.k.performClick();
			((TextInputLayout)f).g.k.jumpDrawablesToCurrentState();
			break;
        case 16:
            l();
            break;
        case 17:
            m();
            break;
        case 18:
            ((PageIndicator)f).pressed = false;
            ((PageIndicator)f).invalidate();
            break;
        case 19:
            n();
            break;
        case 20:
            Launcher.instance.recreate();
            break;
        case 21:
		{
			Object obj1;
            Log.d("Morgan", (new StringBuilder()).append("shiftTilesRunnable : ").append(TrigUtils.directionName(((WidgetPage) (obj1 = (WidgetPage)f)).previousPageIndex)).toString());
			int i = BitFlags.index(((WidgetPage)(obj1)).previousPageIndex);
			Point point = ((WidgetPage)(obj1)).dropPoint;
			// Uses the same order per index as the desktop pager and the dock. An index outside 1
			// to 5 shifts nothing.
			switch (i) {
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
            break;
		}
        case 22:
        {
            Object obj1;
            int i = ((DragHandler)(obj1 = (DragHandler)f)).pageContainer.getCurrentItem();
            // Moves forward only when a next page exists. On the last page nothing happens.
            if(i < ((DragHandler) (obj1)).pageContainer.getPageViewList().size() - 1)
            {
                ((DragHandler) (obj1)).pageContainer.layoutPending = false;
                ((DragHandler) (obj1)).pageContainer.scrollToItem(i + 1, 0, true, false);
            }
            break;
        }
        case 23:
        {
            Object obj2;
            int j = ((DragHandler)(obj2 = (DragHandler)f)).pageContainer.getCurrentItem();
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
            int k = ((DesktopPager)((GroupDragOptions)(obj3 = (GroupDragOptions)f)).dragItem).getCurrentItem();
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
            break;
        }
        case 25:
        {
            Object obj4;
            int l = ((WidgetDragOptions)(obj4 = (WidgetDragOptions)f)).pageContainer.getCurrentItem();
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
                if((launcheritem = (LauncherItem)((WidgetDragOptions) (obj4)).dragItem) != null && BitFlags.isValue(launcheritem.itemType, 6) && l == 0)
                    Launcher.instance.mainPager.setCurrentItem(0);
            }
            break;
        }
        case 26:
        {
            Object obj5;
            ((WidgetDragOptions)(obj5 = (WidgetDragOptions)f)).pageContainer.setCurrentItem(0);
            ((HomePager)((WidgetDragOptions) (obj5)).dragItem).setCurrentItem(1);
            ((WidgetDragOptions) (obj5)).handler.postDelayed(this, 0L);
            break;
        }
        case 27:
		{
            GroupDragOptions options = (GroupDragOptions)f;
            LauncherItem item;
            item = (LauncherItem)options.dragItem;
            Log.d("Morgan", "============= Group Desktop onExitFromFolderUI");
            Launcher launcher = options.launcher;

            // A group with more than two children simply loses the dragged item.
            if (launcher.widgetLayer.getItem().children.size() > 2) {
                launcher.widgetLayer.getItem().children.remove(item);
            } else if (launcher.widgetLayer.getItem().children.size() == 2) {
				// With exactly two children, removing the item leaves one. The group view is then
				// replaced by a new item built from that child at the group's row and column, on
				// the dock or on the current desktop page. Groups with fewer than two children are
				// left as they are.
				launcher.widgetLayer.getItem().children.remove(item);
				LauncherItem item2 = LauncherItem.create(((LauncherItem)launcher.widgetLayer.getItem().children.get(0)).componentPath, ((LauncherItem)launcher.widgetLayer.getItem().children.get(0)).name, ((LauncherItem)launcher.widgetLayer.getItem().children.get(0)).title);
                item2.row = launcher.widgetLayer.getItem().row;
                item2.column = launcher.widgetLayer.getItem().column;
				
                if (launcher.widgetLayer.getItem().screen.equals(PageType.Dock)) {
					launcher.widgetLayer.getItemViewGrp().clearAnimation();
                    launcher.dock.removeView(launcher.widgetLayer.getItemViewGrp());
					launcher.dock.addItemToDock(0, item2);
					Launcher.instance.dock.updateEditIcons(null);
                } else if (launcher.widgetLayer.getItem().screen.equals(PageType.Desktop)) {
					launcher.widgetLayer.getItemViewGrp().clearAnimation();
					launcher.desktopPager.getCurrentPageView().removeView(launcher.widgetLayer.getItemViewGrp());
					launcher.desktopPager.placeOnPage(launcher.desktopPager.getCurrentItem(), item2);
					Launcher.instance.desktopPager.getCurrentPageView().updateEditIcons(null);
                }
            }

            // Drop targets are reset whichever branch ran. The group target is turned off, and the
            // desktop, page item, desktop item and group item targets are turned back on.
            launcher.desktopPager.clearPendingView();
            LauncherBaseView view = launcher.getLauncherBase();
            DragController controller = options.dragController;
            view.setTargetEnabled(controller.groupDragOptions, false);
            launcher.getLauncherBase().setTargetEnabled(controller.desktopHost, true);
            launcher.getLauncherBase().setTargetEnabled(controller.pageItemsView, true);
            launcher.getLauncherBase().setTargetEnabled(controller.desktopItemsView, true);
            launcher.getLauncherBase().setTargetEnabled(controller.groupItemsView, true);
            Launcher.instance.widgetLayer.animateClose();

			break;
		}
		default:
			WeatherView weather;
			AppPreferences prefs;
            weather = (WeatherView)f;
			prefs = weather.preferences;
			String unit = prefs.getTempUnit();
			int current = prefs.getTempCurrent();
			weather.cityName = prefs.getTempCity();
			weather.condition = prefs.getTempCondition();
			int min = prefs.getTempMin();
			int max = prefs.getTempMax();

			weather.day1Name = LauncherUtils.getWeekdayName(1);
			weather.day2Name = LauncherUtils.getWeekdayName(2);
			weather.day3Name = LauncherUtils.getWeekdayName(3);
			weather.day4Name = LauncherUtils.getWeekdayName(4);
			weather.day5Name = LauncherUtils.getWeekdayName(5);
			weather.day6Name = LauncherUtils.getWeekdayName(6);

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
			// unit, every value passes through LauncherUtils.computeIconSize. For example, unit
			// "C" with current 21, day 1 min 15 and max 24 gives "21°C" and "15-24°C".
			if ("C".equalsIgnoreCase(unit)) {
				weather.currentText = current + "°" + unit;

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
				weather.currentText = LauncherUtils.computeIconSize(current) + "°" + unit;
				weather.minText = String.valueOf(LauncherUtils.computeIconSize(min));
				weather.maxText = LauncherUtils.computeIconSize(max) + "°" + unit;

				weather.day1Max = LauncherUtils.computeIconSize(prefs.getDay1Max());
				weather.day2Max = LauncherUtils.computeIconSize(prefs.getDay2Max());
				weather.day3Max = LauncherUtils.computeIconSize(prefs.getDay3Max());
				weather.day4Max = LauncherUtils.computeIconSize(prefs.getDay4Max());
				weather.day5Max = LauncherUtils.computeIconSize(prefs.getDay5Max());
				weather.day6Max = LauncherUtils.computeIconSize(prefs.getDay6Max());

				weather.day1Min = LauncherUtils.computeIconSize(prefs.getDay1Min());
				weather.day2Min = LauncherUtils.computeIconSize(prefs.getDay2Min());
				weather.day3Min = LauncherUtils.computeIconSize(prefs.getDay3Min());
				weather.day4Min = LauncherUtils.computeIconSize(prefs.getDay4Min());
				weather.day5Min = LauncherUtils.computeIconSize(prefs.getDay5Min());
				weather.day6Min = LauncherUtils.computeIconSize(prefs.getDay6Min());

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
