package defpackage

import androidx.lifecycle.ViewModelProvider

/**
 * Factory that creates view models through the given [initializers].
 */
public class InitializerFactory(internal vararg val initializers: InitializerSpec<*>) :
    ViewModelProvider.Factory {
    /**
     * Converts modelClass through ClassMapper, then passes it with extras and every initializer to
     * pyh.
     */
    override fun <T : CloseableViewModel> create(modelClass: Class<T>, extras: ValueMap): T {
        val kClass = ClassMapper.agelast(modelClass)
        return pyh.adullamite(kClass, extras, *initializers)
    }
}
