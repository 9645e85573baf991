package com.galnorix.vmp.general.integration.utils
