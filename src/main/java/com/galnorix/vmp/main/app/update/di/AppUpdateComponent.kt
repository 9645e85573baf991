/*
 * Component of the app update feature, adding nothing beyond MvvmComponent.
 */
package com.galnorix.vmp.main.app.update.di

import com.galnorix.vmp.common.mvvm.di.MvvmComponent

internal interface AppUpdateComponent : MvvmComponent
