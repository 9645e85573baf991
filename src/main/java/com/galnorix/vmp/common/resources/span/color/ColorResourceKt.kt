package com.galnorix.vmp.common.resources.span.color
