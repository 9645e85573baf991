/*
 * Type of the local media UI component; it declares no members beyond those it inherits from
 * MvvmComponent.
 */
package com.galnorix.vmp.local.media.ui.di

import com.galnorix.vmp.common.mvvm.di.MvvmComponent

interface LocalMediaUiComponent : MvvmComponent
