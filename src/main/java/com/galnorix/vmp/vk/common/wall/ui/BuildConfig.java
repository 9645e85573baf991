package com.galnorix.vmp.vk.common.wall.ui;

public final class BuildConfig {
}
