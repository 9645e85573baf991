package defpackage

import java.net.Proxy

/** Network settings. */
@InternalApiMarker
public open class NetworkSettings {

    /** Network enabled. */
    public var enabled: Boolean = false

    /** Network proxy. */
    public var proxy: Proxy? = null

    /** Network retry count. */
    public var retryCount: Int = 4
}
