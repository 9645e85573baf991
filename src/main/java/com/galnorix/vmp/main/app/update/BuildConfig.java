package com.galnorix.vmp.main.app.update;

public final class BuildConfig {
}
