/*
 * Supplies the AppUpdateComponent, building it as an AppUpdateComponentImpl in create.
 */
package defpackage

internal object AppUpdateComponentHolder : SingletonProvider<AppUpdateComponent>() {
    override fun create(): AppUpdateComponent {
        return AppUpdateComponentImpl()
    }
}
