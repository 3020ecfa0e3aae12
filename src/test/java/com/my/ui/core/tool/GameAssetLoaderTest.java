/*
 * Checks that GameAssetLoader turns each kind of index line into the asset it names. The real game
 * index covers atlases, animations, digit fonts and maps, and a temporary index covers the
 * remaining line kinds. A loader given a level window queues only that window's maps. The headless
 * backend is started once for the class, and loaded() waits for every queued file before building
 * the named lookups, so each lookup works only after both steps.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GameAssetLoaderTest {
	@BeforeClass
	public static void gdx() {
		// start returns at once when the backend is already up, so every test class can call it
		// without a second application being made.
		HeadlessGdx.start();
		// Clears the shared static layout so that no layout set by another test class stays in
		// place for these loaders.
		GameContext.miniUi = null;
	}

	/**
	 * finishLoading blocks until every queued file is in memory, and only then does load build the
	 * name-based tables that getAnimation, getSpriteFont and the other lookups read; calling load
	 * first would find nothing to index.
	 */
	private static GameAssetLoader loaded(String path) {
		GameAssetLoader loader = new GameAssetLoader("load", path);
		loader.finishLoading();
		loader.load();
		return loader;
	}

	/**
	 * Two regions match when x, y, width and height agree; the texture they point into is not
	 * compared.
	 */
	private static void assertSameRegion(TextureRegion expected, TextureRegion actual) {
		assertEquals(expected.getRegionX(), actual.getRegionX());
		assertEquals(expected.getRegionY(), actual.getRegionY());
		assertEquals(expected.getRegionWidth(), actual.getRegionWidth());
		assertEquals(expected.getRegionHeight(), actual.getRegionHeight());
	}

	/** game.load: atlases, numbered and single-frame Animations, SpriteFont strips, SpriteFont3 glyphs, TextureEx maps. */
	@Test
	public void realGameIndexGivesBallsFontsAndMaps() {
		GameAssetLoader game = loaded("data/game/game.load");

		Animation<?> ball = game.getAnimation("Ball3");
		// Frames are numbered b3f1 to b3f129, so key frame index i holds region b3f(i+1): index 0
		// is b3f1 and index 128 is b3f129.
		assertEquals(129, ball.getKeyFrames().length);
		assertEquals(0.033f, ball.getFrameDuration(), 1e-6f);
		assertSameRegion(game.createSprite("balls", "b3f1"), (Sprite) ball.getKeyFrames()[0]);
		assertSameRegion(game.createSprite("balls", "b3f129"), (Sprite) ball.getKeyFrames()[128]);
		Animation<?> bomb = game.getAnimation("BombAnimation");
		// A line naming one region gives an animation with exactly one key frame.
		assertEquals(1, bomb.getKeyFrames().length);
		assertSameRegion(game.createSprite("balls", "bomb"), (Sprite) bomb.getKeyFrames()[0]);

		// SpriteFont,StageScore,stage,digits,30,0,22: digit i cut 22 wide, 30 high, at 22*i in the strip
		Sprite strip = game.createSprite("stage", "digits");
		// Digit 3 starts at 22 * 3 = 66 pixels right of the strip's left edge and keeps the line's
		// 22 by 30 size.
		TextureRegion three = game.getSpriteFont("StageScore").getDigit(3);
		assertEquals(strip.getRegionX() + 66, three.getRegionX());
		assertEquals(22, three.getRegionWidth());
		assertEquals(30, three.getRegionHeight());
		// SpriteFont3: one region per digit, in order
		assertSameRegion(game.createSprite("fonts", "c7"), game.getSpriteFont("Combo1").getDigit(7));

		// The map texture is looked up by the path key sprite/map5 and is 480 wide and 800 high;
		// the next check shows its file went through the asset manager.
		Sprite map = game.getSpriteByPath("sprite/map5");
		assertEquals(480, map.getRegionWidth());
		assertEquals(800, map.getRegionHeight());
		assertTrue(game.isLoaded("data/game/map/map5.png"));
	}

	/** The index lines the real data lacks: Texture rectangle, NinePatch order, Animation2 offset, BitmapFont. */
	@Test
	public void otherIndexLinesBuildTheirAssets() throws Exception {
		// The index is written to a temporary file because the loader reads its index from a path;
		// the file is removed when the JVM exits.
		File index = File.createTempFile("test", ".load");
		index.deleteOnExit();
		// Field order traced by the checks below: Texture takes name, file, x, y, width and
		// height; NinePatch takes atlas, region, then left, right, top and bottom; Animation2
		// takes atlas, frame count 2, duration 0.25, prefix lv_s and offset 1, so frame i uses
		// number i + 1 + offset, giving lv_s2 and lv_s3.
		Files.write(index.toPath(), ("TextureAtlas,menu,data/menu/menu.atlas\n"
				+ "Texture,part,data/splash.png,2,3,10,12\n"
				+ "NinePatch,panel,menu,bg,4,5,6,7\n"
				+ "Animation2,stars,menu,2,0.25,lv_s,1\n"
				+ "BitmapFont,small,com/badlogic/gdx/utils/lsans-15.fnt\n").getBytes("UTF-8"));
		GameAssetLoader loader = loaded(index.getAbsolutePath());

		// Texture lines are reached through the sprite group under their own name.
		Sprite part = loader.createSprite("sprite", "part");
		assertEquals(2, part.getRegionX());
		assertEquals(3, part.getRegionY());
		assertEquals(10, part.getRegionWidth());
		assertEquals(12, part.getRegionHeight());

		NinePatch patch = loader.getNinePatch("panel").getPatch();
		assertEquals(4, patch.getLeftWidth(), 0);
		assertEquals(5, patch.getRightWidth(), 0);
		assertEquals(6, patch.getTopHeight(), 0);
		assertEquals(7, patch.getBottomHeight(), 0);

		Animation<?> stars = loader.getAnimation("stars");
		assertEquals(2, stars.getKeyFrames().length);
		assertEquals(0.25f, stars.getFrameDuration(), 0);
		assertSameRegion(loader.createSprite("menu", "lv_s2"), (Sprite) stars.getKeyFrames()[0]);
		assertSameRegion(loader.createSprite("menu", "lv_s3"), (Sprite) stars.getKeyFrames()[1]);

		BitmapFont font = loader.getFont("small");
		// Scaling the returned font to 3 and fetching it again gives scale 1, so each getFont call
		// resets the scale before handing the font out.
		font.getData().setScale(3);
		assertEquals("scale reset for each user", 1f, loader.getFont("small").getData().scaleX, 0);
		assertTrue(font.getData().hasGlyph('A'));
	}

	/** The level loader's TextureEx window [first,last] (LoadScreen.loadLevel): level 13 with LOAD_SIZE 6, and the last level. */
	@Test
	public void textureExWindowQueuesOnlyTheLevelsMaps() {
		// The window 12..18 queues maps 13 to 19, one above each bound: map12 and map20 stay out,
		// and 23..29 likewise takes in map24.
		GameAssetLoader level13 = new GameAssetLoader("load", "data/game/game.load", 12, 18);
		assertFalse(level13.contains("data/game/map/map12.png"));
		assertTrue(level13.contains("data/game/map/map13.png"));
		assertTrue(level13.contains("data/game/map/map19.png"));
		assertFalse(level13.contains("data/game/map/map20.png"));
		// The window limits only map textures; atlas lines are queued whatever the window is.
		assertTrue("atlases are always queued", level13.contains("data/game/balls.atlas"));
		assertTrue(new GameAssetLoader("load", "data/game/game.load", 23, 29).contains("data/game/map/map24.png"));
		level13.dispose();
	}
}
