package defpackage

import android.content.Context
import android.content.Intent

/**
 * Contract for handling the input required to launch and the output type
 * from an activity result.
 *
 * @param I The type of the input required to launch.
 * @param O The type of the parsed result.
 */
abstract class ResultContract<I, O> {

        /**
         * Create an Intent that can be used for
         * [Activity.startActivityForResult].
         *
         * @param context application context
        * @param input the input required to execute this contract
         * @return Intent that can be launched
         */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert result obtained from
     * [Activity.onActivityResult]
     * to an output value.
     *
     * @param resultCode resultCode received in Activity's onActivityResult
     * @param intent     intent received in Activity's onActivityResult
     * @return            parsed value of resultCode and intent.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * @return the synchronous result or `null` if the result of parsing is not available
     *         yet and the asynchronous result will be delivered to the callback.
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        // By default there is no synchronous result, so every launch goes to an activity and the
        // parsed value arrives later through the callback. Override to return a wrapper when the
        // result is known without launching; a wrapper holding null still counts as a result.
        return null
    }

    /**
     * Wrapper for a synchronous result.
     */
    class SynchronousResult<T>(val value: T)
}
