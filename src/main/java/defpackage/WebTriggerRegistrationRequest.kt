/*
 * Holds a destination Uri and a list of web trigger params for API 33 and up, with value equality
 * and hashing over both fields.
 */
package defpackage

import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class WebTriggerRegistrationRequest {

    fun getDestination(): Uri? = destination

    fun getWebTriggerParams(): List<WebTriggerParams>? = webTriggerParams

    /**
     * Both fields are public and mutable, so changing one after the object is stored in a
     * hash-based collection changes its hash and breaks lookup.
     */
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
        // Nulls compare equal here, and hash alike in hashCode.
        return webTriggerParams == other.webTriggerParams &&
            destination == other.destination
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, consistent with equals.
        var result = webTriggerParams?.hashCode() ?: 0
        // Multiplying by 31 makes the hash depend on which field holds which value, not just on
        // the two values.
        result = 31 * result + (destination?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebTriggerRegistrationRequest { WebTriggerParams=" + webTriggerParams +
            ", Destination=" + destination
    }
}
