/*
 * Turns touches on the game board into pause and shooter actions. Each event is unprojected
 * through the screen camera. Pause-button tests use that point converted to logical level
 * coordinates, while the shooter gets the world point. touchDown sets screen.finished when the
 * press starts on the shooter, and touchUp and touchDragged read that flag, so a press on the
 * shooter becomes a tap on release instead of an aim and shot.
 */
package com.obvadex.marblelegend2.screen;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.SpriteUtil;
import com.synovik.game.zuma.lib.level.Level;

final class BoardInputHandler extends InputAdapter {
	final GameScreen screen;
	Vector3 touchPoint = new Vector3();
	Vector3 stagePoint = new Vector3();
	Vector3 dragPoint = new Vector3();

	BoardInputHandler(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean touchDown(int x, int y, int pointer, int button) {
		touchPoint.set(x, y, 0.0F);
		this.screen.camera.unproject(touchPoint);
		stagePoint.x = Level.toLogicalX(touchPoint.x);
		stagePoint.y = Level.toLogicalY(touchPoint.y);
		if (SpriteUtil.isPointInRect(stagePoint, this.screen.pauseButton.getBoundingRectangle())) {
			this.screen.pauseButton.changeState();
			return true;
		}
		else {
			if (this.screen.frogs.contains(touchPoint.x, touchPoint.y)) {
				this.screen.finished = true;
				return false;
			}
			this.screen.finished = false;
			this.screen.frogs.aimAt(touchPoint);
		}
		return false;
	}

	@Override
	public final boolean touchUp(int x, int y, int pointer, int button) {
		touchPoint.set(x, y, 0.0F);
		this.screen.camera.unproject(touchPoint);
		// The button is reset on every release, and the game pauses only if the release also lands
		// on it.
		this.screen.pauseButton.defaultState();

		stagePoint.x = Level.toLogicalX(touchPoint.x);
		stagePoint.y = Level.toLogicalY(touchPoint.y);
		if (SpriteUtil.isPointInRect(stagePoint, this.screen.pauseButton.getBoundingRectangle())) {
			this.screen.pauseGame();
			GameContext.sound.play(18);
			return true;
		}if (this.screen.finished && this.screen.frogs.contains(touchPoint.x, touchPoint.y)) {
			this.screen.frogs.onTap();
			return false;
		}
		this.screen.frogs.aimAt(touchPoint);
		this.screen.frogs.shootAt(touchPoint);

		// A release anywhere else aims and shoots at the release point.
		return super.touchUp(x, y, pointer, button);
	}

	@Override
	public final boolean touchDragged(int x, int y, int pointer) {
		dragPoint.set(x, y, 0.0F);
		this.screen.camera.unproject(dragPoint);
		if (this.screen.finished)
			return false;
		this.screen.frogs.aimAt(dragPoint);
		return super.touchDragged(x, y, pointer);
	}

	@Override
	public final boolean keyDown(int keycode) {
		return super.keyDown(keycode);
	}
}
