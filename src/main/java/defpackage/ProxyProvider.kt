package defpackage

import java.net.Proxy

/**
 * Supplies proxies as a stream of java.net.Proxy values.
 */
interface ProxyProvider {

    /**
     * Returns a stream of proxies
     */
    fun proxies() : so5<Proxy>
}
