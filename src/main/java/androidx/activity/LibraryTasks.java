/*
 * Holds a target object and a kind code fixed at construction, and run() dispatches on the kind to
 * one of sixteen bodies that each cast the target to the type that kind expects. Kind 5 reads
 * pending table changes through the public helper a() on the same target. Kind 2 reposts itself
 * every animation frame until one of its early returns ends the loop. No state is shared between
 * instances beyond what their targets share.
 */
package androidx.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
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
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;
import ads.AdLoadTask;
import autoscroll.ListAutoScroller;
import autoscroll.ScrollRamp;
import collections.MapIterator;
import constraints.ConstraintChecker;
import dragging.DragTracker;
import drawable.ToggleDrawable;
import future.PendingResult;
import invalidation.InvalidationMonitor;
import invalidation.ObserverEntry;
import queue.QueueProcessor;
import queue.QueuedTask;
import sheet.SettleTracker;
import sqlite.SqliteDatabaseWrapper;
import tasks.RefreshRunnable;
import tasks.SimpleQuery;
import work.FailureResult;
import work.RetryResult;
import work.WorkLog;
import work.WorkResult;
import workruntime.WorkRuntime;
import workspec.WorkEntry;
import pager.PagerView;

/**
 * The library runnables that the app's build merged into AppTasks (kinds 0 to 15: a
 * fragment transaction, a toggle drawable, list auto-scroll, ViewPager's end-of-scroll, a drag tracker, LiveData, Room's
 * invalidation tracker, WorkManager's worker and constraint tracking, a task queue, Glide, the
 * ads SDK, BottomSheetBehavior's settle runnable, TextInputLayout's end icon), moved here
 * unchanged. Nothing in the app creates them, and they read obfuscated members of those
 * libraries that no served package has under these names: left out of the build.
 */
public final class LibraryTasks implements Runnable {
    /**
     * Kind code read only by run(); a value outside 0 to 15 matches no case, so run() does
     * nothing.
     */
    public final int e;
    /**
     * Target, cast in each branch to the type its kind expects; a target of the wrong type for the
     * kind fails with ClassCastException when run() is called.
     */
    public final Object f;

    /**
     * Takes the target first and the kind second, and checks neither.
     */
    public LibraryTasks(Object target, int kind) {
        this.e = kind;
        this.f = target;
    }

    /**
     * Calls n_2.i on the target and swallows exactly two exceptions, each matched by its full
     * message text; any other message is rethrown unchanged.
     */
    private void b()
    {
        try
        {
            n_2.i((n_2)f);
        }
        catch(IllegalStateException e)
        {
            // Exact string match: an IllegalStateException with any other wording, or with a null
            // message, is rethrown.
            if(TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState"))
                return;
            else
                throw e;
        }
        catch(NullPointerException nullpointerexception)
        {
            if(!TextUtils.equals(nullpointerexception.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"))
                throw nullpointerexception;
        }
    }

    /**
     * invalidateSelf after setActive makes the drawable redraw with its new state on the next
     * frame.
     */
    private void c()
    {
        Object objectRef;
        ((ToggleDrawable) (objectRef = (ToggleDrawable)f)).setActive(true);
        ((ToggleDrawable) (objectRef)).invalidateSelf();
    }

    /**
     * One frame of list auto-scrolling, driven by the scroller's ramp.
     */
    private void d()
    {
		ListAutoScroller scroller = (ListAutoScroller)f;
        // Returns without reposting, which is what ends the frame loop.
        if(!scroller.animating)
            return;
        // First frame after a start: start and last time are set to now, stopTime -1 means no stop
        // has been asked for, and stopValue is set to 0.5.
        if(scroller.needsReset)
        {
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
        // Stops once a stop was asked for and its ramp-down time has passed, or as soon as
        // shouldScroll() reports false.
        if((activeRamp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > activeRamp.stopTime + activeRamp.rampDownDuration) || !scroller.shouldScroll())
        {
            scroller.animating = false;
            return;
        }
        // A single MotionEvent with action 3 (ACTION_CANCEL) is sent to the target view once per
        // start, ending its own touch handling before the list begins to move.
        if(scroller.needsCancel)
        {
            scroller.needsCancel = false;
            scroller.getClass();
            long now;
            now = SystemClock.uptimeMillis();
            MotionEvent motionevent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
            scroller.targetView.onTouchEvent(motionevent);
            motionevent.recycle();
        }
        // lastTime is 0 only if the ramp was never started, so no elapsed time can be measured.
        if(activeRamp.lastTime == 0L)
            throw new RuntimeException("Cannot compute scroll delta before calling start()");
        long current = AnimationUtils.currentAnimationTimeMillis();
        float value = activeRamp.valueAt(current);
        long elapsed = current - activeRamp.lastTime;
        activeRamp.lastTime = current;
        // 4v(1-v) is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5. Example: v = 0.5, 16 ms
        // elapsed, velocityY 2 gives 16 × 1 × 2 = 32 pixels; v = 0.25 gives factor 0.75, so 24.
        // The int cast truncates toward zero.
        int delta = (int)(elapsed * (value * 4.0F + -4.0F * value * value) * activeRamp.velocityY);
        scroller.listView.scrollListBy(delta);
        View view = scroller.targetView;
        WeakHashMap weakhashmap = ViewCompatStore.animatorMap;
        // Reposts this same runnable, so the next frame runs kind 2 again on the same scroller.
        view.postOnAnimation(this);
    }

    /**
     * Reads the target's f and replaces it with z_2.k inside the block synchronized on the
     * target's a, then calls e with the read value only after leaving that block.
     */
    private void e()
    {
        Object obj;
        synchronized(((androidx.lifecycle.z_2)f).a)
        {
            obj = ((androidx.lifecycle.z_2)f).f;
            ((androidx.lifecycle.z_2)f).f = androidx.lifecycle.z_2.k;
        }
        ((androidx.lifecycle.z_2)f).e(obj);
    }

    /**
     * Takes the database's close read lock for the whole check; the finally block releases it on
     * every early return and on a caught exception.
     */
    private void f()
    {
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
                // compareAndSet clears the pending flag atomically, so when two of these run
                // together only one goes on to query.
                if(!((InvalidationMonitor)f).pendingRefresh.compareAndSet(true, false))
                {
                    return;
                }
                // Skips the refresh while a transaction is open on the database; the pending flag
                // has already been cleared at this point.
                if(((SqliteDatabaseWrapper)((InvalidationMonitor)f).database.openHelper.getDatabase()).database.inTransaction())
                {
                    return;
                }
                // With write-ahead logging, reading the log and running the cleanup statement
                // happen inside one transaction of their own.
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
                // Both exception types are logged and leave set1 null, so no observer is visited
                // after a failed read.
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
        // Observers are visited only when at least one table id was found.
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
     * Collects column 0 of each log row flagged invalidated = 1 into a set, so duplicate ids
     * collapse. Returns an empty set, never null, when nothing matches.
     */
    public final HashSet a()
    {
        HashSet set;
        set = new HashSet();
        Object object = ((InvalidationMonitor)f).database.query(new SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try
        {
            // The cursor is closed in finally even if reading a row throws.
            for(; ((Cursor) (object)).moveToNext();)
                set.add(Integer.valueOf(((Cursor) (object)).getInt(0)));
        }
        finally
        {
            ((Cursor) (object)).close();
        }
        // The cleanup statement runs only when something was found, so an empty result issues no
        // write.
        if(!set.isEmpty())
        {
            ((InvalidationMonitor)f).cleanupStatement.execute();
        }
        return set;
    }

    /**
     * Catches Throwable rather than Exception, so errors thrown by doWork also go to j.j instead
     * of escaping run().
     */
    private void h()
    {
        Object obj = f;
        try
        {
            WorkResult result = ((Worker)obj).doWork();
            ((Worker)obj).j.i(result);
        }
        catch(Throwable throwable)
        {
            ((Worker)obj).j.j(throwable);
        }
    }

    /**
     * Each path ends in exactly one result handed to worker.m.i: failure, retry, or, when the
     * delegate starts, whatever its listener reports.
     */
    private void i()
    {
		ConstraintTrackingWorker worker = (ConstraintTrackingWorker)f;
		// TextUtils.isEmpty treats both null and "" as missing.
		String s = worker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
		if(TextUtils.isEmpty(s))
		{
			WorkLog.get().logError(ConstraintTrackingWorker.o, "No worker to delegate to.");
			worker.m.i(new FailureResult());
		}
		else
		{
			worker.n = worker.getWorkerFactory().a(worker.getApplicationContext(), s, worker.j);
			if(worker.n == null)
			{
				WorkLog.get().logMessage(ConstraintTrackingWorker.o, "No worker to delegate to.");
				worker.m.i(new FailureResult());
			}
			else
			{
				WorkEntry entry = WorkRuntime.from(worker.getApplicationContext()).database.entryDao().findEntry(worker.getId().toString());
				if(entry == null)
				{
					worker.m.i(new FailureResult());
				}
				else
				{
					ConstraintChecker checker = new ConstraintChecker(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
					// Tracks only this worker's own entry, so allMet checks just its id.
					checker.track((Collection) Collections.singletonList(entry));
					if(checker.allMet(worker.getId().toString()))
					{
						WorkLog.get().logMessage(ConstraintTrackingWorker.o, String.format("Constraints met for delegate %s", new Object[] {
							s
						}));
						try
						{
							PendingResult pending = worker.n.startWork();
							// The completion of the delegate's work is handled by RefreshRunnable
							// kind 11 on the worker's background executor.
							pending.addListener(new RefreshRunnable(11, worker, pending), worker.getBackgroundExecutor());
						}
						catch(Throwable throwable)
						{
							WorkLog.get().logMessage(ConstraintTrackingWorker.o, String.format("Delegated worker %s threw exception in startWork.", new Object[] {
								s
							}), throwable);
							// Under worker.k's monitor a failed start gives a retry when worker.l
							// is set and a failure otherwise.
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
						// Unmet constraints ask for a retry rather than a failure.
						worker.m.i(new RetryResult());
					}
				}
			}
		}
		
    }

    // Processes queued tasks until interrupted; an interrupt is re-flagged and the loop ends.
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
                return;
            }
    }

    /**
     * Clears posted first so a new settle step can be posted. It continues settling while M exists
     * and M.f() is true; otherwise it calls C(targetState) only when L is 2.
     */
    private void k()
    {
        SettleTracker tracker = (SettleTracker)f;
        tracker.posted = false;
        if(((BottomSheetBehavior) (tracker.behavior)).M != null && ((BottomSheetBehavior) (tracker.behavior)).M.f())
            tracker.continueSettling(tracker.targetState);
        else
        if(((BottomSheetBehavior) (tracker.behavior)).L == 2)
            ((BottomSheetBehavior) (tracker.behavior)).C(tracker.targetState);
    }

    @Override
    public final void run()
    {
        // Each case runs to completion on the calling thread; only kind 2 posts further work.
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
		case 11:
			AdLoadTask adTask = (AdLoadTask)f;
			zzbh adListener = adTask.request.listener;
			// The failure code 1 is sent only when a listener is set; a RemoteException is logged
			// and not rethrown.
			if (adListener != null)
				try {
					adListener.zze(1);
				} catch (RemoteException remoteException) {
					com.google.android.gms.ads.internal.util.client.zzm.zzk("Could not notify onAdFailedToLoad event.", remoteException);
				}
			break;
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
			// Records the current thread on the runner through zzc before zza runs.
			zzb.zzc(runner, Thread.currentThread());
			runner.zza();
			break;
        case 14:
            k();
            break;
		// jumpDrawablesToCurrentState after the click shows the end icon's state drawables in
		// their final state without animating.
		case 15:
			((TextInputLayout)f).g.k.performClick();
			((TextInputLayout)f).g.k.jumpDrawablesToCurrentState();
			break;
        }
    }
}
