package com.galnorix.vmp.vk.search.ui;

public final class BuildConfig {
}
