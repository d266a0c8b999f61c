package com.ci123.babytools.fetalweight;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
