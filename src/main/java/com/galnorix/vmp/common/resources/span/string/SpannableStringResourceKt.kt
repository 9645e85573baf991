package com.galnorix.vmp.common.resources.span.string

import com.galnorix.vmp.common.resources.span.string.text.TextResource

/**
 * Создаёт [SpannableStringResource] из текущего [TextResource] с "пустым" списком спанов.
 */
fun TextResource.toSpannableStringResource(): SpannableStringResource {
    // This delegates to ofTextResource, so the result has no SpanData entries.
    return SpannableStringResource.ofTextResource(textResource = this)
}
