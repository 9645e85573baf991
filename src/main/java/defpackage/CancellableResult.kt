/*
 * Declares an internal task contract, blocked from use by an error-level deprecation, that reports
 * the CancellationException behind its cancellation.
 */
package defpackage

import java.util.concurrent.CancellationException

@Deprecated(
    message = "This is internal API and may be removed in the future releases",
    level = DeprecationLevel.ERROR
)
@InternalApi
public interface CancellableResult : CancellableTask {
    @InternalApi
    public fun cancellationCause(): CancellationException
}
