package com.galnorix.plugin.youtube.data.mapper
