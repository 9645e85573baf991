package com.galnorix.vmp.utils

import java.security.MessageDigest
import java.util.UUID

/**
 * Gives this install's hash for the remote API (gah), made once from a random id and kept for the
 * process.
 */
class NativeUtils private constructor() {

    private val hash: String by lazy {
        MessageDigest.getInstance("SHA-256")
            .digest(UUID.randomUUID().toString().toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    fun gah(): String = hash

    companion object {
        private val instance = NativeUtils()

        @JvmStatic
        fun getInstance(): NativeUtils = instance
    }
}
