package com.galnorix.vmp.feature.vk.database.di
