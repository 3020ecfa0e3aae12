/*
 * Click handler for the sound toggle: it flips GameData.soundOn, saves it under "sound" in the
 * prefsName preferences with an immediate flush, and copies both flags into SoundPlayer.
 * owner.update(true) then redraws both toggles and, while music is on, may restart it through
 * playMusic(0), before the click sound plays.
 */
package com.my.ui.core.tool;

final class SoundToggleListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
   final SoundToggles owner;
   final com.badlogic.gdx.audio.Sound sound;

   SoundToggleListener(SoundToggles owner, com.badlogic.gdx.audio.Sound sound) {
      this.owner = owner;
      this.sound = sound;
   }

   @Override
   public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
      super.clicked(event, x, y);
      boolean wasOn = GameData.getInstance().soundOn;
      GameData data = GameData.getInstance();
      final boolean run = !wasOn?true:false;
      if (run != data.soundOn) {
         data.soundOn = run;
         com.badlogic.gdx.Preferences preferences = com.badlogic.gdx.Gdx.app.getPreferences(data.prefsName);
         preferences.putBoolean("sound", data.soundOn);
         preferences.flush();
         SoundPlayer.musicEnabled = data.musicOn;
         SoundPlayer.soundEnabled = data.soundOn;
      }

       owner.update(true);
      sound.play();
   }
}
