/*
 * Immutable pair of a registration Uri and a debug-key flag. Value equality lets two instances
 * with equal fields compare and hash alike.
 */
package defpackage

import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi

/** Params for a web-based source **/
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class WebSourceParams(
    /**
     * The registration [Uri].
     */
    val registrationUri: Uri,
    /**
     * Whether debug keys are allowed.
     */
    val debugKeyAllowed: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebSourceParams) return false
        return registrationUri == other.registrationUri &&
            debugKeyAllowed == other.debugKeyAllowed
    }

    /**
     * Multiplies the Uri hash by 31 and adds the Boolean hash, using the same two fields equals
     * compares.
     */
    override fun hashCode(): Int {
        return registrationUri.hashCode() * 31 +
            debugKeyAllowed.hashCode()
    }

    override fun toString(): String {
        return "WebSourceParams { " +
            "RegistrationUri=$registrationUri, " +
            "DebugKeyAllowed=$debugKeyAllowed " +
            "}"
    }
}
