/*
 * Provider singleton whose create returns a new DefaultConfigSource on each call.
 */
package defpackage

object DefaultFactoryProvider : Provider<ConfigSource>() {
    override fun create(): ConfigSource = DefaultConfigSource()
}
