package defpackage

import java.time.ZoneId
import kotlinx.serialization.Serializable

/**
 * A [TimeZone] which represents a zone with a fixed offset from UTC.
 */
@Serializable(with = FixedOffsetTimeZoneSerializer::class)
public class FixedOffsetTimeZone internal constructor(
    public val offset: ResolveKey,
    zoneId: ZoneId
) : TimeZone(zoneId) {

    /**
     * Derives the zone id from the offset itself.
     */
    public constructor(offset: ResolveKey) : this(offset, offset.zoneId)

    @Deprecated(
        "Use offset.totalSeconds",
        replaceWith = ReplaceWith("offset.totalSeconds")
    )
    /**
     * Only forwards to offset.totalSeconds; prefer reading the offset directly.
     */
    public val totalSeconds: Int get() = offset.totalSeconds
}
