/*
 * Uses Robolectric to check that the wallpaper service runs ShadowGalaxy and that libGDX
 * preferences named "settings" share Android's preferences file of that name. It also checks that
 * the settings screen offers the same ten color names for each of three keys and stores the
 * choice. The DeviceGraphics shadow answers the OpenGL ES check, so the engine can create its
 * surface without a device.
 */
package net.valretro.shadowgalaxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.ListPreference;
import android.service.wallpaper.WallpaperService;
import com.badlogic.gdx.Gdx;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidTest {

	@Test
	public void wallpaperRunsShadowGalaxyOnTheSettingsFile () {
		LiveWallpaper service = Robolectric.setupService(LiveWallpaper.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		assertTrue(service.getLiveWallpaper().getApplicationListener() instanceof ShadowGalaxy);
		// The value is written through Gdx.app and read back through the Android service, which
		// only works if both name the same file.
		Gdx.app.getPreferences("settings").putString("color", "Blue").flush();
		assertEquals("Blue", service.getSharedPreferences("settings", 0).getString("color", null));
	}

	@Test
	public void settingsScreenStoresEachColor () {
		LiveWallpaperSettings settings = Robolectric.setupActivity(LiveWallpaperSettings.class);
		String[] names = {"Red", "Green", "Blue", "Pink", "Yellow", "Cyan", "Orange", "Magenta", "Gray", "White"};
		for (String key : new String[] {"color", "shadow_color", "star_color"}) {
			ListPreference list = (ListPreference)settings.findPreference(key);
			assertArrayEquals(names, list.getEntryValues());
			// Cyan is one of the listed values, so the preference accepts it and writes it under
			// the key's own name.
			list.setValue("Cyan");
			assertEquals("Cyan", settings.getSharedPreferences("settings", 0).getString(key, null));
		}
	}
}
