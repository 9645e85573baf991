package com.galnorix.vmp;

public final class BuildConfig {
}
