package defpackage

import androidx.lifecycle.whenResumed

// Coroutine body that runs [block] only while the lifecycle is resumed.
public fun LifecycleProvider.launchWhenResumed(
    block: suspend ScopeHolder.() -> Unit
): suspend ScopeHolder.() -> Unit = {
    lifecycle.whenResumed(block)
}
