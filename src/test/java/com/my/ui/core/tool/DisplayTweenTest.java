/*
 * Exercises ScoreDisplay, DigitDisplay, SpriteText, the PooledActor pool, and the actor and sprite
 * tween accessors against a headless libGDX started once per class. Drawing tests hand the actors
 * a proxy Batch that records each vertex array passed to draw. Assertions then identify the exact
 * sprite drawn by the identity of its vertex array, or read its corner coordinates. Tween tests
 * register an accessor, start a one-second linear tween and advance the manager by half a second,
 * so every tweened value lands halfway between start and target.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

/** The number displays, the sprite text, and the tweens and pool of the pooled actors. */
public class DisplayTweenTest {
	private static TextureRegion strip;

	@BeforeClass
	public static void gdx() {
		HeadlessGdx.start();
		// The blank 100 by 12 texture is wide enough for ten 10-wide cells; its pixels never
		// matter because only vertices are compared. It needs GL, so it must come after the
		// headless start.
		strip = new TextureRegion(new Texture(new Pixmap(100, 12, Pixmap.Format.RGBA8888)));
	}

	/** Ten digits 10 wide and 12 high, as a SpriteFont line cuts them. */
	private static ScoreDisplay digits() {
		return new ScoreDisplay(strip, 10, 12, 0, null, null);
	}

	/** A batch that keeps the vertex array of each sprite drawn, in order. */
	private static Batch recorder(List<float[]> drawn) {
		return (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] { Batch.class },
				(proxy, method, args) -> {
					// Only the vertex-array overload of draw is recorded, the one
					// Sprite.draw(Batch) calls; other batch calls are ignored.
					if (method.getName().equals("draw") && args[1] instanceof float[]) {
						drawn.add((float[]) args[1]);
					}
					// Methods returning float answer 1 and all others get null, which is enough
					// for the void calls the actors make.
					return method.getReturnType() == float.class ? 1f : null;
				});
	}

	private static float centerX(Sprite sprite) {
		return sprite.getX() + sprite.getWidth() / 2;
	}

	@Test
	public void scoreDisplayDrawsDigitsWithoutExtraSpriteAndScalesMiddleOnce() {
		List<float[]> drawn = new ArrayList<float[]>();
		ScoreDisplay right = digits();
		right.setAlign(ScoreAlign.RIGHT);
		right.setValueInstant(42);
		right.draw(recorder(drawn));
		// Two sprites are drawn for 42, one per digit, and none for the label because no sprite
		// was set. The first recorded is digit 4, so digits are drawn from the left.
		assertEquals(2, drawn.size());
		assertSame(right.digits[4].getVertices(), drawn.get(0));

		// BOTTOM after reset(): showExtra is off, the sprite is still set
		ScoreDisplay bottom = digits();
		bottom.setLabelSprite(new Sprite(strip, 0, 0, 20, 12), ScoreAlign.BOTTOM);
		bottom.reset();
		bottom.setValueInstant(7);
		drawn.clear();
		bottom.draw(recorder(drawn));
		// The single recorded draw, digit 7, shows the still-set label sprite is skipped.
		assertEquals(1, drawn.size());
		assertSame(bottom.digits[7].getVertices(), drawn.get(0));

		// MIDDLE at scale 2 is the scale 1 layout doubled around x
		ScoreDisplay middle = digits();
		middle.setLabelSprite(new Sprite(strip, 0, 0, 20, 12), ScoreAlign.MIDDLE);
		middle.setValueInstant(5);
		middle.setPosition(200, 100);
		middle.draw(recorder(drawn));
		// These are the offsets of the sprite and digit centres from x at scale 1. If the sprite
		// is centred 15 left of x, it must be 30 left at scale 2; applying the scale twice would
		// give 60.
		float extra = centerX(middle.extraSprite) - 200, digit = centerX(middle.digits[5]) - 200;
		middle.setScale(2);
		middle.draw(recorder(drawn));
		assertEquals(2 * extra, centerX(middle.extraSprite) - 200, 0.001f);
		assertEquals(2 * digit, centerX(middle.digits[5]) - 200, 0.001f);
	}

	@Test
	public void digitDisplayBottomWithoutIconDrawsDigits() {
		List<float[]> drawn = new ArrayList<float[]>();
		DigitDisplay display = new DigitDisplay(digits(), 1f);
		display.setAlign(Alignment.BOTTOM);
		display.setNumber(5);
		display.draw(recorder(drawn), 1f);
		// Digit 5 alone is drawn; with no icon set, BOTTOM leaves nothing else to draw.
		assertEquals(1, drawn.size());
		assertSame(display.digits[5].getVertices(), drawn.get(0));
	}

	@Test
	public void spriteTextDrawsItsGlyphsInARowFromTheActor() {
		List<float[]> drawn = new ArrayList<float[]>();
		SpriteText text = new SpriteText(strip, 10, 12, "abc");
		text.setPosition(100, 50);
		text.draw(recorder(drawn), 1f);
		assertEquals(3, drawn.size());
		for (int i = 0; i < 3; i++) {
			// Glyph i has its bottom-left corner at x 100 + 10i, giving 100, 110 and 120, all at y
			// 50.
			assertEquals(100 + 10 * i, drawn.get(i)[Batch.X1], 0);
			assertEquals(50, drawn.get(i)[Batch.Y1], 0);
		}
	}

	@Test
	public void timelineTweenRunsTheActorsTime() {
		// The accessor is registered for PooledActor; the tween engine looks it up for a
		// ScoreDisplay through the superclass chain.
		Tween.registerAccessor(PooledActor.class, new ActorTweenAccessor());
		TweenManager manager = new TweenManager();
		ScoreDisplay actor = digits();
		actor.setPosition(7, 8);
		Tween.to(actor, ActorTweenAccessor.TIMELINE, 1f).target(1f).ease(Linear.INOUT).start(manager);
		manager.update(0.5f);
		// Halfway along a linear 0-to-1 tween the time is 0.5, while x is still 7, so TIMELINE
		// moves only the time.
		assertEquals(0.5f, actor.getTime(), 0.001f);
		assertEquals(7, actor.getX(), 0);
	}

	@Test
	public void pooledActorComesBackWithTimeAndStartValueCleared() {
		Pool<PooledActor> pool = new Pool<PooledActor>() {
			@Override
			protected PooledActor newObject() {
				return digits();
			}
		};
		PooledActor actor = pool.obtain();
		actor.setTime(0.8f);
		// Both fields are set nonzero before freeing, so their clearing on return is observable.
		actor.startValue = 3;
		pool.free(actor);
		// The pool hands back the freed instance rather than a new one, so the zeros below come
		// from the reset.
		assertSame(actor, pool.obtain());
		assertEquals(0, actor.getTime(), 0);
		assertEquals(0, actor.startValue, 0);
	}

	@Test
	public void spriteTweenOfPositionAndScaleStartsFromTheSpritesScale() {
		Tween.registerAccessor(UiSprite.class, new SpriteTweenAccessor());
		TweenManager manager = new TweenManager();
		UiSprite sprite = new UiSprite(new Sprite(strip, 0, 0, 20, 12));
		sprite.setScale(2);
		Tween.to(sprite, 4, 1f).target(40, 60, 4).ease(Linear.INOUT).start(manager);
		manager.update(0.5f);
		// The sprite starts at 0, 0 with scale 2. Halfway toward 40, 60 and 4 gives 20, 30 and 3;
		// starting from scale 1 would have given 2.5.
		assertArrayEquals(new float[] { 20, 30, 3 }, new float[] { sprite.getX(), sprite.getY(), sprite.getScaleX() }, 0.001f);
	}
}
