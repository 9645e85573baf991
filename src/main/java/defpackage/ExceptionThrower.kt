package defpackage

/**
 * Handler, который вбрасывает ошибку дальше.
 *
 * @param T
 */
class ExceptionThrower<T> : ExceptionHandler<T> {

    /**
     * Never returns a value; every exception is rethrown unchanged to the caller.
     */
    override suspend fun handle(ex: HandledException): T {
        throw ex
    }
}
