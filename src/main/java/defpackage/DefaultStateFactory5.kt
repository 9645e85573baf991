/*
 * Private singleton factory whose create builds a new ForwardingModule on every call.
 */
package defpackage

private object DefaultStateFactory5 : ObjectFactory<ProviderComponent>() {
    override fun create() = ForwardingModule()
}
