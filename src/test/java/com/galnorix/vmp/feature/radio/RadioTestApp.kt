package com.galnorix.vmp.feature.radio

import android.content.Context
import com.galnorix.vmp.feature.radio.database.di.RadioDatabaseComponentHolder
import com.galnorix.vmp.feature.radio.database.di.RadioDatabaseComponentInternal
import com.galnorix.vmp.feature.radio.integration.ui.di.RadioIntegrationUiComponentHolder
import com.galnorix.vmp.feature.radio.integration.ui.di.RadioIntegrationUiComponentInternal
import com.galnorix.vmp.feature.radio.intergration.di.RadioIntegrationComponentHolder
import com.galnorix.vmp.feature.radio.intergration.di.RadioIntegrationComponentInternal
import org.robolectric.RuntimeEnvironment
import server.remote.RemoteApiServer

/** On the app as its start (TestApp, App.onCreate) joins it: starts the stand-ins and gives the radio fresh components. */
object RadioTestApp {
    /** Fresh radio components on each test's application (the holders outlive it), held so they stay for the whole test. */
    private var held: List<Any> = emptyList()

    fun start(): Context {
        RemoteApiServer.start()
        held = listOf(
            RadioDatabaseComponentInternal().also(RadioDatabaseComponentHolder::setComponent),
            RadioIntegrationComponentInternal().also(RadioIntegrationComponentHolder::setComponent),
            RadioIntegrationUiComponentInternal().also(RadioIntegrationUiComponentHolder::setComponent),
        )
        return RuntimeEnvironment.getApplication()
    }
}
