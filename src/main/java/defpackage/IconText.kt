/*
 * Immutable pairing of one drawable resource with one text resource.
 */
package defpackage

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource

class IconText(val icon: DrawableResource, val text: TextResource)
