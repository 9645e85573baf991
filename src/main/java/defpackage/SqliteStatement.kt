/*
 * Keeps SQL text and typed argument bindings in memory, replays them onto another program, and
 * recycles instances through a shared pool keyed by capacity. obtain reuses the smallest pooled
 * instance whose capacity is at least argCount, or creates a new one, and prepare then sets the
 * query and the count. Callers bind values and call bindTo to copy them out, and release returns
 * the instance to the pool, which trimPool caps. Binding indexes start at 1, so each array has
 * capacity + 1 slots.
 */
package defpackage

import androidx.annotation.RestrictTo
import java.util.TreeMap

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
class SqliteStatement private constructor(val capacity: Int) : SqlQuery, SqlProgram {
    /**
     * Holds a type tag for each index. An index that was never bound keeps tag 0, which matches no
     * branch in bindTo, so that index is skipped.
     */
    private val types = IntArray(capacity + 1)

    private val longs = LongArray(capacity + 1)

    private val doubles = DoubleArray(capacity + 1)

    private val strings = arrayOfNulls<String>(capacity + 1)

    private val blobs = arrayOfNulls<ByteArray>(capacity + 1)

    @Volatile
    private var query: String? = null

    /**
     * bindTo walks only this many indexes, so a reused larger instance binds just the first
     * argCount slots.
     */
    private var bindCount = 0

    override fun bindTo(statement: SqlProgram) {
        for (index in 1..count()) {
            when (types[index]) {
                REF_TYPE_NULL -> {
                    statement.bindNull(index)
                }

                REF_TYPE_LONG -> {
                    statement.bindLong(index, longs[index])
                }

                REF_TYPE_DOUBLE -> {
                    statement.bindDouble(index, doubles[index])
                }

                REF_TYPE_STRING -> {
                    statement.bindString(index, requireNotNull(strings[index]))
                }

                REF_TYPE_BLOB -> {
                    statement.bindBlob(index, requireNotNull(blobs[index]))
                }
            }
        }
    }

    override fun count(): Int = bindCount

    override fun sql(): String = checkNotNull(query)

    /**
     * For example, argCount 3 may reuse a capacity-5 instance, and indexes 4 and 5 are then
     * ignored.
     */
    internal fun prepare(query: String, argCount: Int) {
        this.query = query
        this.bindCount = argCount
    }

    override fun bindString(index: Int, value: String) {
        types[index] = REF_TYPE_STRING
        strings[index] = value
    }

    override fun bindDouble(index: Int, value: Double) {
        types[index] = REF_TYPE_DOUBLE
        doubles[index] = value
    }

    override fun bindLong(index: Int, value: Long) {
        types[index] = REF_TYPE_LONG
        longs[index] = value
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        types[index] = REF_TYPE_BLOB
        blobs[index] = value
    }

    override fun bindNull(index: Int) {
        types[index] = REF_TYPE_NULL
    }


    override fun close() {
        // intentional no op
    }

    /**
     * Longs and doubles are left in place. With every tag reset to null they are not read, and
     * sql() fails until prepare runs again.
     */
    override fun clearBindings() {
        types.fill(REF_TYPE_NULL)
        strings.fill(null)
        blobs.fill(null)
        query = null
    }

    /**
     * Overwrites any pooled instance that has the same capacity, then trims the pool.
     */
    fun release() {
        synchronized(queryPool) {
            queryPool[capacity] = this
            trimPool()
        }
    }

    // Source-only marker for the binding type values.
    @Retention(AnnotationRetention.SOURCE)
    annotation class BindingType

    companion object {
        private const val REF_TYPE_NULL = 1
        private const val REF_TYPE_LONG = 2
        private const val REF_TYPE_DOUBLE = 3
        private const val REF_TYPE_STRING = 4
        private const val REF_TYPE_BLOB = 5

        val queryPool = TreeMap<Int, SqliteStatement>()

        @JvmStatic
        fun obtain(query: String, argCount: Int): SqliteStatement {
            synchronized(queryPool) {
                // With pool keys 2 and 8, argCount 5 takes the capacity-8 instance and removes it
                // from the pool.
                queryPool.ceilingEntry(argCount)?.let { entry ->
                    queryPool.remove(entry.key)
                    return entry.value.also { it.prepare(query, argCount) }
                }
            }

            return SqliteStatement(argCount).also { it.prepare(query, argCount) }
        }

        // Once the pool holds more than 15 entries, drops the largest ones until 10 are left.
        fun trimPool() {
            if (queryPool.size > 15) {
                var toRemove = queryPool.size - 10
                val iterator = queryPool.descendingKeySet().iterator()

                while (toRemove-- > 0) {
                    iterator.next()
                    iterator.remove()
                }
            }
        }
    }
}
