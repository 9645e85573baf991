/*
 * Singleton state factory whose create() builds a new RootModuleComponent on each call.
 */
package defpackage

object ContentStateFactory : StateFactory<ModuleComponent>() {
    override fun create(): ModuleComponent = RootModuleComponent()
}
