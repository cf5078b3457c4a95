package com.selrelio.AssetManger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.selrelio.core.spine.SpineData;
import com.selrelio.core.xml.ActMap;
import com.selrelio.pak.GameConstant;

/**
 * The game's one asset manager, as static calls. Files are resolved locally first (assets that
 * Util.unzipToLocal unpacked), then inside the app.
 */
public class GAssetsManager implements GameConstant {
	public static FileHandleResolver reolver = new FileHandleResolver() {
		@Override
		public FileHandle resolve(String fileName) {
			FileHandle local = Gdx.files.local(fileName);
			return local.exists() ? local : Gdx.files.internal(fileName);
		}
	};

	private static GAssetManagerImpl impl;

	/** Starts over with an empty manager. */
	public static void init() {
		impl = new GAssetManagerImpl(reolver);
	}

	private static GAssetManagerImpl impl() {
		if (impl == null) {
			init();
		}
		return impl;
	}

	public static AssetManager getAssetManager() {
		return impl().getAssetManager();
	}

	public static void update() {
		impl().update();
	}

	public static void finishLoading() {
		impl().finishLoading();
	}

	public static boolean isFinished() {
		return GAssetManagerImpl.isFinished();
	}

	public static float getProgress() {
		return impl().getProgress();
	}

	public static boolean isLoaded(String fileName) {
		return impl().isLoaded(fileName);
	}

	public static void unload(String fileName) {
		impl().unload(fileName);
	}

	public static void loadTexture(String fileName) {
		impl().loadTexture(fileName);
	}

	public static TextureRegion getTextureRegion(int img) {
		return impl().getTextureRegion(img);
	}

	public static void loadTextureAtlas(String atlasName) {
		impl().loadTextureAtlas(atlasName);
	}

	public static TextureAtlas getTextureAtlas(String atlasName) {
		return impl().getTextureAtlas(atlasName);
	}

	public static TextureAtlas.AtlasRegion getAtlasRegion_kbz(String atlasName, String regionName) {
		return impl().getAtlasRegion_kbz(atlasName, regionName);
	}

	public static void loadBitmapFont(String fontName) {
		impl().loadBitmapFont(fontName);
	}

	public static BitmapFont getBitmapFont(String fontName) {
		return impl().getBitmapFont(fontName);
	}

	public static void loadCustomData(String path, GAssetManagerImpl.GDataAssetLoad loader) {
		impl().loadCustomData(path, loader);
	}

	public static void loadMusic(int id) {
		impl().loadMusic(MUSIC_NAME[id]);
	}

	public static Music getMusic(String name) {
		return impl().getMusic(name);
	}

	public static void loadSound(int id) {
		impl().loadSound(SOUND_NAME[id]);
	}

	public static Sound getSound(int id) {
		return impl().getSound(id);
	}

	public static Sound getSound(String name) {
		return impl().getSound(name);
	}

	public static void loadParticleEffect(int id) {
		impl().loadParticleEffect(id);
	}

	public static ParticleEffect getParticleEffect(int id) {
		return impl().getParticleEffect(id);
	}

	public static void loadSpine(int id) {
		loadSpine(SPINE_NAME[id]);
	}

	public static void loadSpine(String name) {
		impl().loadSpine(name);
	}

	public static void unloadSpine(int id) {
		unloadSpine(SPINE_NAME[id]);
	}

	public static void unloadSpine(String name) {
		impl().unload(GRes.getSpinePath(name) + ".json");
	}

	public static SpineData getSpineData(String name) {
		return impl().getSpineData(name);
	}

	public static void loadActMap(String name) {
		impl().loadTmx(name);
	}

	public static ActMap getActMap(String name) {
		return impl().getActMap(name);
	}

	public static void unloadActMap(String name) {
		impl().unload(GRes.getTmxPath(name));
	}
}
