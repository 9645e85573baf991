/*
 * Groups library dependencies behind read-only properties. Each getter reads its value from
 * another factory, locator or instance holder every time it is accessed, and nothing is stored in
 * this object.
 */
package defpackage

internal object LibraryProviders {

    val sectionSource: SectionSource
        get() = DependencyFactory2.sectionSource

    val sectionTitleSource: SectionTitleSource
        get() = DependencyFactory2.sectionTitleSource

    val globalRouter: GlobalRouter
        get() = ServiceLocator.globalRouter

    val trackStateHandler: CommonLocalTrackStateHandler
        get() =  SecondarySource.instance.get().trackStateHandler

    val accountManager: VkAccountManager
        get() = RendererSource.instance.get().accountManager

}
