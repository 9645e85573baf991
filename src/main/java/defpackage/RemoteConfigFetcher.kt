/*
 * Loader that fetches a config by name, saves the raw result through the file holder, then decodes
 * it into the configured type using a Json taken from the provider on each access. Any failure
 * other than cancellation makes load return null.
 */
package defpackage

import java.util.concurrent.CancellationException

class RemoteConfigFetcher<T : Any>(
    private val configInfo: NamedCacheKey,
    private val configExecutor: ConfigSource2,
    private val configFileHolder: ConfigFileHolder,
    private val jsonProvider: JsonProvider,
) : Loader<T> {

    private val tag = "RemoteConfigFetcher"
    private val json: Json
        get() = jsonProvider()

    override val name: String
        get() = tag

    override suspend fun load(): T? {
        // Always false, so caught errors are dropped without printing.
        val printError = false
        return try {
            val result = configExecutor.fetch(configInfo.name)
            // The result is saved before decoding, so a result that fails to decode is still
            // stored even though load returns null.
            configFileHolder.save(result)
            return json.decode(configInfo.type, result)
        } catch (e: Exception) {
            // Rethrowing cancellation lets coroutine cancellation propagate instead of turning
            // into a null result.
            if (e is CancellationException) {
                throw e
            }

            if (printError) {
                e.printStackTrace()
            }
            null
        }
    }
}
