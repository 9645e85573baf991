/*
 * Internal UI component that exposes the adapters facade read by
 * LocalMediaUiComponentDependencies.
 */
package com.galnorix.vmp.local.media.ui.di

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.local.media.ui.internal.LocalMediaUiAdaptersFacade

interface LocalMediaUiInternalComponent : DIComponent {
    val adaptersFacade: LocalMediaUiAdaptersFacade
}
