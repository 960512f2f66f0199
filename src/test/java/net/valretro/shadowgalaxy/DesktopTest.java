/*
 * A single window stays open for the whole class, on a thread of its own. Its render override
 * pushes one framebuffer capture into frames each time capture is set. frameAfter runs a change on
 * the window's thread and raises the flag there, and the test thread blocks on the queue until the
 * resulting frame arrives. open must run first: it writes the settings, and it takes first from
 * the frame drawn right after create().
 */
package net.valretro.shadowgalaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.ScreenUtils;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Runs ShadowGalaxy in a real window and reads back what its frames draw. */
public class DesktopTest {

	/**
	 * These are both the window size and the captured area, so each pixmap covers the whole 120 by
	 * 200 window.
	 */
	static final int W = 120, H = 200;
	static final BlockingQueue<Pixmap> frames = new LinkedBlockingQueue<Pixmap>();
	/**
	 * It starts true, so the very first rendered frame is captured as first.
	 */
	static volatile boolean capture = true;
	static final ShadowGalaxy galaxy = new ShadowGalaxy() {
		@Override
		public void render () {
			super.render();
			if (capture) {
				// The flag is cleared before capturing, so each request yields exactly one frame.
				capture = false;
				frames.add(ScreenUtils.getFrameBufferPixmap(0, 0, W, H));
			}
		}
	};
	static Thread window;
	static Pixmap first;

	@BeforeClass
	public static void open () throws Exception {
		final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(W, H);
		config.disableAudio(true);
		// Each run gets a fresh temporary folder, so settings left behind by earlier runs cannot
		// change the first frame.
		File folder = Files.createTempDirectory("prefs").toFile();
		config.setPreferencesConfig(folder.getPath(), FileType.Absolute);
		// The first frame's colors come from the settings file as create() finds it.
		Properties settings = new Properties();
		settings.setProperty("color", "Blue");
		try (FileOutputStream file = new FileOutputStream(new File(folder, "settings"))) {
			settings.storeToXML(file, null);
		}
		// The window runs on its own thread because the constructor blocks until exit, and JUnit's
		// thread has to stay free to post work and wait.
		window = new Thread(() -> new Lwjgl3Application(galaxy, config));
		window.start();
		// Waits up to a minute for create() and the first render; first is null if no frame
		// arrives.
		first = frames.poll(60, TimeUnit.SECONDS);
	}

	@AfterClass
	public static void close () throws Exception {
		Gdx.app.exit();
		// Gives the loop up to ten seconds to shut down after exit is requested.
		window.join(10000);
	}

	/** The first frame drawn after the change has run on the window's thread. */
	static Pixmap frameAfter (Runnable change) throws Exception {
		// libGDX runs posted runnables before the next render, so the captured frame is the first
		// one drawn with the change applied.
		Gdx.app.postRunnable(() -> {
			change.run();
			capture = true;
		});
		// Returns null if no frame arrives within ten seconds.
		return frames.poll(10, TimeUnit.SECONDS);
	}

	/** The art is even and the center lies inside every sprite however it turns, so its color holds from frame to frame. */
	static int center (Runnable change) throws Exception {
		return frameAfter(change).getPixel(W / 2, H / 2);
	}

	/** Keys reach ShadowGalaxy through the input processor that create() sets. */
	static Pixmap afterKey (int key) throws Exception {
		// keyUp is called straight on the processor, from the window's thread, without any real
		// key event.
		return frameAfter(() -> Gdx.input.getInputProcessor().keyUp(key));
	}

	static Runnable colors (String color, String shadow, String star) {
		return () -> {
			Preferences prefs = Gdx.app.getPreferences("settings");
			// Clearing first means a null color leaves all three keys unset, so the game falls
			// back to its own defaults.
			prefs.clear();
			if (color != null) prefs.putString("color", color).putString("shadow_color", shadow).putString("star_color", star);
			// The test relies on resume() making the game reread the preferences.
			galaxy.resume();
		};
	}

	/**
	 * Counts differing pixels over the whole area: identical frames give 0, and the most is 24000.
	 */
	static int changed (Pixmap a, Pixmap b) {
		int n = 0;
		for (int x = 0; x < W; x++)
			for (int y = 0; y < H; y++)
				if (a.getPixel(x, y) != b.getPixel(x, y)) n++;
		return n;
	}

	@Test
	public void drawsTheSpritesAndTurnsThem () throws Exception {
		assertNotEquals(0, first.getPixel(W / 2, H / 2));
		// Thirty frames pass so the sprites have turned far enough for the next frame to differ
		// from the first.
		for (int i = 0; i < 30; i++) frameAfter(() -> {});
		assertTrue(changed(first, frameAfter(() -> {})) > 0);
	}

	@Test
	public void colorsComeFromTheSettings () throws Exception {
		assertEquals(first.getPixel(W / 2, H / 2), center(colors("Blue", "Red", "White")));
		// A Red color and the unknown name Mauve both give the same center as no settings, so both
		// end up on the default.
		int defaults = center(colors(null, null, null));
		assertEquals(defaults, center(colors("Red", "Red", "White")));
		assertEquals(defaults, center(colors("Mauve", "Red", "White")));
		// Changing only the shadow or only the star color still changes the center.
		assertNotEquals(defaults, center(colors("Red", "Blue", "White")));
		assertNotEquals(defaults, center(colors("Red", "Red", "Blue")));
	}

	@Test
	public void cameraKeysMoveTheViewAndBack () throws Exception {
		// The keys come in pairs: the first moves the camera and the second moves it back.
		int[] keys = {Keys.Y, Keys.H, Keys.I, Keys.K, Keys.U, Keys.J, Keys.D, Keys.E, Keys.W, Keys.S, Keys.Q, Keys.A};
		// A frame of turning changes well under 1% of the pixels; a camera step changes more.
		int step = W * H / 100;
		for (int i = 0; i < keys.length; i += 2) {
			Pixmap before = frameAfter(() -> {});
			assertTrue(changed(before, afterKey(keys[i])) > step);
			// The return key restores the view, so fewer than step pixels differ from the frame
			// before the first key.
			assertTrue(changed(before, afterKey(keys[i + 1])) < step);
		}
		// Z changes less than one step, so it does not move the camera.
		assertTrue(changed(frameAfter(() -> {}), afterKey(Keys.Z)) < step);
	}

	@Test
	public void scrollingIsLogged () throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream console = System.out;
		frameAfter(() -> {
			// System.out is swapped and restored within the same runnable on the window's thread,
			// so log catches only the scroll handler's output.
			System.setOut(new PrintStream(log));
			Gdx.input.getInputProcessor().scrolled(0, 1);
			System.setOut(console);
		});
		assertTrue(log.toString().contains("scrolled"));
	}
}
