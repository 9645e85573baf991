package defpackage

class ImmutableValue<T>(
    private val value: T,
    val hash: Int,
    version: Int,
) : Versioned<T>(version, null) {

    // Throws if the stored value's hash code no longer matches the one recorded at creation.
    fun verifyImmutable() {
        // A null value hashes as 0, so it passes only when the recorded hash is 0.
        check((value?.hashCode() ?: 0) == hash) {
            "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getValue(): T = value as T
}
