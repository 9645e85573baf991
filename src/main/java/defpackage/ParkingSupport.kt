package defpackage

@JvmName("getParkingImpl")
fun parkingImpl(): TokenPool<Thread> {
    // A per-thread override wins. A thread that never set one gets DefaultParking.
    val impl: TokenPool<Thread>? = threadLocal.get()
    return impl ?: DefaultParking
}

val threadLocal: ThreadLocal<TokenPool<Thread>> = ThreadLocal<TokenPool<Thread>>()

/**
 * Returns `true` if the current parking implementation is not [NoParking].
 */
fun isParkingSupported(): Boolean = parkingImpl() != NoParking
