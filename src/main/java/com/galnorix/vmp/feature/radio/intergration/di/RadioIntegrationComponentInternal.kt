/*
 * Implements the public component by forwarding each repository getter to a Module. By default it
 * builds Dependencies.Impl and passes it to Module.Impl; the default for the module parameter uses
 * the dependencies parameter, so dependencies must stay declared before it.
 */
package com.galnorix.vmp.feature.radio.intergration.di

import com.galnorix.vmp.feature.radio.intergration.data.local.RadioCustomChannelsRepository
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioFavouriteChannelsRepository
import com.galnorix.vmp.feature.radio.intergration.data.remote.RadioRepository

internal class RadioIntegrationComponentInternal(
    dependencies: Dependencies = Dependencies.Impl(),
    internal val module: Module = Module.Impl(dependencies),
) : RadioIntegrationComponent {
    override fun getCustomChannelsRepository(): RadioCustomChannelsRepository {
        return module.getCustomChannelsRepository()
    }

    override fun getFavouriteChannelsRepository(): RadioFavouriteChannelsRepository {
        return module.getFavouriteChannelsRepository()
    }

    override fun getRadioRepository(): RadioRepository {
        return module.getRadioRepository()
    }
}
