package com.galnorix.vmp.common.cache.impl;

public final class BuildConfig {
}
