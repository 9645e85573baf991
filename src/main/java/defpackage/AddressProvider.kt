/*
 * Single-method interface supplying an address source; fetching may throw IOException.
 */
package defpackage

import java.io.IOException

fun interface AddressProvider {

    @Throws(IOException::class)
    fun getAddress(): AddressSource
}
