/*
 * Wraps a system PowerManager wake lock with a hold count, pending tasks, per-task counters and an
 * optional scheduled timeout future. Releasing decrements the count in reference-counted mode or
 * zeroes it otherwise. Once the count reaches zero, tasks and counters are cleared, the timeout is
 * cancelled and the system lock is released. forceRelease drops every hold at once.
 */
package defpackage;

import android.os.PowerManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@PartnerVisible
@ThreadSafeType
@SdkVisible
public class TimedWakeLock {
    /**
     * Upper bound for timeouts: 366 days, or 31,622,400,000 ms, which needs a long.
     */
    public static final long MAX_TIMEOUT = TimeUnit.DAYS.toMillis(366);
    public static volatile ScheduledExecutorService executor = null;
    public static final Object STATIC_LOCK = new Object();
    public static volatile Clock clock = new DefaultClock();
    /**
     * Monitor for the mutable state: forceRelease, isHeld, setReferenceCounted and release
     * synchronize on it, and cancelTasks is only called while it is held.
     */
    public Object lock;
    public PowerManager.WakeLock wakeLock;
    /**
     * Outstanding holds; any value above zero counts as held.
     */
    public int refCount;
    public Future timeoutFuture;
    public String wakeLockName;
    public long timeoutMs;
    public boolean referenceCounted;
    public Set pendingTasks;
    public Map referencedTasks;
    public int generation;
    public com.google.android.gms.internal.stats.zzb stats;
    /**
     * Drops every hold whatever the count: pending tasks are cancelled first, then refCount is
     * forced to 1 so that release's single decrement reaches 0. A count of 5, for example, would
     * otherwise only fall to 4.
     */
    public static void forceRelease(TimedWakeLock timedWakeLock) {
        synchronized (timedWakeLock.lock) {
            if (timedWakeLock.isHeld()) {
                String valueOf = String.valueOf(timedWakeLock.wakeLockName);
                Log.e("WakeLock", valueOf + " ** IS FORCE-RELEASED ON TIMEOUT **");
                timedWakeLock.cancelTasks();
                if (!timedWakeLock.isHeld()) {
                    return;
                }
                timedWakeLock.refCount = 1;
                timedWakeLock.release(0);
            }
        }
    }
    public boolean isHeld() {
        boolean z;
        synchronized (this.lock) {
            // Read under the lock so threads see a consistent count.
            z = this.refCount > 0;
        }
        return z;
    }
    @SdkVisible
    public void setReferenceCounted(boolean z) {
        synchronized (this.lock) {
            this.referenceCounted = z;
        }
    }

    public final void cancelTasks() {
        if (this.pendingTasks.isEmpty()) {
            return;
        }
        // The set is copied and then emptied, so it is already clear before the copied tasks are
        // handled.
        List arrayList = new ArrayList(this.pendingTasks);
        this.pendingTasks.clear();
        if (arrayList.size() > 0) {
            Task task = (Task) arrayList.get(0);
            throw null;
        }
    }

    public final void release(int generation) {
        synchronized (this.lock) {
            // No hold outstanding means nothing to do, so extra releases cannot push refCount
            // below zero.
            if (isHeld()) {
                if (this.referenceCounted) {
                    // Counted mode: e.g. refCount 3 becomes 2 and the method returns; only the
                    // final release continues.
                    this.refCount = this.refCount - 1;
                    if (this.refCount > 0) {
                        return;
                    }
                } else {
                    // Uncounted mode: a single release drops every hold.
                    this.refCount = 0;
                }
                cancelTasks();
                Iterator iterator = this.referencedTasks.values().iterator();
                while (iterator.hasNext()) {
                    ((TaskCounter) iterator.next()).count = 0;
                }
                this.referencedTasks.clear();
                if (this.timeoutFuture != null) {
                    // Passing false means a timeout task that is already running is not
                    // interrupted.
                    this.timeoutFuture.cancel(false);
                    this.timeoutFuture = null;
                    this.timeoutMs = 0;
                }
                this.generation = 0;
                if (this.wakeLock.isHeld()) {
                    try {
                        this.wakeLock.release();
                    } catch (RuntimeException e) {
                        // A plain RuntimeException is logged and swallowed; any subclass is
                        // rethrown.
                        if (e.getClass().equals(RuntimeException.class)) {
                            String valueOf = String.valueOf(this.wakeLockName);
                            Log.e("WakeLock", valueOf + " failed to release!", e);
                        } else {
                            throw e;
                        }
                    } finally {
                        // stats is cleared whether or not the release succeeded.
                        if (this.stats != null) {
                            this.stats = null;
                        }
                    }
                } else {
                    String valueOf2 = String.valueOf(this.wakeLockName);
                    Log.e("WakeLock", valueOf2 + " should be held!");
                }
            }
        }
    }
}
