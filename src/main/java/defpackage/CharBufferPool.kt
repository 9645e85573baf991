/*
 * Holds one shared ManagedResource of 2048-char arrays. Its implementation is picked once, when
 * the object initializes, by CioPoolingConfig.isEnabled(), and pool() returns that same instance.
 */
package defpackage

/**
 * CharArray buffer Pool.
 */
object CharBufferPool {

    private val pool: ManagedResource<CharArray> = when {
        CioPoolingConfig.isEnabled() -> object : AbstractSubscriber<CharArray>() {
            override fun produceInstance() = CharArray(2048)
        }
        else -> object : ObjectPool<CharArray>(MAX_POOL_SIZE) {
            override fun produceInstance() = CharArray(2048)
        }
    }

    fun pool(): ManagedResource<CharArray> {
        return pool
    }

    /**
     * Maximum number of CharArray buffers to be pooled.
     */
    private const val MAX_POOL_SIZE = 4096
}
