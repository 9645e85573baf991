package com.galnorix.vmp.common.mvvm;

public final class BuildConfig {
}
