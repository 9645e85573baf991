/*
 * Declares a component interface that exposes a ViewModelProvider.Factory for creating view
 * models.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider

interface VkSearchUiComponent : Component3 {
    fun viewModelFactory(): ViewModelProvider.Factory
}
