/*
 * Singleton factory whose create returns a new ModuleComponent5 as the ModuleState on every call.
 */
package defpackage

object DefaultStateFactory6 : InstanceFactory<ModuleState>() {
    override fun create(): ModuleState {
        return ModuleComponent5()
    }
}
