package com.galnorix.vmp.common.system;

public final class BuildConfig {
}
