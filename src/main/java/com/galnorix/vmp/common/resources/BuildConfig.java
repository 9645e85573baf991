package com.galnorix.vmp.common.resources;

public final class BuildConfig {
}
