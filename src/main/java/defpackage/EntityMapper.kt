/*
 * Converts a custom channel entity into a StationItem2, copying id, name, logo and url and filling
 * the other fields with fixed defaults.
 */
package defpackage

object EntityMapper {
    fun map(entity: CustomChannelEntity): StationItem2 {
        return StationItem2(
            id = entity.id,
            countryCode = "-1",
            countryName = "",
            name = entity.name,
            favicon = null,
            image = entity.logo,
            url = entity.url,
            votes = 0,
            lastCheckOk = false,
            isPlaying = false,
        )
    }
}
