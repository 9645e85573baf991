/*
 * Maps a nullable locale to a TextResource label using its lowercased language code.
 */
package defpackage

import com.galnorix.vmp.R
import java.util.Locale

fun Locale?.appLocaleToTextResource(): TextResource {
    val code = this?.language?.lowercase()

    // A null locale gives the system-default string; only "ru" and "en" have labels, and any other
    // code, such as "de", throws IllegalStateException.
    return when (code) {
        null -> TextResource.fromResource(R.string.system_default)
        "ru" -> TextResource.fromString("Русский")
        "en" -> TextResource.fromString("English")
        else -> error("Unsupported language code: $code")
    }
}
