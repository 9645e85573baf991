package com.galnorix.vmp.vk.snippets.ui;

public final class BuildConfig {
}
