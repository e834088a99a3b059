package com.alberio.hennagelinlik;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
