/*
 * A text resource holding a plain string, serialized under a fixed name, which resolves to the
 * same string for any context.
 */
package defpackage

import android.content.Context
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.common.resources.span.string.text.StringText")
@JvmInline
value class PlainText(val text: String) : TextResource, java.io.Serializable {
    override fun resolve(context: Context): CharSequence =
        text
}
