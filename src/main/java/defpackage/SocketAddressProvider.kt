/*
 * Address provider that can also create an address source, possibly throwing IOException.
 */
package defpackage

import java.io.IOException

interface SocketAddressProvider : AddressProviderBase {

    @Throws(IOException::class)
    fun createAddress() : AddressSource
}
