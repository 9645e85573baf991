/*
 * A three-argument callback that ignores its scope, request and cause and always returns false.
 */
package defpackage

private object IgnoreErrorHandler : (RetryScope, RetryRequest, Throwable) -> Boolean, LambdaBase<Boolean>(3) {
    override fun invoke(retryScope: RetryScope, request: RetryRequest, cause: Throwable): Boolean = false
}
