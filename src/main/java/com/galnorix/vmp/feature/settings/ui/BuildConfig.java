package com.galnorix.vmp.feature.settings.ui;

public final class BuildConfig {
  public BuildConfig() {
  }
}
