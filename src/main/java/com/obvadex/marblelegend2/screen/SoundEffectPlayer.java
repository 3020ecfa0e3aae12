/*
 * Routes each sound request from the game engine to the shared sound service in GameContext by a
 * fixed numeric id: each playEffectN method plays id N.
 */
package com.obvadex.marblelegend2.screen;

import com.badlogic.gdx.math.MathUtils;
import com.my.ui.core.tool.GameContext;
import com.synovik.game.zuma.lib.sound.SoundPlayer;

public final class SoundEffectPlayer implements SoundPlayer {
	@Override
	public void playEffect14() {
		GameContext.sound.play(14);
	}

	@Override
	public void playEffect7() {
		GameContext.sound.play(7);
	}

	@Override
	public void playEffect3() {
		GameContext.sound.play(3);
	}

	@Override
	public void playEffect2() {
		GameContext.sound.play(2);
	}

	@Override
	public void playEffect8() {
		GameContext.sound.play(8);
	}

	@Override
	public void playEffect15() {
		GameContext.sound.play(15);
	}

	@Override
	public void playEffect10() {
		GameContext.sound.play(10);
	}

	@Override
	public void playEffect6() {
		GameContext.sound.play(6);
	}

	@Override
	public void playEffect1() {
		GameContext.sound.play(1);
	}

	@Override
	public void playEffect0() {
		GameContext.sound.play(0);
	}

	@Override
	public void playEffect5() {
		GameContext.sound.play(5);
	}

	@Override
	public void playEffect13() {
		GameContext.sound.play(13);
	}

	@Override
	public void playEffect12() {
		GameContext.sound.play(12);
	}

	@Override
	public void startMusic() {
		// MathUtils.random(1) returns 0 or 1 inclusive, so each start picks one of two music
		// indexes at random.
		GameContext.sound.playMusic(MathUtils.random(1));
	}
}
