/*
 * Splits an audio id on underscores into a ContentAccess, passing parts 1, 0, 2.
 */
package defpackage

internal object AudioIdParser {
    fun parse(audioIdApi: AudioId): ContentAccess {
        val audioIdValues = audioIdApi.value.split("_")
        return ContentAccess(audioIdValues[1], audioIdValues[0], audioIdValues[2])
    }
}
