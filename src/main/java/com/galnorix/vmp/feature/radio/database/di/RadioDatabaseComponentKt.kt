package com.galnorix.vmp.feature.radio.database.di
