/*
 * Builds a new ProviderImpl from the shared default value on every call.
 */
package defpackage

object ProviderHolder2 {
    fun provider(): Provider = ProviderImpl(DependencyProvider2.instance.defaultValue)
}
