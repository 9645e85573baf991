/*
 * Gives default accessors that each look up a dependency from a static locator, module or
 * provider. Default overrides none of them, so it uses all of these lookups. Every call does the
 * lookup again, and nothing is cached here.
 */
package defpackage

internal interface ComponentProvider2 {

    fun globalRouter(): GlobalRouter {
        return ServiceLocator.globalRouter()
    }

    fun localTrackStateHandler(): CommonLocalTrackStateHandler {
        return SecondarySource.provider.get().localTrackStateHandler()
    }

    fun itemRepository(): ItemRepository {
        return ViewStateFactory.provider.get().itemRepository()
    }

    fun suggestionSource2(): SuggestionSource2 {
        return SuggestionModule.suggestionSource2()
    }

    fun suggestionSource(): SuggestionSource {
        return SuggestionModule.suggestionSource()
    }

    fun stringListFetcher(): StringListFetcher {
        return TaskRegistry.provider.get().stringListFetcher()
    }

    class Default : ComponentProvider2
}
