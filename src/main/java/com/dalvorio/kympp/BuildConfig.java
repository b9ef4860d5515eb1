package com.dalvorio.kympp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
