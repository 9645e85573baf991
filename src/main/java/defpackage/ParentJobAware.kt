/*
 * Declares a Job that can be attached to a parent; the ERROR-level deprecation turns any use of it
 * outside this code into a compile error.
 */
package defpackage

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@Deprecated(
    "This is internal API and may be removed in the future releases",
    level = DeprecationLevel.ERROR
)
@InternalCoroutinesApi
public interface ParentJobAware : Job {
    @InternalCoroutinesApi
    public fun attachParent(parentJob: CancellableResult)
}
