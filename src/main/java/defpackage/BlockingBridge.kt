/*
 * Runs a suspend block directly when ParkingSupport.isParkingAllowed returns true, and otherwise
 * inside withContext(i53.adullamite()). The reflective method lookup is cached, and a missing
 * method or a failed call counts as not allowed.
 */
package defpackage

import java.lang.reflect.Method
import kotlinx.coroutines.withContext

private val parkingMethodLazy = lazy {
    runCatching {
        ParkingSupport::class.java.getMethod("isParkingAllowed")
    }.getOrNull()
}

fun parkingMethod(): Method? = parkingMethodLazy.value

fun isParkingAllowed(): Boolean {
    return parkingMethod()
        ?.runCatching { invoke(null) == true }
        ?.getOrNull() == true
}

suspend fun blockingBridge(
    block: suspend () -> Unit,
) {
    if (isParkingAllowed()) {
        block()
        return
    }
    withBlockingAndRedispatch(block)
}

suspend fun withBlockingAndRedispatch(
    block: suspend () -> Unit,
) {
    withContext(i53.adullamite()) {
        block()
    }
}
