package defpackage

import kotlinx.coroutines.CoroutineScope

/**
 * Gives derived left and right sources within the caller's coroutine scope.
 */
interface SourceTransform {

    /** Return a new source based on the given source and scope. */
    fun CoroutineScope.transformLeft(source: Source3): Source3

    /** Return a new source based on the given source and scope. */
    fun CoroutineScope.transformRight(source: Source3): Source3


}
