package com.my.ui.core.tool;

import com.my.ui.core.tool.miniui.DataImage;

/**
 * Connects the music and sound toggle images to the saved settings; the toggled state shows that a
 * channel is off.
 */
public final class SoundToggles {
   private DataImage music;
   private DataImage sound;
   private boolean playMusicOnEnable;

   public SoundToggles(com.badlogic.gdx.audio.Sound audio, DataImage sound, DataImage music) {
      this.sound = sound;
      this.music = music;
      this.playMusicOnEnable = true;
      // Either image may be null; update then leaves that image alone.
      if (this.music != null) {
         this.music.addListener(new MusicToggleListener(this, audio));
      }

      if (sound != null) {
         sound.addListener(new SoundToggleListener(this, audio));
      }

   }

   public final void refresh() {
         this.update(false);
   }

   // Syncs both toggle images with the settings; when playMusic is set, also pauses or restarts the music.
   final void update(boolean playMusic) {
      // Toggled true means muted; the state follows GameData rather than the image itself.
      if (!GameData.getInstance().musicOn) {
         if (this.music != null) this.music.setToggled(true);
         if (playMusic&&GameContext.sound!=null) {
            GameContext.sound.pauseMusic();
         }
      } else {
         if (this.music != null) this.music.setToggled(false);
         // Music restarts only when playMusicOnEnable is set, which the constructor always does.
         if (playMusic&&GameContext.sound != null&&this.playMusicOnEnable) {
            GameContext.sound.playMusic(0);
         }
      }

      if (!GameData.getInstance().soundOn) {
         if (this.sound != null) this.sound.setToggled(true);
      } else {
         if (this.sound != null) this.sound.setToggled(false);
      }
   }
}
