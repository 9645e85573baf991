/*
 * Shows an options dialog with logout and login entries under an optional title.
 */
package defpackage

class OptionsDialogLauncher(private val router: GlobalRouter) {

    fun show(title: TextResource?, onClick: (MenuEntry) -> Unit) {
        // The ids "0" for logout and "1" for login are how the click handler tells the two entries
        // apart.
        val items = listOf(
            MenuEntry(
                id = "0",
                icon = DrawableProvider.fromResource(R.drawable.ic_logout_outline_28),
                title = TextResource.fromResource(R.string.logout)
            ),
            MenuEntry(
                id = "1",
                icon = DrawableProvider.fromResource(R.drawable.ic_login_outline_28),
                title = TextResource.fromResource(R.string.login)
            )
        )
        // The caller's handler receives the chosen entry first, and then the router goes back, so
        // the handler runs before the back navigation.
        router.openOptionsDialog(OptionsDialogArgs(title, items)) {
            onClick(it)
            router.back()
        }
    }

    companion object
}
