package defpackage

/**
 * Binds values to statement parameters by index.
 */
interface ParameterBinder {
    /**
     * Every bind method accepts null as the value at index.
     */
    fun bindString(index: Int, value: String?)
    fun bindLong(index: Int, value: Long?)
    fun bindBoolean(index: Int, value: Boolean?)
    fun bindDouble(index: Int, value: Double?)
    fun bindBlob(index: Int, value: ByteArray?)
}
