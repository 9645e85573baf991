// Stand-in for the support-chat SDK's setup (not to be had here): records the channel it was set up with.
package defpackage

import android.content.Context

object SupportSetup {
    @Volatile
    var channel: String? = null
        private set

    fun setup(context: Context, channel: String) {
        this.channel = channel
    }
}
