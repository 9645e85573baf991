/*
 * Routes results to listeners by string key: register keeps one listener per key, replacing any
 * earlier one, and deliver calls that listener, doing nothing when the key has none.
 */
package com.galnorix.vmp.common.navigation.result

import defpackage.ResultRegistration

class ResultWire {
    private val listeners = mutableMapOf<String, ResultListener>()

    fun register(
        key: String,
        listener: ResultListener
    ): ResultListenerHandler {
        listeners[key] = listener
        return ResultRegistration(this, key)
    }

    fun deliver(key: String, data: Any) {
        listeners[key]?.onResult(data)
    }
}
