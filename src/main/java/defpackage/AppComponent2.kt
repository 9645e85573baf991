/*
 * Implements ContentProvider by forwarding both lifecycleProvider and contentService to a
 * ContentProviderModule, which is built from a default ArtistSource unless one is passed.
 */
package defpackage

private class AppComponent2(
    dependencies: ArtistSource = ArtistSource.Default(),
    private val module: ContentProviderModule = ContentProviderModule.Default(dependencies)
) : ContentProvider {

    override fun lifecycleProvider(): androidx.lifecycle.awhape.adullamite = module.lifecycleProvider()

    override fun contentService(): ContentService = module.contentService()
}
