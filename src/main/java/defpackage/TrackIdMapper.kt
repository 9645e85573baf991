/*
 * Builds AudioIds from the first entry of the response's items array, reading its new_audio_id and
 * new_owner_id strings.
 */
package defpackage

object TrackIdMapper {
    fun map(response: JsonObject): AudioIds {
        val items = response.getArray("items")
        val def = items.getObject(0)
        return AudioIds(
            def.getString("new_audio_id"),
            def.getString("new_owner_id")
        )
    }
}
