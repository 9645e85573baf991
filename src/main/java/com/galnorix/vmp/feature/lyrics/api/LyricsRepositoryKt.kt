package com.galnorix.vmp.feature.lyrics.api
