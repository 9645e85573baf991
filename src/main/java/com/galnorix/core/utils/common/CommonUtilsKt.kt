package com.galnorix.core.utils.common
