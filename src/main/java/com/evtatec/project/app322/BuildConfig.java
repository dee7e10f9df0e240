package com.evtatec.project.app322;

/** Automatically generated class. DO NOT MODIFY. */
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
