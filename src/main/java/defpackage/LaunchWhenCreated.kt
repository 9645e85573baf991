/*
 * Suspends until the provider's lifecycle reaches at least CREATED, then runs block.
 */
package defpackage

import androidx.lifecycle.whenCreated

internal suspend fun LifecycleProvider.launchWhenCreated(block: suspend ScopeHolder.() -> Unit) {
    this.lifecycle.whenCreated(block)
}
