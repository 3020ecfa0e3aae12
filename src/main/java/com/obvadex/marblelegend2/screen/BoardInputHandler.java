package com.obvadex.marblelegend2.screen;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.as;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.SpriteUtil;
import com.synovik.game.zuma.lib.level.Level;

/**
 * Touch handler for the board: a press on the pause button is taken first, otherwise aiming and
 * shooting go to the frogs.
 */
final class BoardInputHandler extends InputAdapter {
	final GameScreen screen;
	as touchPoint = new as();
	as stagePoint = new as();
	as dragPoint = new as();

	BoardInputHandler(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean a(int x, int y, int pointer, int button) {
		// Touch is unprojected to world space, then mapped to logical level space for the
		// pause-button test; the frogs get the world-space point.
		touchPoint.a(x, y, 0.0F);
		this.screen.camera.a(touchPoint);
		stagePoint.a = Level.toLogicalX(touchPoint.a);
		stagePoint.b = Level.toLogicalY(touchPoint.b);
		if (SpriteUtil.isPointInRect(stagePoint, this.screen.pauseButton.getBoundingRectangle())) {
			this.screen.pauseButton.changeState();
			return true;
		}
		else {
			if (this.screen.frogs.contains(touchPoint.a, touchPoint.b)) {
				// A press on the frogs sets finished so that drags stop aiming and the release
				// counts as a tap instead of a shot.
				this.screen.finished = true;
				return false;
			}
			this.screen.finished = false;
			this.screen.frogs.aimAt(touchPoint);
		}
		return false;
	}

	@Override
	public final boolean b(int x, int y, int pointer, int button) {
		touchPoint.a(x, y, 0.0F);
		this.screen.camera.a(touchPoint);
		// The pause button goes back to its default look on every release, even off the button.
		this.screen.pauseButton.defaultState();

		stagePoint.a = Level.toLogicalX(touchPoint.a);
		stagePoint.b = Level.toLogicalY(touchPoint.b);
		if (SpriteUtil.isPointInRect(stagePoint, this.screen.pauseButton.getBoundingRectangle())) {
			this.screen.pauseGame();
			GameContext.sound.play(18);
			return true;
		}if (this.screen.finished && this.screen.frogs.contains(touchPoint.a, touchPoint.b)) {
			this.screen.frogs.onTap();
			return false;
		}
		this.screen.frogs.aimAt(touchPoint);
		this.screen.frogs.shootAt(touchPoint);

		return super.b(x, y, pointer, button);
	}

	@Override
	public final boolean a(int x, int y, int pointer) {
		dragPoint.a(x, y, 0.0F);
		this.screen.camera.a(dragPoint);
		// While finished is set by a press on the frogs, dragging does not move the aim.
		if (this.screen.finished)
			return false;
		this.screen.frogs.aimAt(dragPoint);
		return super.a(x, y, pointer);
	}

	@Override
	public final boolean a(int keycode) {
		return super.a(keycode);
	}
}
