package defpackage

import android.view.ViewGroup
import androidx.annotation.Px
import kotlinx.coroutines.flow.StateFlow

interface ChildViewController {
    val count: Int

    val position: Int

    /**
     * State of the view controller.
     */
    sealed interface State {
        object Visible : State
        object Hidden : State
    }

    val state: State

    val visible: StateFlow<Boolean>

    fun updateState(state: State)

    /**
     * Shows this view controller inside [parent] with the given bottom margin.
     */
    fun show(parent: ViewGroup, lifecycleOwner: LifecycleHolder, @Px marginBottom: Int)

    class Holder
}
