/*
 * register hands LyricsProviderCollector a lambda returning the held VkLyricsProvider.
 */
package defpackage

class LyricsIntegrationHolder(val lyricsIntegrationProvider: VkLyricsProvider) {
    fun register() {
        LyricsProviderCollector.addProvider { lyricsIntegrationProvider }
    }
}
