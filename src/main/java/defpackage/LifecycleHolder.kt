/*
 * Contract for objects that expose an AndroidX Lifecycle.
 */
package defpackage

import androidx.lifecycle.Lifecycle

interface LifecycleHolder {
    val lifecycle: Lifecycle
}
