/*
 * Its ERROR-level deprecation makes Kotlin code that references it fail to compile.
 */
package defpackage

/**
 * [NonceManager] that must never be used; every call throws.
 */
@InternalApi
@Deprecated(level = DeprecationLevel.ERROR, message = "This should be removed with OAuth2StateProvider")
internal object UnusedNonceManager : NonceManager {
    override suspend fun saveNonce(nonce: String): Unit =
        throw UnsupportedOperationException("This manager should never be used")

    /**
     * Throws instead of returning null, so callers cannot take the result to mean that no nonce is
     * stored.
     */
    override suspend fun loadNonce(): String? =
        throw UnsupportedOperationException("This manager should never be used")
}
