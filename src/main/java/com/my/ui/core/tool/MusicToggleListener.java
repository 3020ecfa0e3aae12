/*
 * Click handler for the music toggle: it flips GameData.musicOn, saves it under "music" in the
 * preferences named by prefsName with an immediate flush, and copies both flags into SoundPlayer.
 * owner.update(true) then redraws the toggle images and pauses or restarts the music, and the
 * click sound plays last.
 */
package com.my.ui.core.tool;

final class MusicToggleListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
   final SoundToggles owner;
   final com.badlogic.gdx.audio.Sound sound;

   MusicToggleListener(SoundToggles owner, com.badlogic.gdx.audio.Sound sound) {
      this.owner = owner;
      this.sound = sound;
   }

   @Override
   public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
      super.clicked(event, x, y);
      boolean wasOn = GameData.getInstance().musicOn;
      GameData data = GameData.getInstance();
      final boolean run = !wasOn?true:false;
      if (run != data.musicOn) {
         data.musicOn = run;
         com.badlogic.gdx.Preferences preferences = com.badlogic.gdx.Gdx.app.getPreferences(data.prefsName);
         preferences.putBoolean("music", data.musicOn);
         preferences.flush();
         SoundPlayer.musicEnabled = data.musicOn;
         SoundPlayer.soundEnabled = data.soundOn;
      }

      this.owner.update(true);
      this.sound.play();
   }
}
