package defpackage

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

/**
 * Maps each input through [mapper] and makes [owner] follow the resulting [LiveData],
 * detaching it from the previously mapped source.
 */
internal class LiveDataObserver<In, Out>(
    val owner: ObserverOwner<Out>,
    val mapper: (In) -> LiveData<Out>?) : (In) -> Unit {

    /** The reference to the currently followed LiveData instance. */
    var sourceRef: Ref.ObjectRef<LiveData<Out>?> = Ref.ObjectRef<LiveData<Out>?>().apply {
        element = null
    }

    override fun invoke(it: In) {
        val mapped: LiveData<Out>? = mapper(it)
        // Compared by identity, so mapping to the same instance again keeps the existing
        // subscription instead of adding it twice.
        if (sourceRef.element !== mapped) {
            // The old source is removed first, so its later values stop reaching the owner.
            sourceRef.element?.let {
                owner.removeSource(it)
            }
            sourceRef.element = mapped
            // A null mapping only detaches; no value is pushed.
            if (mapped != null) {
                owner.addSource(mapped, Observer { value ->
                    owner.setValue(value)
                })
            }
        }
    }
}
