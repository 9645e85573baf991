package defpackage

import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Only usable on API 33 and above.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class WebTriggerRegistrationRequest {

    fun getDestination(): Uri? = destination

    fun getWebTriggerParams(): List<WebTriggerParams>? = webTriggerParams

    @JvmField
    var webTriggerParams: List<WebTriggerParams>? = null

    @JvmField
    var destination: Uri? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WebTriggerRegistrationRequest) {
            return false
        }
        // Nulls compare equal here, unlike in hashCode.
        return webTriggerParams == other.webTriggerParams &&
            destination == other.destination
    }

    override fun hashCode(): Int {
        // Both fields must be set before hashing; a null in either makes the !! throw.
        var result = webTriggerParams!!.hashCode()
        result = 31 * result + destination!!.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebTriggerRegistrationRequest { WebTriggerParams=" + webTriggerParams +
            ", Destination=" + destination
    }
}
