/*
 * Extends the public component with settingsManagerInternal, which the module backs with the same
 * object it returns as settingsManager.
 */
package com.galnorix.vmp.local.media.di

import com.galnorix.vmp.local.media.api.LocalMediaSettingsManagerInternal

interface LocalMediaComponentInternal : LocalMediaComponent {
    /** Позволяет получить доступ к интерфейсу [LocalMediaSettingsManagerInternal]. */
    val settingsManagerInternal: LocalMediaSettingsManagerInternal
}
