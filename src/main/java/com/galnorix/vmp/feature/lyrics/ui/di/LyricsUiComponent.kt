/*
 * Public type for the lyrics UI component; it adds no members to MvvmComponent.
 */
package com.galnorix.vmp.feature.lyrics.ui.di

import com.galnorix.vmp.common.mvvm.di.MvvmComponent

interface LyricsUiComponent : MvvmComponent
