/*
 * Singleton ObjectFactory that builds a new DefaultStateImpl on each create call.
 */
package defpackage

public object DefaultStateFactory4 : ObjectFactory<DefaultState>() {

    override fun create(): DefaultState = DefaultStateImpl()
}
