/*
 * The run happens once, in @BeforeClass, and blocks until the window closes after the first
 * render. The tests then read the private fields camera, spriteStars and spriteStarsSmall by
 * reflection, and they count the managed textures that dispose() left.
 */
package net.valretro.shadowgalaxy;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import java.lang.reflect.Field;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;

/** Runs ShadowGalaxy for one frame in a landscape window and closes it, then looks at what create() set up and dispose() left. */
public class LifecycleTest {

	static final ShadowGalaxy galaxy = new ShadowGalaxy() {
		@Override
		public void render () {
			super.render();
			// Exiting after the first render ends the loop, so the constructor in run returns.
			Gdx.app.exit();
		}
	};

	@BeforeClass
	public static void run () throws Exception {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(200, 120);
		config.disableAudio(true);
		config.setPreferencesConfig(Files.createTempDirectory("prefs").toString(), FileType.Absolute);
		new Lwjgl3Application(galaxy, config);
	}

	static Object field (String name) throws Exception {
		// The field is looked up on ShadowGalaxy, because galaxy's anonymous subclass does not
		// declare these fields itself.
		Field field = ShadowGalaxy.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(galaxy);
	}

	@Test
	public void theViewHasTheWindowsShape () throws Exception {
		OrthographicCamera camera = (OrthographicCamera) field("camera");
		// The test compares shape, not size: 200 over 120 is about 1.667, within 0.001.
		assertEquals(200f / 120, camera.viewportWidth / camera.viewportHeight, 0.001);
	}

	@Test
	public void eachStarLayerHasItsOwnAlpha () throws Exception {
		assertEquals(0.5f, ((Sprite) field("spriteStars")).getColor().a, 0.01);
		assertEquals(0.2f, ((Sprite) field("spriteStarsSmall")).getColor().a, 0.01);
	}

	@Test
	public void disposeReleasesBothTextures () {
		// Zero means every managed texture the app created was disposed before the window closed.
		assertEquals(0, Texture.getNumManagedTextures());
	}
}
