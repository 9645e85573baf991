/*
 * Holder whose create call returns a new ModuleDelegate as the screen data source.
 */
package defpackage

public object ViewStateFactory : ComponentHolder2<ScreenDataSource>() {
    override fun create(): ScreenDataSource = ModuleDelegate()
}
