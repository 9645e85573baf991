package com.galnorix.vmp.vk.playlist.list.ui;

public final class BuildConfig {
  public BuildConfig() {
  }
}
