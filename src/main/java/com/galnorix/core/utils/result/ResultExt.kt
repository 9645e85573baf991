package com.galnorix.core.utils.result
