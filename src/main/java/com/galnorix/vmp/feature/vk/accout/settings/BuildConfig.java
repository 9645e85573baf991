package com.galnorix.vmp.feature.vk.accout.settings;

public final class BuildConfig {
}
