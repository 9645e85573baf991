package defpackage

/**
 * Listeners are plain Runnables; keep the added instance to remove it later.
 */
public interface UserLeaveHintSource {

    /** Adds a listener that fires whenever the user leaves the foreground. */
    public fun addOnUserLeaveHintListener(listener: Runnable)

    /** Removes a previously added leave-hint listener. */
    public fun removeOnUserLeaveHintListener(listener: Runnable)
}
