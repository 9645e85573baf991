/*
 * Implements ViewState by passing userDao and itemRepository on to a DatabaseComponent. Unless a
 * component is given, one is built from the dependencies.
 */
package defpackage

private class ModuleDelegate(
    dependencies: ThemeSource = ThemeSource.Default(),
    private val module: DatabaseComponent = DatabaseComponent.Default(dependencies)
): ViewState {
    override fun userDao(): UserDao =
        module.userDao()

    override fun itemRepository(): ItemRepository =
        module.itemRepository()
}
