package com.galnorix.vmp.common.navigation.result

/**
 * Receives data delivered under the key it was registered with.
 */
interface ResultListener {
    fun onResult(data: Any)
}
