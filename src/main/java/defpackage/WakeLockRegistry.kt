package defpackage

import android.os.PowerManager
import java.util.WeakHashMap

/**
 * Names of wake locks, held with weak keys
 */
private object WakeLockRegistry {
    /**
     * An entry drops out once its wake lock is no longer strongly referenced.
     */
    val wakeLockNames = WeakHashMap<PowerManager.WakeLock, String>()
}
