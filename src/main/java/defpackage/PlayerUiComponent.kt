/*
 * Extends Component3 with a ViewModelProvider.Factory for creating view models.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider

interface PlayerUiComponent : Component3 {
    val viewModel: ViewModelProvider.Factory
}
