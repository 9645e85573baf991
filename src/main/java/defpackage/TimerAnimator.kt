package defpackage

import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask

class TimerAnimator(
    fromValue: Float,
    toValue: Float,
    durationInMillis: Long,
) : Animator(fromValue, toValue, durationInMillis) {
    private val timer = Timer()
    private var value = fromValue
    // Time between two unit steps of the value.
    private val period = durationInMillis / (toValue - fromValue)
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun cancel() {
        timer.cancel()
    }

    override fun start() {
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                value += 1f

                val runnable = Runnable {
                    listener?.onUpdate(value = value)
                }

                // TimerTask runs on the timer's own thread, so the listener is called through the
                // main-thread handler.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    runnable.run()
                } else {
                    handler.post(runnable)
                }
            }
        }, 0, (period).toLong())
    }
}
