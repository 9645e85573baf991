package defpackage

/**
 * Receives a ResultCallbackScope when a result is delivered.
 */
interface ResultCallback5 {
    fun onResult(resultCallbackScope: ResultCallbackScope)
}
