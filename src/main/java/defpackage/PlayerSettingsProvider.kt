/*
 * Singleton bean whose create() returns whatever CacheEntityProvider.get() supplies as the handle.
 */
package defpackage

object PlayerSettingsProvider : AbstractConfigurableBean<MediaSessionHandle>() {
  override fun create(): MediaSessionHandle =
    CacheEntityProvider.get()
}
