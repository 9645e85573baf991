/*
 * Opens a section by sending a Section route to a router that is fetched once, when the object is
 * initialized.
 */
package defpackage

object SectionEmitter {
    private val router: GlobalRouter = RouterProvider.router()

    fun emitSection(title: TextResource, subTitle: TextResource?, sectionId: String) {
        router.navigate(CacheBlockRoute.Section(title, subTitle, sectionId))
    }
}
