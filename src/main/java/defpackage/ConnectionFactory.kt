/*
 * Limits how many TCP connections are open in total and per network address, and opens each one
 * through the selector's state builder. A successful connect keeps both of its permits until
 * release is called with the same address.
 */
package defpackage

class ConnectionFactory(
    private val selector: ConnectionSelector,
    connectionsLimit: Int,
    private val addressConnectionsLimit: Int
) {
    private val connectionSemaphore = ConcurrencyLimits.create(connectionsLimit)
    /**
     * Each address gets its own limit on its first connect, and the limit is kept after that.
     * Release depends on this entry already existing.
     */
    private val addressSemaphores = KeyedCache<NetworkAddress, ConcurrencyLimit>()

    // Holds one global permit and one per-address permit; both are released on failure.
    suspend fun connect(
        address: NetworkAddress,
        configuration: Configuration.() -> Unit
    ): ServiceContract {
        connectionSemaphore.acquire()
        try {
            val semaphore = addressSemaphores.getOrPut(address) {
                ConcurrencyLimits.create(addressConnectionsLimit)
            }

            semaphore.acquire()
            try {
                return selector.state.builder().tcp().send(address, configuration)
            } catch (t: Throwable) {
                semaphore.release()
                throw t
            }
        } catch (t: Throwable) {
            connectionSemaphore.release()
            throw t
        }
    }

    fun release(address: NetworkAddress) {
        addressSemaphores[address]!!.release()
        connectionSemaphore.release()
    }
}
