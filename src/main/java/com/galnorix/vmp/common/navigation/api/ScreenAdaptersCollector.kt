package com.galnorix.vmp.common.navigation.api
