package com.galnorix.vmp.common.ui.utils
