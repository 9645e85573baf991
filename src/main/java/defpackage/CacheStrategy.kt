/*
 * Declares three caching strategies and exposes HASH_MAP as the default one.
 */
package defpackage

public enum class CacheStrategy {
  SPARSE_ARRAY, HASH_MAP, NO_CACHE;

  public companion object {
    private val DEFAULT: CacheStrategy = HASH_MAP

    /**
     * Returns default caching strategy.
     */
    public fun default(): CacheStrategy = DEFAULT
  }
}
