/*
 * Singleton Factory whose create builds a new ComponentImpl2 on every call and returns it as the
 * ComponentState.
 */
package defpackage

object InitialStateFactory : Factory<ComponentState>() {
    override fun create(): ComponentState {
        return ComponentImpl2()
    }
}
