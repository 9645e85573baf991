package com.galnorix.vmp.common.modules.bind;

public final class BuildConfig {
}
