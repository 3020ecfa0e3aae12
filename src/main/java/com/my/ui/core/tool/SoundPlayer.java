/*
 * Keeps up to 30 sound effects and 4 music tracks in slots numbered by the id column of a text
 * listing. The constructor reads the listing and queues each path as a Music or Sound asset
 * through the NamedAsset base; load() then reads the listing again and fetches each asset into its
 * slot. When GameContext.miniUi is set, every path goes through its resolveText in both passes, so
 * the queued and fetched names match. The enable flags and volumes are static and shared by every
 * instance.
 */
package com.my.ui.core.tool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Loads the sounds and music listed in a resource file and plays them.
 */
public final class SoundPlayer extends NamedAsset {
	/**
	 * Static, so a change affects every SoundPlayer; playSound uses soundVolume and playMusic uses
	 * musicVolume.
	 */
	public static float soundVolume = 1.0f;
	public static float musicVolume = 1.0f;
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;

	/**
	 * Listing ids must lie in 0 to 29 for sounds and 0 to 3 for music, the sizes of the two slot
	 * arrays.
	 */
	private final int soundCount = 30;
	private final int musicCount = 4;

	private com.badlogic.gdx.audio.Sound[] sounds = new com.badlogic.gdx.audio.Sound[soundCount];
	private com.badlogic.gdx.audio.Music[] musics = new com.badlogic.gdx.audio.Music[musicCount];
	long timestamp = 0L;
	private long lastPlayed = 0L;
	private String filePath;
	/**
	 * Id of the track last started by playMusic; resumeMusic plays it on from where it was paused.
	 */
	private int currentMusic = -1;

	public SoundPlayer(String resourceName ,String filePath) {
		super();
		this.filePath = filePath;
		setName(resourceName);
		
		// each line of the file is: id,type,path
		BufferedReader r = new BufferedReader(new InputStreamReader(com.badlogic.gdx.Gdx.files.internal(this.filePath).read()), 64);
		try {
			String line = null;
			while ((line = r.readLine()) != null) {
				line = line.substring(0).trim();
				// Every line, blank ones included, needs at least three comma-separated fields;
				// any type other than "music" is queued as a Sound.
				String[] words = line.split(",");
				String bundleStr = words[2];
				if (words[1].equals("music")) {
					if(GameContext.miniUi !=null){
						bundleStr = GameContext.miniUi.resolveText(bundleStr);
						queueAsset(bundleStr,
								com.badlogic.gdx.audio.Music.class);
					}else{
						queueAsset(bundleStr,
								com.badlogic.gdx.audio.Music.class);
					}
				} else {
					if(GameContext.miniUi!=null){
						bundleStr = GameContext.miniUi.resolveText(bundleStr);
						queueAsset(bundleStr,
								com.badlogic.gdx.audio.Sound.class);
					}else{
						queueAsset(bundleStr,
								com.badlogic.gdx.audio.Sound.class);
					}
				}
			}
		} catch (IOException e1) {
			throw new com.badlogic.gdx.utils.GdxRuntimeException("Error reading polygon shape file: " + this.filePath);
		} finally {
			try {
				r.close();
			} catch (IOException e2) {

			}
		}
	}
	
	/**
	 * Needs the queued assets already loaded; the id comes from the first field, and a repeated id
	 * overwrites the earlier slot.
	 */
	@Override
	public final void load() {		
		BufferedReader r = new BufferedReader(new InputStreamReader(com.badlogic.gdx.Gdx.files.internal(this.filePath).read()), 64);
	
		try {
			String line = null;
			while ((line = r.readLine()) != null) {
				line = line.substring(0).trim();
				String[] words = line.split(",");
				int id = Integer.parseInt(words[0]);
				String bundleStr = words[2];
				if(GameContext.miniUi!=null){
					bundleStr = GameContext.miniUi.resolveText(bundleStr);
					if (words[1].equals("music")) {
						musics[id] = getAsset(bundleStr,
								com.badlogic.gdx.audio.Music.class);
					} else {
						sounds[id] = getAsset(bundleStr,
								com.badlogic.gdx.audio.Sound.class);
					}
				}else{
					if (words[1].equals("music")) {
						musics[id] = getAsset(bundleStr,
								com.badlogic.gdx.audio.Music.class);
					} else {
						sounds[id] = getAsset(bundleStr,
								com.badlogic.gdx.audio.Sound.class);
					}
				}
			}
		} catch (IOException e1) {
			throw new com.badlogic.gdx.utils.GdxRuntimeException("Error reading polygon shape file: " + filePath);
		} finally {
			try {
				r.close();
			} catch (IOException e2) {

			}
		}
	}
	
	public final com.badlogic.gdx.audio.Sound getButtonSound() {
		return sounds[18];
	}
	
	public final void playSound(int id){
		playSoundAt(id,soundVolume);
	}

	/**
	 * Does nothing when sounds are off or the slot is empty; Sound.play returns -1 when it cannot
	 * play, and that is only logged.
	 */
	public final void playSoundAt(int id, float volume) {
		if (soundEnabled) {
			if (sounds[id] != null) {
				final long soundId = sounds[id].play(volume);
				if (soundId == -1) {
					System.err.println("sound: " + id + " err");
				}
			}
		}
	}

	public final void play(int id) {
		playSound(id);
	}

	public final void play(int id, float volume) {
		playSoundAt(id, volume);
	}

	/**
	 * Remembers the id even when music is off or the slot is empty, so resumeMusic can play it
	 * later; stop before play restarts the track from the beginning at the current musicVolume.
	 */
	public final void playMusic(int id) {
		currentMusic = id;
		if (musicEnabled) {
			if (musics[id] != null) {
				musics[id].stop();
				musics[id].setVolume(musicVolume);
				musics[id].play();
			}
		}
	}

	/**
	 * Pauses every loaded track, not just the current one; ScreenLoader calls this on each reload.
	 */
	public final void pauseMusic() {
		for (int i=0; i< musics.length; i++) {
            if (musics[i] != null)
                musics[i].pause();
         }
	}

	/**
	 * Plays only the remembered track, so other tracks paused by pauseMusic stay paused.
	 */
	public final void resumeMusic() {
		if (musicEnabled) {
			if (currentMusic >= 0 && musics[currentMusic] != null) {
				musics[currentMusic].play();
			}
		}
	}

	/**
	 * Frees the base asset first, then every slot; the arrays are then nulled, so the player
	 * cannot play or load afterwards.
	 */
	@Override
	public final synchronized void dispose() {
		super.dispose();
		for (int i = 0; i < soundCount; i++) {
			if (sounds[i] != null) {
				sounds[i].dispose();
				sounds[i] = null;
			}
		}
		for (int i = 0; i < musicCount; i++) {
			if (musics[i] != null) {
				musics[i].dispose();
				musics[i] = null;
			}
		}
		sounds = null;
		musics = null;
	}
}
