/*
 * Loads single ads or ad blocks and exposes streams of list items.
 */
package defpackage

interface AdsSource {
    suspend fun loadAd(): AdResult.Loaded?

    fun adStreams(): List<DataStream<List<ListItem>>>

    suspend fun loadAdBlock(): AdBlock?
}
