/*
 * Formats a duration as hours, minutes and seconds, each shown only when positive and followed by
 * its postfix, joined with spaces.
 */
package defpackage

fun formatPart(durationS: Long, postfix: TextResource): TextResource? {
    if (durationS > 0) {
        return TextResource.Companion.format("%s%s", listOf(TextResource.Companion.fromString(durationS.toString()), postfix))
    }
    return null
}

fun Long.formatTime(
    hoursPostfix: TextResource = TextResource.Companion.fromResource(ShareIcons.strings.hoursPostfix),
    minutesPostfix: TextResource = TextResource.Companion.fromResource(ShareIcons.strings.minutesPostfix),
    secondsPostfix: TextResource = TextResource.Companion.fromResource(ShareIcons.strings.secondsPostfix),
): TextResource {
    val secondsS: Long = this.toWholeSeconds()
    // For 3725 seconds this gives hours 1, minutes (3725 % 3600) / 60 = 2 and seconds 5.
    val hours: Long = secondsS / 3600
    val minutes: Long = (secondsS % 3600) / 60
    val seconds: Long = secondsS % 60
    // A zero seconds part becomes a bare "0" only when hours and minutes are also zero, so a zero
    // duration still shows text.
    val parts: List<TextResource?> = listOf(
        formatPart(hours, hoursPostfix),
        formatPart(minutes, minutesPostfix),
        formatPart(seconds, secondsPostfix)
            ?: if (hours <= 0 && minutes <= 0) TextResource.Companion.fromString("0") else null
    )
    // Joins the non-empty parts with spaces
    return parts.fold(TextResource.Companion.empty()) { acc, part ->
        if (part != null) TextResource.Companion.format("%s %s", listOf(acc, part)) else acc
    }
}
