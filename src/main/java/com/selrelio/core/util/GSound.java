package com.selrelio.core.util;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.pak.GameConstant;

/**
 * Music and sound effects by id (GameConstant.MUSIC_NAME and SOUND_NAME) or by file name, with
 * the two volumes the settings panel adjusts.
 */
public class GSound {
	private static float musicVolume = 1;
	private static float soundVolume = 1;
	private static Music music;

	public static void initMusic(int id) {
		initMusic(GameConstant.MUSIC_NAME[id]);
	}

	/** Makes the named track the current one, looping; playMusic starts it. */
	public static void initMusic(String name) {
		stopMusic();
		music = GAssetsManager.getMusic(name);
		if (music != null) {
			music.setLooping(true);
			music.setVolume(musicVolume);
		}
	}

	public static void playMusic() {
		if (music != null) {
			music.play();
		}
	}

	public static void stopMusic() {
		if (music != null) {
			music.stop();
		}
	}

	public static void playSound(int id) {
		play(GAssetsManager.getSound(id));
	}

	public static void playSound(String name) {
		play(GAssetsManager.getSound(name));
	}

	private static void play(Sound sound) {
		if (sound != null) {
			sound.play(soundVolume);
		}
	}

	public static void stopSound(int id) {
		Sound sound = GAssetsManager.getSound(id);
		if (sound != null) {
			sound.stop();
		}
	}

	/** Stops the music and unloads every loaded music and sound. */
	public static void clear() {
		stopMusic();
		music = null;
		AssetManager manager = GAssetsManager.getAssetManager();
		Array<String> names = manager.getAssetNames();
		for (String name : names) {
			Class<?> type = manager.getAssetType(name);
			if (type == Music.class || type == Sound.class) {
				while (manager.isLoaded(name)) {
					manager.unload(name);
				}
			}
		}
	}

	public static float getMusicVolume() {
		return musicVolume;
	}

	public static void setMusicVolume(float volume) {
		musicVolume = volume;
		if (music != null) {
			music.setVolume(volume);
		}
	}

	public static float getSoundVolume() {
		return soundVolume;
	}

	public static void setSoundVolume(float volume) {
		soundVolume = volume;
	}
}
