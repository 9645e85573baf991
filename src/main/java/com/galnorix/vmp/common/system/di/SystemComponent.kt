package com.galnorix.vmp.common.system.di

import android.app.UiModeManager
import android.content.Context
import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.common.di.holder.single.LazyComponentHolder
import com.galnorix.vmp.common.system.battery.BatteryOptimizationManager
import com.galnorix.vmp.common.system.device.DeviceInfo
import com.galnorix.vmp.common.system.locale.AppLocaleManager
import com.galnorix.vmp.common.system.locale.AppLocaleManagerImpl
import com.galnorix.vmp.common.system.uimode.UiModeProvider
import com.galnorix.vmp.common.system.uimode.UiModeProviderImpl

interface SystemComponent : DIComponent {
    val deviceInfo: DeviceInfo
    val appLocaleManager: AppLocaleManager
    val batteryOptimizationManager: BatteryOptimizationManager
}

/**
 * Built from the context component on first use.
 */
object SystemComponentHolder : LazyComponentHolder<SystemComponent>() {
    init {
        setComponentProvider {
            val context = ContextComponentHolder.component.context
            object : SystemComponent {
                override val deviceInfo = DeviceInfo()
                override val appLocaleManager: AppLocaleManager = AppLocaleManagerImpl(context)
                override val batteryOptimizationManager = BatteryOptimizationManager(context)
            }
        }
    }
}

interface UiModeComponent : DIComponent {
    val uiModeProvider: UiModeProvider
}

object UiModeComponentHolder : LazyComponentHolder<UiModeComponent>() {
    init {
        setComponentProvider {
            val context = ContextComponentHolder.component.context
            object : UiModeComponent {
                override val uiModeProvider: UiModeProvider = UiModeProviderImpl(
                    context,
                    context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                )
            }
        }
    }
}
