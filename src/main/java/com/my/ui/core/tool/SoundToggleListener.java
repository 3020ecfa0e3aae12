package com.my.ui.core.tool;

final class SoundToggleListener extends com.badlogic.gdx.scenes.scene2d.utils.g {
   final SoundToggles owner;
   final com.badlogic.gdx.audio.c sound;

   SoundToggleListener(SoundToggles owner, com.badlogic.gdx.audio.c sound) {
      this.owner = owner;
      this.sound = sound;
   }

   @Override
   public final void a(com.badlogic.gdx.scenes.scene2d.f event, float x, float y) {
      super.a(event, x, y);
      boolean wasOn = GameData.getInstance().soundOn;
      GameData data = GameData.getInstance();
      final boolean run = !wasOn?true:false;
      // Always true because run is the inverse of soundOn; the setting is saved at once.
      if (run != data.soundOn) {
         data.soundOn = run;
         com.badlogic.gdx.u_2 preferences = com.badlogic.gdx.i.a.getPreferences(data.prefsName);
         preferences.a("sound", data.soundOn);
         preferences.a();
         SoundPlayer.musicEnabled = data.musicOn;
         SoundPlayer.soundEnabled = data.soundOn;
      }

       // Passing true here can also restart or pause the music, depending on the music setting.
       owner.update(true);
      sound.a();
   }
}
