/*
 * Keeps a set of provider factories and calls every one of them on each getProviders call.
 */
package defpackage

/**
 * 歌词提供商收集器
 * 用于收集所有可用的歌词提供商
 */
object LyricsProviderCollector {
    private val subscribers = mutableSetOf<Action0<LyricsProvider?>>()

    /**
     * 订阅一个新的歌词提供商
     *
     * @param subscriber 提供歌词提供商实例的函数
     */
    fun subscribe(subscriber: Action0<LyricsProvider?>) {
        // A set is used, so adding the same function instance twice has no effect.
        subscribers.add(subscriber)
    }

    /**
     * The returned list can contain null entries.
     */
    fun getProviders() = subscribers.map { it() }
}
