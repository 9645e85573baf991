/*
 * Each createDefault call returns a new MediaSessionFactory as the provider.
 */
package defpackage

object DefaultSettingsFactory2 : DefaultProvider<MediaSessionProvider>() {

    override fun createDefault(): MediaSessionProvider = MediaSessionFactory()
}
