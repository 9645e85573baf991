/*
 * Animates a float from its start to its end in unit steps on a background Timer. Each new value
 * is reported to the listener on the main thread, and the timer stops once the end is reached.
 */
package defpackage

import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

class TimerAnimator(
    fromValue: Float,
    toValue: Float,
    durationInMillis: Long,
) : Animator(fromValue, toValue, durationInMillis) {
    private val timer = Timer()
    private var value = fromValue
    private val target = toValue
    private val step = if (toValue >= fromValue) 1f else -1f
    // Time between two unit steps of the value.
    private val period = durationInMillis / abs(toValue - fromValue)
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun cancel() {
        timer.cancel()
    }

    override fun start() {
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                value += step
                val finished = if (step > 0) value >= target else value <= target
                if (finished) {
                    // Clamps any overshoot when the distance is fractional. For example, going
                    // from 0 to 2.5 gives 1, then 2, then 3, which is clamped to 2.5.
                    value = target
                }

                val runnable = Runnable {
                    listener?.onUpdate(value = value)
                }

                if (Looper.myLooper() == Looper.getMainLooper()) {
                    runnable.run()
                } else {
                    handler.post(runnable)
                }
                if (finished) {
                    timer.cancel()
                }
            }
        }, 0, (period).toLong().coerceAtLeast(1L))
    }
}
