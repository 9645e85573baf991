package com.galnorix.vmp.vk.catalog.section.ui;

public final class BuildConfig {
}
