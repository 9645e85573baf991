/*
 * Module behind the internal UI component. It supplies the adapters facade through lazyNone, using
 * a factory that builds LocalMediaUiAdaptersFacadeImpl.
 */
package com.galnorix.vmp.local.media.ui.di

import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.local.media.ui.internal.LocalMediaUiAdaptersFacade
import com.galnorix.vmp.local.media.ui.internal.LocalMediaUiAdaptersFacadeImpl

internal interface LocalMediaUiInternalModule : LocalMediaUiInternalComponent {

    class Impl(
        dependencies: LocalMediaUiInternalDependencies
    ) : LocalMediaUiInternalModule, LocalMediaUiInternalDependencies by dependencies {

        override val adaptersFacade: LocalMediaUiAdaptersFacade by lazyNone { LocalMediaUiAdaptersFacadeImpl() }
    }
}
