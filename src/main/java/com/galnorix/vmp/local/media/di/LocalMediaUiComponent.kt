/*
 * Marker component for the local media UI that adds nothing to DefaultMvvmComponent.
 */
package com.galnorix.vmp.local.media.di

import com.galnorix.vmp.common.mvvm.di.DefaultMvvmComponent

interface LocalMediaUiComponent : DefaultMvvmComponent
