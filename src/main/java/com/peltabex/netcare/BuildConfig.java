package com.peltabex.netcare;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
