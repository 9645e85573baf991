/*
 * Builds a spannable title in which an optional subtitle follows after one space, tinted with the
 * given colour (a theme attribute by default) and drawn at 0.9 relative size.
 */
package com.galnorix.vmp.common.ui.mapper

import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.style.SpanResource
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.common.ui.R

/**
 * Маппер для предоставления заголовка с подзаголовком.
 */
internal object TitleWithSubtitleMapper {

    fun map(
        title: String,
        subTitle: String?,
        subTitleColor: ColorResource = ColorResource.ofAttrColorRes(R.attr.subtitleTextColor),
    ): SpannableStringResource {
        // A null or empty subtitle yields the bare title, with no spans and no trailing space.
        if (subTitle.isNullOrEmpty()) {
            return SpannableStringResource.ofString(title)
        }

        val string = String.format("%1\$s %2\$s", title, subTitle)

        // For title "Song" and subtitle "Live" the string is "Song Live", so both spans cover
        // indices 5 to 9 and skip the space.
        val subtitleStart = title.length + 1
        val subtitleEnd = string.length
        val spanList = buildList {
            add(
                SpannableStringResource.SpanData(
                    style = SpanResource.colorSpan(colorRes = subTitleColor),
                    start = subtitleStart,
                    end = subtitleEnd,
                )
            )
            add(
                SpannableStringResource.SpanData(
                    style = SpanResource.relativeSizeSpan(size = 0.9f),
                    start = subtitleStart,
                    end = subtitleEnd,
                )
            )
        }

        return SpannableStringResource.of(
            string = string.stringToTextResource(),
            styles = spanList,
        )
    }

}
