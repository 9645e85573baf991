package com.galnorix.vmp.common.ui.components.navigation.direction
