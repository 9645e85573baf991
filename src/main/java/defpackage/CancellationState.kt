/*
 * Mutable holder of a name, a count, an optional CancellationSignal and a Bundle that must be
 * assigned before it is read.
 */
package defpackage

import android.os.Bundle
import android.os.CancellationSignal
import androidx.annotation.RequiresApi

@RequiresApi(35)
class CancellationState {
    var name: String? = null
    var count: Int = 0
    var cancellationSignal: CancellationSignal? = null
    lateinit var extras: Bundle
}
