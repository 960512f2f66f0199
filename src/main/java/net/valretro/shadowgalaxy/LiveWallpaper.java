/*
 * Runs ShadowGalaxy as an Android live wallpaper, using libGDX's default Android configuration.
 */
package net.valretro.shadowgalaxy;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class LiveWallpaper extends AndroidLiveWallpaperService {

	@Override
	public void onCreateApplication () {
		super.onCreateApplication();
		initialize(new ShadowGalaxy(), new AndroidApplicationConfiguration());
	}
}
