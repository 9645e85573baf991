package com.galnorix.vmp.common.config.impl;

public final class BuildConfig {
}
