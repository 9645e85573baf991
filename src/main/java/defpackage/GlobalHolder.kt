/*
 * Provider whose create returns a new ModuleDelegate3 on each call.
 */
package defpackage

object GlobalHolder : Provider<ModuleDelegate> {
    override fun create(): ModuleDelegate = ModuleDelegate3()
}
