package com.galnorix.vmp.common.startrup;

public final class BuildConfig {
}
