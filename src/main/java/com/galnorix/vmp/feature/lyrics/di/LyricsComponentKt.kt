package com.galnorix.vmp.feature.lyrics.di
