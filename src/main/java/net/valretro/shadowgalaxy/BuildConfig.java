package net.valretro.shadowgalaxy;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
