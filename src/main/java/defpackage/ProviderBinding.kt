/*
 * Bindings factory. Set provider before calling create(), which reads the provider's current get()
 * value.
 */
package defpackage

class ProviderBinding : Bindings.BindingFactory {
    lateinit var provider: Provider

    override fun create(): Binding {
        return ProviderBoundBinding(this.provider.get(), this.provider)
    }
}
