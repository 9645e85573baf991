package defpackage

/**
 * A callback for an activity result.
 */
fun interface ActivityResultCallback<O> {

    /**
     * Called after receiving a result from an activity result contract.
     *
     * @param result the parsed result
     */
    fun onResult(result: O)
}
