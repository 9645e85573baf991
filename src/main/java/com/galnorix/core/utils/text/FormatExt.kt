package com.galnorix.core.utils.text
