package com.galnorix.vmp.vk.integration.ui.utils
