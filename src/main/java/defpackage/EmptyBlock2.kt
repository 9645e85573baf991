/*
 * A no-op client configuration block: invoking it passes the config to configure, which leaves it
 * unchanged.
 */
package defpackage

private object HttpClientEmptyConfigBlock : Function1<HttpClientConfig<*>, Unit> {
    fun configure(config: HttpClientConfig<*>) {
    }

    override operator fun invoke(p1: HttpClientConfig<*>) {
        configure(p1)
        return
    }
}
