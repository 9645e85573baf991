/*
 * Exposes the providers manager as the public entry point of the local media data feature's
 * component.
 */
package com.galnorix.vmp.local.media.data.di

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.local.media.data.LocalMediaProvidersManager

interface LocalMediaDataComponent : DIComponent {

    val providersManager: LocalMediaProvidersManager
}
