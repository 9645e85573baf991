package defpackage

import kotlin.jvm.internal.Lambda

/** Passes the received cause on to [ChannelOps.cancel] together with [channel]. */
private class ThrowableCallback : Lambda<Unit>(0), (Throwable?) -> Unit {
    @JvmField
    var channel: kpd? = null

    /**
     * The channel may still be null here and is passed on together with the cause.
     */
    override fun invoke(throwable: Throwable?) {
        ChannelOps.cancel(channel, throwable)
    }
}
