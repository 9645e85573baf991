/*
 * Adapts a suspended continuation into an OutcomeReceiver for Android callback APIs from API level
 * 31.
 */
@file:RequiresApi(31)

package defpackage

import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import kotlin.coroutines.Continuation

fun <T> Continuation<T>.toOutcomeReceiver(): OutcomeReceiver<T, Throwable> {
    return ContinuationOutcomeReceiver(this)
}
