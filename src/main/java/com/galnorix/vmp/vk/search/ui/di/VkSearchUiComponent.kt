/*
 * Public contract of the search UI component: it exposes only the view model factory.
 */
package com.galnorix.vmp.vk.search.ui.di

import androidx.lifecycle.ViewModelProvider
import com.galnorix.vmp.common.di.component.DIComponent

interface VkSearchUiComponent : DIComponent {
	val viewModelFactory: ViewModelProvider.Factory
}
