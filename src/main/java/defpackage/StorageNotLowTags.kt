/*
 * Defines a top-level log tag, built by tagWithPrefix from StorageNotLowTracker.
 */
package defpackage

import defpackage.Logging.tagWithPrefix

val TAG: String = tagWithPrefix("StorageNotLowTracker")
