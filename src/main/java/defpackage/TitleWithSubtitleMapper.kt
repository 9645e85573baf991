/*
 * Formats a title with an optional subtitle appended after a space, the subtitle coloured and
 * scaled to 0.9.
 */
package defpackage

object TitleWithSubtitleMapper {

    fun map(
        title: String,
        subTitle: String?,
        subTitleColor: Color2 = Color2.fromResource(ShareIcons.color.subtitle)
    ): Text {
        return if (subTitle.isNullOrEmpty()) {
            Text.plain(title)
        } else {
            // A null or empty subtitle yields plain text. For "Song" and "Live" the text is "Song
            // Live", and both spans run from 5 to 9, covering only the subtitle.
            Text.spanned(
                text = PathResult.from("$title $subTitle"),
                spans = listOf(
                    Text.Span(
                        style = SpanFactory.color(subTitleColor),
                        start = title.length + 1,
                        end = "$title $subTitle".length
                    ),
                    Text.Span(
                        style = SpanFactory.scale(0.9f),
                        start = title.length + 1,
                        end = "$title $subTitle".length
                    )
                )
            )
        }
    }
}
