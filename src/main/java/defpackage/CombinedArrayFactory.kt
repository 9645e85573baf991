package defpackage

import kotlinx.coroutines.flow.Flow

/**
 * Creates an empty array with one slot per flow.
 */
class CombinedArrayFactory(
    val flows: Array<Flow<*>>
) : Function0<Array<Any?>> {
    override fun invoke(): Array<Any?> {
        // Each call returns a new all-null array, one slot per flow.
        return arrayOfNulls(flows.size)
    }
}
