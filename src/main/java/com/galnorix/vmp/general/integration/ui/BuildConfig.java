package com.galnorix.vmp.general.integration.ui;

public final class BuildConfig {
}
