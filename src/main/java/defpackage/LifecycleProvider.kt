/*
 * Abstract scope holder whose subclasses must supply an AndroidX Lifecycle.
 */
package defpackage

import androidx.lifecycle.Lifecycle

abstract class LifecycleProvider : ScopeHolder {

    abstract fun lifecycle(): Lifecycle
}
