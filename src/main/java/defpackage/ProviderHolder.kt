/*
 * A single internal object: StateHolder4 parameterized with LazyBinding.
 */
package defpackage

internal object ProviderHolder : StateHolder4<LazyBinding>()
