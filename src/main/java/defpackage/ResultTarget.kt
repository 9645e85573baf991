/*
 * Sealed set of target variants, each carrying a result key. Some also carry a URL or share
 * content.
 */
package defpackage

import android.net.Uri
import android.os.Build

/** Targets that deliver a result under their result key. */
sealed interface ResultTarget : ResultKeyProvider {
    class Default(override val resultKey: String = "") : ResultTarget

    /**
     * These variants carry minimum-SDK annotations; Api23 and Api23Fallback both require the same
     * level.
     */
    @MinSdk(Build.VERSION_CODES.TIRAMISU)
    class Api33(override val resultKey: String = "") : ResultTarget

    @MinSdk(Build.VERSION_CODES.M)
    class Api23(override val resultKey: String = "") : ResultTarget

    @MinSdk(Build.VERSION_CODES.M)
    class Api23Fallback(override val resultKey: String = "") :
        ResultTarget

    class UrlTarget(
        val url: String,
        override val resultKey: String = ""
    ) : ResultTarget

    /**
     * Unlike the other variants, Plain and Basic have no default key, so callers must supply one.
     */
    class Plain(override val resultKey: String) : ResultTarget
    class Basic(override val resultKey: String) : ResultTarget
    /**
     * Only text is required; title and content URI default to null, and the key keeps its default.
     */
    class Share(
        val title: String? = null,
        val text: String,
        val contentUri: Uri? = null,
        override val resultKey: String = ""
    ) : ResultTarget
}
