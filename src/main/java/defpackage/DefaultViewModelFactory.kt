/*
 * View-model factory whose two Class-based create overloads defer to the interface defaults. The
 * KClass overload ignores the extras and returns ViewModelCreator.newInstance for the model's Java
 * class.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

internal object DefaultViewModelFactory : ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>): T =
        super.create(modelClass)

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return super.create(modelClass, extras)
    }

    override fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T {
        return ViewModelCreator.newInstance(modelClass.java)
    }
}
