package com.galnorix.vmp.common.system.locale

import android.content.Context
import androidx.core.app.LocaleManagerCompat
import java.util.Locale

/**
 * Implementation of the [AppLocaleManager] interface that provides functionalities for managing
 * application-specific locales.
 *
 * This class uses [LocaleManagerCompat] to interact with the system's locale management.
 *
 * @param context The application's context, used to access system services and resources.
 */
internal class AppLocaleManagerImpl(private val context: Context) : AppLocaleManager {
    /**
     * Only the first entry of the application's locale list is returned; any further preferred
     * locales are ignored.
     */
    override fun getLocale(): Locale? = LocaleManagerCompat.getApplicationLocales(context).get(0)
}
