/*
 * Wraps a libGDX AssetManager with typed load and get helpers for textures, atlases, fonts,
 * sounds, music, pixmaps, particles, Spine data, ActMap files and custom data. Load methods turn a
 * name into a file key, mostly through GRes, and only queue it. Get methods look the key up; on a
 * miss they queue the load, block in finishLoading, look again, and add the key to the static
 * tempResLog. The static isFinished flag is shared by every instance.
 */
package com.selrelio.AssetManger;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.selrelio.core.spine.SpineData;
import com.selrelio.core.spine.SpineDataLoader;
import com.selrelio.core.xml.ActMap;
import com.selrelio.core.xml.ActXmlLoader;
import com.selrelio.pak.GameConstant;
import com.selrelio.tools.Tools;

/**
 * 通过AssetManager管理资源，同时自定添加了一些常用资源的加载接口，可通过getAssetManager(); 获取AssetManager对象，进行更高级的操作
 * 
 * @see AssetManager
 */
public class GAssetManagerImpl implements GameConstant {
	/**
	 * This is static, so it is shared by all instances. finishLoading sets it, update sets it from
	 * the queue state, and clear resets it.
	 */
	private static boolean isFinished = false;

	/**
	 * 获取加载结束标识
	 * 
	 * @return 资源加载结束标识
	 */
	public static boolean isFinished() {
		return isFinished;
	}

	/** 临时资源列表 */
	public static Array<String> tempResLog = new Array<String>();
	private AssetManager assetManager;

	/**
	 * 构建GAssetManagerImpl对象
	 * 
	 * @param fileHandleResolver
	 *            文件处理器
	 */
	public GAssetManagerImpl(FileHandleResolver fileHandleResolver) {
		super();
		// Loaders are registered before anything is queued. Object.class is routed to GDataLoader,
		// so every load of type Object must carry a CustomDataParameter.
		assetManager = new AssetManager(fileHandleResolver);
		assetManager.setLoader(Object.class, new GDataLoader(fileHandleResolver));
		assetManager.setLoader(SpineData.class, new SpineDataLoader(fileHandleResolver));
		assetManager.setLoader(ActMap.class, new ActXmlLoader(fileHandleResolver));
		assetManager.setLoader(ParticleEffect.class, new ParticleEffectLoader(fileHandleResolver));
	}

	public static void addToLog(String res) {
		System.out.println("temporarily loaded : " + res);
		tempResLog.add(res);
	}

	public static void clearTempResLog() {
		tempResLog.clear();
	}

	/** 获取当前加载的临时资源列表 */
	public static Array<String> getTempResLoadLog() {
		return tempResLog;
	}

	/**
	 * Flips each emitter sprite on the y axis only when it is not already flipped. Calling this
	 * twice therefore does not flip the sprite back. A null effect only logs a message.
	 */
	public static void initParticle(ParticleEffect image) {
		if (image == null) {
			System.err.println("GAssetManagerImpl initParticle null");
			return;
		}
		Array<ParticleEmitter> es = image.getEmitters();
		for (ParticleEmitter e : es) {
			for (Sprite sprite : e.getSprites()) {
			Texture texture = sprite.getTexture();
			// Every sprite's texture gets the filter from GRes.setTextureFilter, including
			// textures shared between emitters.
			GRes.setTextureFilter(texture);
			if (!sprite.isFlipY()) {
				sprite.flip(false, true);
			}
			}
		}
	}

	private void load(String key, Class class1) {
		assetManager.load(key, class1);
	}

	private void load(String key, Class class1, AssetLoaderParameters assetLoaderParameters) {
		assetManager.load(key, class1, assetLoaderParameters);
	}

	/** 删除所有资源 */
	public void clear() {
		assetManager.clear();
		// After clear nothing is loaded, so the flag drops until the next finishLoading or a
		// completed update.
		isFinished = false;
	}

	/**
	 * Check whether an asset is contained in the {@link AssetManager}.
	 * 
	 * @param type
	 *            The asset
	 * @return True if the asset is contained
	 */
	public <T> boolean containsAsset(T type) {
		return assetManager.containsAsset(type);
	}

	/**
	 * 释放所有资源
	 */
	public void dispose() {
		assetManager.dispose();
	}

	/** 等待所有资源加载结束 */
	public void finishLoading() {
		assetManager.finishLoading();
		// AssetManager.finishLoading completes the whole queue, not only the last request. Each
		// on-demand get can therefore stall on everything else already queued.
		isFinished = true;
	}

	public ActMap getActMap(String actMapName) {
		// loadTmx resolves the name with the same GRes.getTmxPath, so the key looked up here
		// matches the one queued.
		String acFileName = GRes.getTmxPath(actMapName);
		ActMap map = getRes(acFileName, ActMap.class);
		if (null == map) {
			loadTmx(actMapName);
			finishLoading();
			map = getRes(acFileName, ActMap.class);
			if (null == map) {
				System.out.println("GAssetManagerImpl.getActMap() can't load  : " + acFileName);
				return null;
			}
			addToLog(actMapName + "---------ActMap.class");
		}

		return map;
	}

	/**
	 * @param asset
	 * @return asset name
	 * 
	 */
	public <T> String getAssetKey(T asset) {
		// AssetManager returns null for an object it does not manage. The unload overload relies
		// on this to skip unknown assets.
		return assetManager.getAssetFileName(asset);
	}

	/**
	 * 获取AssetManager实例对象
	 * 
	 * @return AssetManager对象
	 */
	public AssetManager getAssetManager() {
		return assetManager;
	}

	/**
	 * 获取AssetManager当前加载的所有资源的名称
	 * 
	 * @return 资源名称集合
	 */
	public Array<String> getAssetNameList() {
		return assetManager.getAssetNames();
	}

	/**
	 * 获取加载纹理集中的纹理区域
	 * 
	 * @param textureAtlasName
	 *            纹理集名称
	 * @param textureResName
	 *            纹理区域名称
	 * @return 纹理区域
	 */
	public TextureAtlas.AtlasRegion getAtlasRegion_kbz(String textureAtlasName, String textureResName) {
		TextureAtlas atlas = getTextureAtlas(textureAtlasName);
		if (null != atlas) {
			// findRegion returns null for an unknown region name, even when the atlas itself
			// loaded.
			return atlas.findRegion(textureResName);
		}
		System.out.println("can't load (getTextureRegionFromAtlas) : " + textureAtlasName);
		return null;
	}

	/**
	 * The font is loaded with flip and the GRes filters, as set in loadBitmapFont.
	 */
	public BitmapFont getBitmapFont(String fontName) {
		String fontPath = GRes.getFontPath(fontName);
		BitmapFont loadFont = getRes(fontPath, BitmapFont.class);
		if (null == loadFont) {
			loadBitmapFont(fontName);
			finishLoading();
			loadFont = getRes(fontPath, BitmapFont.class);
			if (null == loadFont) {
				System.out.println("can't load (getBitmapFont) : " + fontPath);
				return null;
			}
			addToLog(fontPath + "---------BitmapFont.class");
		}

		return loadFont;
	}

	/**
	 * The loader is needed only on a miss. If the data is already cached under this path, it is
	 * returned even when loader is null.
	 */
	public Object getCustomData(String path, GDataAssetLoad loader) {
		Object data = getRes(path, Object.class);
		if (null == data) {
			if (null == loader) {
				System.out.println("GDataAssetLoad Is Null : " + path);
				return null;
			}
			loadCustomData(path, loader);
			// A GdxRuntimeException thrown by GDataLoader when the callback returns null surfaces
			// from finishLoading. It is caught here, so the re-check below returns null instead of
			// crashing the caller.
			try {
				finishLoading();
			} catch (GdxRuntimeException e) {
				System.out.println("GAssetManagerImpl.getCustomData() load failed : " + path);
			}
			data = getRes(path, Object.class);
			if (null == data) {
				System.out.println("can't load getGameData) : " + path);
				return null;
			}
			addToLog(path + "---------BitmapFont.class");
		}

		return data;
	}

	// **********************************- 资源获取接口 -**************************************//
	public Music getMusic(int audioIndex) {
		// The index selects an entry of MUSIC_NAME. An index outside that array throws
		// ArrayIndexOutOfBoundsException.
		return getMusic(MUSIC_NAME[audioIndex]);
	}

	public Music getMusic(String musicName) {
		String musicPath = GRes.getMusicPath(musicName);
		Music loadMusic = getRes(musicPath, Music.class);
		if (null == loadMusic) {
			loadMusic(musicName);
			finishLoading();
			loadMusic = getRes(musicPath, Music.class);
			if (null == loadMusic) {
				System.out.println("can't load (getMusic) : " + musicPath);
				return null;
			}
			addToLog(musicPath + "---------Music.class");
		}

		return loadMusic;
	}

	/**
	 * 根据索引获取粒子资源，未加载时会立即加载
	 * 
	 * @param particleIndex
	 *            粒子编号，GameConstant里的资源常量
	 * @return ParticleEffect 返回该粒子对象，加载失败时返回null
	 */
	public ParticleEffect getParticleEffect(int particleIndex) {
		// This key is built directly from the "dataPartical/" prefix and DATAPARTICAL_NAME, not
		// through GRes.getParticlePath. It matches the key used by loadParticleEffect(int).
		String pparString = "dataPartical/" + DATAPARTICAL_NAME[particleIndex];
		ParticleEffect effect = getRes(pparString, ParticleEffect.class);
		if (null == effect) {
			loadParticleEffect(pparString);
			finishLoading();
			effect = getRes(pparString, ParticleEffect.class);
			if (null != effect) {
				addToLog(pparString + "---------ParticleEffect.class");
			} else {
				System.out.println("GAssetManagerImpl.getParticleEffect() can't load  : " + pparString);
			}
		}
		return effect;
	}

	public Pixmap getPixmap(String texturePath) {
		String pixmapPath = GRes.getTexturePath(texturePath);
		Pixmap pixmap = getRes(pixmapPath, Pixmap.class);
		if (null == pixmap) {
			loadPixmap(texturePath);
			finishLoading();
			pixmap = getRes(pixmapPath, Pixmap.class);
			if (null == pixmap) {
				System.out.println("can't load (getPixmap) : " + pixmapPath);
				return null;
			}
			addToLog(pixmapPath + "---------Pixmap.class");
		}

		return pixmap;
	}

	public float getProgress() {
		// AssetManager reports progress from 0 to 1. It is scaled to a percentage, so 0.25 becomes
		// 25.
		return assetManager.getProgress() * 100;
	}

	public <T> int getReferenceCount(T rs) {
		return assetManager.getReferenceCount(getAssetKey(rs));
	}

	public int getReferenceCount(String rs) {
		return assetManager.getReferenceCount(rs);
	}

	/**
	 * Returns the asset with the given file name from the {@link AssetManager}.
	 * 
	 * @param fileName
	 *            The file name of the asset
	 * @return The asset
	 */
	public <T> T getRes(String fileName) {
		return assetManager.get(fileName);
	}

	/**
	 * Returns the asset with the given fileName and class if it is loaded, otherwise null.
	 * 
	 * @param fileName
	 *            The file name of the asset
	 * @param type
	 *            The object type of the asset
	 */
	public <T> T getRes(String fileName, Class<T> type) {
		// AssetManager.get throws for an asset that is not loaded. Checking isLoaded first turns a
		// miss into null, which every get helper tests for.
		if (assetManager.isLoaded(fileName, type)) {
			return assetManager.get(fileName, type);
		}
		return null;
	}

	public Sound getSound(int audioIndex) {
		return getSound(SOUND_NAME[audioIndex]);
	}

	public Sound getSound(String soundName) {
		String soundPath = GRes.getSoundPath(soundName);

		Sound loadSound = getRes(soundPath, Sound.class);
		if (null == loadSound) {
			loadSound(soundName);
			finishLoading();
			loadSound = getRes(soundPath, Sound.class);
			if (null == loadSound) {
				System.out.println("can't load (getSound) : " + soundPath);
				return null;
			}
			addToLog(soundPath + "---------Sound.class");
		}

		return loadSound;
	}

	public SpineData getSpineData(String path) {
		String spinePath = GRes.getSpinePath(path);
		// The Spine asset is keyed by the resolved path plus ".json", the same key loadSpine
		// queues.
		SpineData data = getRes(spinePath + ".json", SpineData.class);
		if (null == data) {
			loadSpine(path);
			finishLoading();
			data = getRes(spinePath + ".json", SpineData.class);
			if (null == data) {
				System.out.println("GAssetManagerImpl.getSpineData() can't load : " + spinePath);
				return null;
			}
			addToLog(path + "---------SpineData.class");
		}
		return data;
	}

	public TextureAtlas getTextureAtlas(String textureAtlasName) {
		// The atlas name is used as the key as given, with no GRes path mapping. loadTextureAtlas
		// queues it under the same string.
		TextureAtlas textureAtlas = getRes(textureAtlasName, TextureAtlas.class);
		if (null == textureAtlas) {
			loadTextureAtlas(textureAtlasName);
			finishLoading();
			textureAtlas = getRes(textureAtlasName, TextureAtlas.class);
			if (null == textureAtlas) {
				System.out.println("无法加载纹理图集(getTextureAtlas) : " + textureAtlasName);
				return null;
			}

			// initTextureAtlas runs only when this method loaded the atlas itself. Atlases queued
			// elsewhere and finished by another call skip it.
			GRes.initTextureAtlas(textureAtlas);
			addToLog(textureAtlasName + "---------TextureAtlas.class");
		}
		return textureAtlas;
	}

	/**
	 * The image index is turned into a path by Tools.getImagePath and used directly as the texture
	 * key.
	 */
	public TextureRegion getTextureRegion(int img) {
		String imgNameString = Tools.getImagePath(img);
		Texture texture = getRes(imgNameString, Texture.class);
		if (null == texture) {
			loadTexture(imgNameString);
			finishLoading();
			texture = getRes(imgNameString, Texture.class);
			if (null == texture) {
				System.out.println("can't load (getTexture) : " + imgNameString);
				return null;
			}
			addToLog(imgNameString + "---------Texture.class");
		}
		// Each call wraps the cached Texture in a new region, so flipping the returned region
		// never affects other callers.
		TextureRegion textureRegion = new TextureRegion(texture);
		// The region is flipped vertically, consistent with the flip=true used for fonts and
		// atlases.
		textureRegion.flip(false, true);
		return textureRegion;
	}

	/**
	 * Returns true if an asset with the given filename is loaded and not scheduled to be unloaded
	 * 
	 * @param fileName
	 *            the file name
	 */
	public boolean isLoaded(String fileName) {
		return assetManager.isLoaded(fileName);
	}

	// **********************************- 加载资源接口 -**************************************//

	public String loadBitmapFont(String fontName) {
		String fontPath = GRes.getFontPath(fontName);

		BitmapFontLoader.BitmapFontParameter bitmapFontParameter = new BitmapFontLoader.BitmapFontParameter();

		// With flip set, the font is loaded flipped on y to match the other flipped assets. Its
		// filters come from GRes.
		bitmapFontParameter.flip = true;
		bitmapFontParameter.minFilter = GRes.minFilter;
		bitmapFontParameter.magFilter = GRes.magFilter;

		load(fontPath, BitmapFont.class, bitmapFontParameter);
		return fontPath;
	}

	public String loadCustomData(String path, GDataAssetLoad loader) {
		CustomDataParameter parameter = new CustomDataParameter();
		parameter.dataLoad = loader;
		// Queued as type Object, so AssetManager hands this path to the GDataLoader registered in
		// the constructor, together with the callback.
		load(path, Object.class, parameter);
		return path;
	}

	public String loadMusic(String musicName) {
		String musicPath = GRes.getMusicPath(musicName);
		// A null parameter makes AssetManager use the loader's defaults.
		load(musicPath, Music.class, null);
		return musicPath;
	}

	/**
	 * 加载粒子效果图!
	 * 
	 * @param particleIndex
	 *            粒子编号，文件位于dataPartical文件夹下
	 * @see #loadParticleEffect(String)
	 */
	public void loadParticleEffect(int particleIndex) {
		String particleName = "dataPartical/" + DATAPARTICAL_NAME[particleIndex];
		load(particleName, ParticleEffect.class, null);
	}

	/**
	 * 加载粒子效果图!注意该方法最主要是粒子配置文件的路径以及文件名，要与实际存在的一致!例如："data/particle/effect.p"
	 * 
	 * @param particleName
	 *            粒子名称!
	 */
	public void loadParticleEffect(String particleName) {
		load(particleName, ParticleEffect.class, null);
	}

	/**
	 * 加载粒子效果图，粒子图片从指定的文件夹中读取
	 * 
	 * @param particleName
	 *            粒子名称!
	 * @param imagesDir
	 *            粒子图片所在的文件夹
	 * @see #loadParticleEffectAsTextureAtlas(String, String)
	 * @see #loadParticleEffectAsTextureAtlas(String)
	 */

	public String loadParticleEffectAsImageDir(String particleName, FileHandle imagesDir) {
		String particlePath = GRes.getParticlePath(particleName);
		ParticleEffectLoader.ParticleEffectParameter parameter = new ParticleEffectLoader.ParticleEffectParameter();
		parameter.imagesDir = imagesDir;
		load(particlePath, ParticleEffect.class, parameter);
		return particlePath;
	}

	/**
	 * 加载粒子效果图，该方法自动认为粒子文件是内存纹理图集版本!注意该方法最主要是粒子配置文件的路径以及文件名，要与实际存在的一致!例如："data/particle/effect.p"
	 * 
	 * @param particleName
	 *            粒子名称!
	 * @see #loadParticleEffectAsTextureAtlas(String, String)
	 * @see #loadParticleEffectAsImageDir(String, FileHandle)
	 */
	public String loadParticleEffectAsTextureAtlas(String particleName) {
		String particlePath = GRes.getParticlePath(particleName);
		ParticleEffectLoader.ParticleEffectParameter parameter = new ParticleEffectLoader.ParticleEffectParameter();
		// Swaps the file extension for ".pack", so "data/particle/effect.p" gets the atlas
		// "data/particle/effect.pack". A resolved path with no dot makes substring throw.
		parameter.atlasFile = particlePath.substring(0, particlePath.lastIndexOf(".")) + ".pack";
		load(particlePath, ParticleEffect.class, parameter);
		return particlePath;
	}

	/**
	 * 加载粒子效果图!注意该方法最主要是粒子配置文件的路径以及文件名，要与实际存在的一致!例如："data/particle/effect.p"
	 * 
	 * @param particleName
	 *            粒子名称!
	 * @param textureAtlasName
	 *            纹理图集的名称!
	 * @see #loadParticleEffectAsTextureAtlas(String)
	 * @see #loadParticleEffectAsImageDir(String, FileHandle)
	 */
	public String loadParticleEffectAsTextureAtlas(String particleName, String textureAtlasName) {
		String particlePath = GRes.getParticlePath(particleName);
		ParticleEffectLoader.ParticleEffectParameter parameter = new ParticleEffectLoader.ParticleEffectParameter();
		parameter.atlasFile = GRes.getTextureAtlasPath(textureAtlasName);
		load(particlePath, ParticleEffect.class, parameter);
		return particlePath;
	}

	public String loadParticleTexture(String particle) {
		String particlePath = GRes.getParticlePath(particle);
		TextureLoader.TextureParameter parameter = new TextureLoader.TextureParameter();
		parameter.minFilter = GRes.minFilter;
		parameter.magFilter = GRes.magFilter;
		load(particlePath, Texture.class, parameter);
		return particlePath;
	}

	/**
	 * @param texturePath
	 *            the file name
	 */
	public String loadPixmap(String texturePath) {
		String pixmapPath = GRes.getTexturePath(texturePath);
		load(pixmapPath, Pixmap.class, null);
		return pixmapPath;
	}

	/**
	 * @param soundName
	 *            the file name
	 */
	public String loadSound(String soundName) {
		String soundPath = GRes.getSoundPath(soundName);
		load(soundPath, Sound.class, null);
		return soundPath;
	}

	public void loadSpine(String path) {
		String spinePath = GRes.getSpinePath(path);
		SpineDataLoader.SpineDataLoaderParameter parameter = new SpineDataLoader.SpineDataLoaderParameter();
		// The atlas and the json share a base path: for a resolved path P, the data is P.json and
		// the atlas is P.atlas.
		parameter.atlasFile = spinePath + ".atlas";
		load(spinePath + ".json", SpineData.class, parameter);
	}

	/**
	 * @param fileName
	 *            the file name
	 */
	public String loadTexture(String fileName) {
		TextureLoader.TextureParameter textureParameter = new TextureLoader.TextureParameter();
		textureParameter.minFilter = GRes.minFilter;
		textureParameter.magFilter = GRes.magFilter;
		load(fileName, Texture.class, textureParameter);
		return fileName;
	}

	/**
	 * @param textureAtlasName
	 *            the file name
	 */
	public String loadTextureAtlas(String textureAtlasName) {
		TextureAtlasLoader.TextureAtlasParameter parameter = new TextureAtlasLoader.TextureAtlasParameter();
		// The atlas is loaded flipped on y by default. The overload below lets the caller choose.
		parameter.flip = true;
		load(textureAtlasName, TextureAtlas.class, parameter);
		return textureAtlasName;
	}

	/**
	 * @param textureAtlasName
	 *            the file name
	 * @param flip
	 *            texture flip value
	 */
	public String loadTextureAtlas(String textureAtlasName, boolean flip) {
		load(textureAtlasName, TextureAtlas.class, new TextureAtlasLoader.TextureAtlasParameter(flip));
		return textureAtlasName;
	}

	/**
	 * @param tmxName
	 *            the file name
	 */
	public String loadTmx(String tmxName) {
		String tmxPath = GRes.getTmxPath(tmxName);
		// ActMap is queued without parameters, so ActXmlLoader gets a null parameter.
		load(tmxPath, ActMap.class);
		return tmxPath;
	}

	public void paintAssetReferenceList() {
		Array<String> names = assetManager.getAssetNames();
		for (String rs : names) {
			// Printed to the error stream: one line per loaded key with its reference count.
			System.err.println(rs + " ____ : " + getReferenceCount(rs));
		}
	}

	/**
	 * Turns a file into any object. A null result makes GDataLoader fail the load.
	 */
	public interface GDataAssetLoad {
		public Object load(String path, FileHandle file);
	}

	/**
	 * The parsed object is kept in the data field between loadAsync and loadSync. loadSync returns
	 * whatever the last loadAsync call on this loader stored.
	 */
	public static class GDataLoader extends AsynchronousAssetLoader<Object, CustomDataParameter> {
		private Object data;

		public GDataLoader(FileHandleResolver resolver) {
			super(resolver);
		}

		@Override
		public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, CustomDataParameter parameter) {
			// Custom data declares no dependencies.
			return null;
		}

		@Override
		public void loadAsync(AssetManager manager, String fileName, FileHandle file, CustomDataParameter parameter) {
			// Runs the caller's callback off the main thread step. The parameter must be a
			// CustomDataParameter with dataLoad set, or this throws.
			data = parameter.dataLoad.load(fileName, file);
		}

		@Override
		public Object loadSync(AssetManager manager, String fileName, FileHandle file, CustomDataParameter parameter) {
			if (data == null) {
				throw new GdxRuntimeException("Custom data is null : " + fileName);
			}
			return data;
		}
	}

	/** Unloads an asset from this AssetManager (if it is loaded) */
	public <T> void unload(T rs) {
		// An object this manager does not manage yields a null key, so the call does nothing.
		String fileString = getAssetKey(rs);
		if (null != fileString) {
			unload(fileString);
		}
	}

	/**
	 * Unloads an asset from this AssetManager (if it is loaded)
	 * 
	 * @param fileName
	 *            the file name of the resource.
	 */
	public void unload(String fileName) {
		// AssetManager lowers the reference count and disposes the asset only when it reaches
		// zero.
		assetManager.unload(fileName);
	}

	public void unloadFont(String fontName) {
		// The unload helpers map names through the same GRes path methods as the matching load
		// helpers, so the keys agree.
		unload(GRes.getFontPath(fontName));
	}

	public void unloadMusic(String musicFileName) {
		unload(GRes.getMusicPath(musicFileName));
	}

	public void unloadParticleEffect(String particlePath) {
		unload(GRes.getParticlePath(particlePath));
	}

	public void unloadPixmap(String pixmapName) {
		unload(GRes.getTexturePath(pixmapName));
	}

	public void unloadSound(String soundFileName) {
		unload(GRes.getSoundPath(soundFileName));
	}

	public void unloadTexture(String textName) {
		unload(GRes.getTexturePath(textName));
	}

	public void unloadTextureAtlas(String textureAtlasName) {
		unload(GRes.getTextureAtlasPath(textureAtlasName));
	}

	/**
	 * Updates the asset manager for a single frame and stores whether all assets are loaded.
	 */
	public void update() {
		// update loads a step of the queue and returns true only once everything queued is loaded.
		// The flag follows that result each frame.
		isFinished = assetManager.update();
		getProgress();
	}

	/**
	 * Carries the GDataAssetLoad callback from loadCustomData into GDataLoader.
	 */
	private static class CustomDataParameter extends AssetLoaderParameters<Object> {
		GDataAssetLoad dataLoad;
	}

}
