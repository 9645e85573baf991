package com.galnorix.vmp.common.cache.impl.di
