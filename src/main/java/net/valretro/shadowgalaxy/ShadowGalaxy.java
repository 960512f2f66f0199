/*
 * Draws a layered, slowly turning galaxy scene with libGDX and lets key releases move the camera.
 * create builds an orthographic camera that is tilted by a fixed direction and position, cuts
 * sprite regions from two textures, centres every sprite on the world origin and tints them from
 * stored preferences. render clears the screen, draws the layers in one batch and then lowers the
 * rotation of four sprites, so the scene turns a little each frame. resume reapplies the colour
 * preferences. keyUp nudges the camera, and the other input callbacks return false without acting.
 */
package net.valretro.shadowgalaxy;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ShadowGalaxy implements ApplicationListener, InputProcessor {

	private OrthographicCamera camera;
	private FloorGrid floor;
	private SpriteBatch batch;
	private Texture texture;
	private Texture starTexture;
	private Sprite sprite;
	private Sprite spriteStarsSmall;
	private Sprite spriteStars;
	private Sprite spriteStar;
	private Sprite spriteMini;
	private Sprite spriteShadow;
	private Sprite background;
	/**
	 * Preference store named "settings"; setColors reads its keys "color", "shadow_color" and
	 * "star_color".
	 */
	private Preferences prefs;

	@Override
	public void create () {
		prefs = Gdx.app.getPreferences("settings");
		// create the camera and the SpriteBatch
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();

		// The viewport's short side is 0.6 units and its long side 0.6 scaled by the long side over
		// the short side, so it keeps the screen's shape. For example, 1080x1920 gives 0.6 x 1.0667
		// and 1920x1080 gives 1.0667 x 0.6.
		if(h > w) {
			camera = new OrthographicCamera(0.6f, 0.6f * h / w);
		} else {
			camera = new OrthographicCamera(0.6f * w / h, 0.6f);
		}

		batch = new SpriteBatch();

		// Hand-set view direction and position; render's camera.update turns them into the matrix,
		// and keyUp can change them while the scene runs.
		camera.direction.x = 1f;
		camera.direction.y = -2.9f;
		camera.direction.z = -1.5f;

		camera.position.x = -0.5f;
		camera.position.y = 1.4f;
		camera.position.z = 0.7f;

		Gdx.input.setInputProcessor(this);

		// load the images
		texture = new Texture(Gdx.files.internal("data/galaxy.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The top 512x512 square of galaxy.png feeds the three galaxy sprites, and the square 512
		// pixels below it feeds the background, so the image must be at least 512x1024.
		TextureRegion region = new TextureRegion(texture, 0, 0, 512, 512);
		TextureRegion bgRegion = new TextureRegion(texture, 0, 512, 512, 512);

		starTexture = new Texture(Gdx.files.internal("data/item.png"));
		starTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// item.png is cut into three 512x512 squares at offsets (512,0), (512,512) and (0,0), so
		// it must be at least 1024x1024.
		TextureRegion starsRegion = new TextureRegion(starTexture, 512, 0, 512, 512);
		TextureRegion starRegion = new TextureRegion(starTexture, 512, 512, 512, 512);
		TextureRegion starsSmallRegion = new TextureRegion(starTexture, 0, 0, 512, 512);

		
		spriteStar = new Sprite(starRegion);
		// A new Sprite starts at its region's pixel size, so the ratio keeps the region's shape:
		// 512/512 gives a 1 x 1 sprite. A centred origin makes rotation turn about the middle, and
		// the negative half-size position puts that middle at the world origin.
		spriteStar.setSize(1, 1 * spriteStar.getHeight() / spriteStar.getWidth());
		spriteStar.setOrigin(spriteStar.getWidth() / 2, spriteStar.getHeight() / 2);
		spriteStar.setPosition(-spriteStar.getWidth() / 2, -spriteStar.getHeight() / 2);
		
		background = new Sprite(bgRegion);
		background.setSize(2, 2 * background.getHeight() / background.getWidth());
		background.setOrigin(background.getWidth() / 2, background.getHeight() / 2);
		background.setPosition(-background.getWidth() / 2, -background.getHeight() / 2);
		
		spriteStars = new Sprite(starsRegion);
		spriteStars.setSize(1.2f, 1.2f * spriteStars.getHeight() / spriteStars.getWidth());
		spriteStars.setOrigin(spriteStars.getWidth() / 2, spriteStars.getHeight() / 2);
		spriteStars.setPosition(-spriteStars.getWidth() / 2, -spriteStars.getHeight() / 2);
		// Alpha 0.5 lets the layers drawn earlier show through.
		spriteStars.setColor(1, 1, 1, 0.5f);
		
		spriteStarsSmall = new Sprite(starsSmallRegion);
		spriteStarsSmall.setSize(1.6f, 1.6f * spriteStarsSmall.getHeight() / spriteStarsSmall.getWidth());
		spriteStarsSmall.setOrigin(spriteStarsSmall.getWidth() / 2, spriteStarsSmall.getHeight() / 2);
		spriteStarsSmall.setPosition(-spriteStarsSmall.getWidth() / 2, -spriteStarsSmall.getHeight() / 2);
		spriteStarsSmall.setColor(1, 1, 1, 0.2f);


		// The galaxy sprites share one region at widths 0.8, 1.0 (spriteMini) and 1.4
		// (spriteShadow), so they stack as growing copies of one image.
		sprite = new Sprite(region);
		sprite.setSize(0.8f, 0.8f * sprite.getHeight() / sprite.getWidth());
		sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
		sprite.setPosition(-sprite.getWidth() / 2, -sprite.getHeight() / 2);
		
		spriteMini = new Sprite(region);
		spriteMini.setSize(1, spriteMini.getHeight() / spriteMini.getWidth());
		spriteMini.setOrigin(spriteMini.getWidth() / 2, spriteMini.getHeight() / 2);
		spriteMini.setPosition(-spriteMini.getWidth() / 2, -spriteMini.getHeight() / 2);

		spriteShadow = new Sprite(region);
		spriteShadow.setSize(1.4f, 1.4f * spriteShadow.getHeight() / spriteShadow.getWidth());
		spriteShadow.setOrigin(spriteShadow.getWidth() / 2, spriteShadow.getHeight() / 2);
		spriteShadow.setPosition(-spriteShadow.getWidth() / 2, -spriteShadow.getHeight() / 2);

		setColors();
	}
	
	/**
	 * create must call this only after all sprites exist. It flushes the store, then reads the
	 * three keys with defaults "Red", "Red" and "White". The main colour goes to sprite and, at
	 * half alpha, to spriteMini. The shadow colour goes to the background at alpha 0.2, and
	 * spriteShadow is fixed to white at 0.4.
	 */
	private void setColors() {
		prefs.flush();
		String color = prefs.getString("color", "Red");
		Color mainColor = getColorForName(color);
		sprite.setColor(mainColor);
		spriteMini.setColor(sprite.getColor().r, sprite.getColor().g, sprite.getColor().b, 0.5f);
		
		String shadow = prefs.getString("shadow_color", "Red");
		Color shadowColor = getColorForName(shadow);
		background.setColor(shadowColor.r, shadowColor.g, shadowColor.b, 0.2f);
		
		String starColorPref = prefs.getString("star_color", "White");
		Color starColor = getColorForName(starColorPref);
		spriteStar.setColor(starColor);
		spriteShadow.setColor(1, 1, 1, 0.4f);
	}
	
		
	/**
	 * Exact, case-sensitive match. Any other name keeps the starting RED, so "blue" yields red,
	 * and a null name throws on equals.
	 */
	private Color getColorForName(String colorName) {
		Color color = Color.RED;
		if (colorName.equals("Red")) {
			color = Color.RED;
		} else if (colorName.equals("Green")) {
			color = Color.GREEN;
		} else if (colorName.equals("Blue")) {
			color = Color.BLUE;			
		} else if (colorName.equals("Pink")) {
			color = Color.PINK;
		} else if (colorName.equals("Yellow")) {
			color = Color.YELLOW;
		} else if (colorName.equals("Cyan")) {
			color = Color.CYAN;
		} else if (colorName.equals("Orange")) {
			color = Color.ORANGE;
		} else if (colorName.equals("Magenta")) {
			color = Color.MAGENTA;
		} else if (colorName.equals("Gray")) {
			color = Color.GRAY;
		} else if (colorName.equals("White")) {
			color = Color.WHITE;
		}
		return color;
	}

	@Override
	public void dispose () {
		batch.dispose();
		texture.dispose();
		starTexture.dispose();
	}

	@Override
	public void render () {
		// Only the colour buffer is cleared.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();

		// camera.combined has just been recomputed by update, so the batch uses this frame's
		// camera.
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		background.draw(batch);
		spriteStars.draw(batch);
		spriteStarsSmall.draw(batch);
		spriteShadow.draw(batch);
		spriteMini.draw(batch);
		spriteStars.draw(batch);
		sprite.draw(batch);
		spriteStar.draw(batch);
		// These steps come after the draws, so they show next frame. The steps are per frame, not
		// per second: at 60 frames per second, sprite turns 6 degrees a second and the other three
		// turn 3.
		sprite.setRotation(sprite.getRotation() - 0.1f);
		spriteShadow.setRotation(spriteShadow.getRotation() - 0.05f);
		spriteStar.setRotation(spriteStar.getRotation() - 0.05f);
		spriteStars.setRotation(spriteStars.getRotation() - 0.05f);
		batch.end();
	}

	@Override
	public void resize (int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		// Preferences changed while paused take effect on return.
		setColors();
	}

	@Override
	public boolean keyDown (int keycode) {
		return false;
	}

	@Override
	public boolean keyUp (int keycode) {
		// keyboard adjustment of the camera position and direction
		switch (keycode) {
			case Keys.Y:
				camera.position.x += 0.1f;
				break;
			case Keys.H:
				camera.position.x -= 0.1f;
				break;
			case Keys.I:
				camera.position.y += 0.1f;
				break;
			case Keys.K:
				camera.position.y -= 0.1f;
				break;
			case Keys.U:
				camera.position.z += 0.1f;
				break;
			case Keys.J:
				camera.position.z -= 0.1f;
				break;


			// The direction components are changed one at a time.
			case Keys.D:
				camera.direction.x += 0.1f;
				break;
			case Keys.E:
				camera.direction.x -= 0.1f;
				break;
			case Keys.W:
				camera.direction.y += 0.1f;
				break;
			case Keys.S:
				camera.direction.y -= 0.1f;
				break;
			case Keys.Q:
				camera.direction.z += 0.1f;
				break;
			case Keys.A:
				camera.direction.z -= 0.1f;
				break;

			default:
				break;
		}
		return false;
	}

	@Override
	public boolean keyTyped (char character) {
		return false;
	}

	@Override
	public boolean touchDown (int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp (int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged (int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved (int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled (float amountX, float amountY) {
		// The log line has a fixed tag and message and does not use the scroll amounts.
		Gdx.app.log("scrolled", "amount");
		return false;
	}

}
