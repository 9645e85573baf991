/*
 * Gives each thread its own java.util.Random, created on that thread's first random() call.
 */
package defpackage

import java.util.Random

public class ThreadLocalRandomSource : AbstractRandomSource() {
    private val threadLocal: RandomThreadLocal = RandomThreadLocal()

    override fun random(): Random = threadLocal.get()

    class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
