package com.galnorix.vmp.vk.group.details.ui;

public final class BuildConfig {
}
