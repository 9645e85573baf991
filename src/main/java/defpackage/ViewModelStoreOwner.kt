package defpackage

import androidx.lifecycle.ViewModelStore

/**
 * A class that has a [ViewModelStore].
 */
public interface ViewModelStoreOwner {
    /**
     * Returns owned [ViewModelStore]
     *
     * @return a [ViewModelStore]
     */
    public val viewModelStore: ViewModelStore
}
