package com.galnorix.vmp.feature.search.ui;

public final class BuildConfig {
  public BuildConfig() {
  }
}
