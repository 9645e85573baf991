/*
 * Adds no members of its own; Module implements MvvmComponent's viewModelFactory for the radio
 * screens.
 */
package com.galnorix.vmp.feature.radio.integration.ui.di

import com.galnorix.vmp.common.mvvm.di.MvvmComponent

interface RadioIntegrationUiComponent: MvvmComponent
