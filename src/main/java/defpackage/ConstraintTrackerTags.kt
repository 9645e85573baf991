/*
 * Holds one log tag, built by LogTags.tagWithPrefix when the object is first initialized.
 */
package defpackage

public object ConstraintTrackerTags {
    private val TAG: String = LogTags.tagWithPrefix("ConstraintTracker")
    
    public fun tag(): String {
        return TAG
    }
}
