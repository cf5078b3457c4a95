/*
 * Static asset helpers. Path builders prefix music, sound, spine and tmx names with their folders
 * and pass every other name through unchanged. Loaders resolve paths through
 * GAssetsManager.reolver and apply the shared minFilter and magFilter to textures. Regions,
 * atlases and the default font are flipped vertically, so the code works in a y-down convention,
 * and the sub-region helpers expect their source region to be flipped already.
 */
package com.selrelio.AssetManger;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.StreamUtils;
import com.selrelio.pak.GameConstant;
import com.selrelio.tools.Tools;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.Reader;

public abstract class GRes implements GameConstant {
	private static final String FILE_PATH_MUSIC = "music/";
	private static final String FILE_PATH_SOUND = "sound/";
	private static final String FILE_PATH_SPINE = "spine/";
	private static final String FILE_PATH_TMX = "tmx/";

	/**
	 * Read at each setTextureFilter call, so changing these affects only textures filtered
	 * afterwards.
	 */
	public static Texture.TextureFilter minFilter = Texture.TextureFilter.Linear;
	public static Texture.TextureFilter magFilter = Texture.TextureFilter.Linear;

	/**
	 * Created lazily by loadDefaultFont and shared by every caller.
	 */
	private static BitmapFont defaultFont = null;

	/**
	 * x, y, width and height are in the source region's own y-down space. On a flipped region
	 * getRegionY reports the lower texture edge, so subtracting the height finds the top: regionY
	 * 164, height 64 and y=10 give ry 110. A rotated region is stored transposed in the texture,
	 * so its stored height is getRegionWidth and the requested width and height swap.
	 */
	public static AtlasRegion createRegionFromAtlasRegion(AtlasRegion atlasRegion, int x, int y, int width, int height) {
		int oldHeight = atlasRegion.rotate == false ? atlasRegion.getRegionHeight() : atlasRegion.getRegionWidth();
		int rx = atlasRegion.getRegionX() + x;
		int ry = (atlasRegion.getRegionY() - oldHeight) + y;
		int rw = atlasRegion.rotate == false ? width : height;
		int rh = atlasRegion.rotate == false ? height : width;
		AtlasRegion newTr = new AtlasRegion(atlasRegion.getTexture(), rx, ry, rw, rh);
		newTr.rotate = atlasRegion.rotate;
		// Flip the new region so it matches the y-down source.
		newTr.flip(false, true);
		return newTr;
	}

	/**
	 * Same arithmetic as the atlas version, without rotation handling.
	 */
	public static TextureRegion createRegionFromTextureRegion(TextureRegion textureRegion, int x, int y, int width, int height) {
		int rx = textureRegion.getRegionX() + x;
		int ry = (textureRegion.getRegionY() - textureRegion.getRegionHeight()) + y;
		TextureRegion newTr = new TextureRegion(textureRegion.getTexture(), rx, ry, width, height);
		newTr.flip(false, true);
		return newTr;
	}

	/**
	 * Returns the name unchanged; only the music, sound, spine and tmx getters add a folder
	 * prefix.
	 */
	public static String getActionPath(String actionName) {
		return actionName;
	}

	public static String getAnimationPath(String animationPath) {
		return animationPath;
	}

	public static String getDataPath(String dataName) {
		return dataName;
	}

	public static String getFontPath(String fontName) {
		return fontName;
	}

	public static String getMusicPath(String musicName) {
		return FILE_PATH_MUSIC + musicName;
	}

	public static String getParticlePath(String particleName) {
		return particleName;
	}

	public static String getScriptPath(String scriptName) {
		return scriptName;
	}

	public static String getShaderPath(String shaderName) {
		return shaderName;
	}

	public static String getSoundPath(String soundName) {
		return FILE_PATH_SOUND + soundName;
	}

	public static String getSpinePath(String spineName) {
		return FILE_PATH_SPINE + spineName;
	}

	public static String getStringPath(String stringName) {
		return stringName;
	}

	public static String getTaskPath(String taskName) {
		return taskName;
	}

	public static String getTextureAtlasPath(String textureAtlasName) {
		return textureAtlasName;
	}

	public static String getTexturePath(String textureName) {
		return textureName;
	}

	/**
	 * 获取地图路径
	 * @param mapName 路径
	 */
	public static String getTmxPath(String mapName) {
		return FILE_PATH_TMX + mapName;
	}

	public static void initTextureAtlas(TextureAtlas textureAtlas) {
		for (Texture texture : textureAtlas.getTextures()) {
			setTextureFilter(texture);
		}
	}

	/**
	 * Built once with flipped glyphs (the true argument) to match the y-down regions.
	 */
	public static BitmapFont loadDefaultFont() {
		if (defaultFont == null) {
			defaultFont = new BitmapFont(true);
			setTextureFilter(defaultFont.getRegion().getTexture());
		}
		return defaultFont;
	}

	public static Pixmap loadPixmap(int src) {
		return new Pixmap(openFileHandle(Tools.getImagePath(src)));
	}

	/**
	 * src becomes a path through Tools.getImagePath. Every call creates a new Texture, which the
	 * caller must dispose.
	 */
	public static Texture loadTexture(int src) {
		Texture texture = new Texture(openFileHandle(Tools.getImagePath(src)));
		setTextureFilter(texture);
		return texture;
	}

	public static TextureAtlas loadTextureAtlas(int src) {
		// The true argument flips the atlas regions vertically, matching the other loaders.
		TextureAtlas textureAtlas = new TextureAtlas(openFileHandle(Tools.getImagePath(src)), true);
		initTextureAtlas(textureAtlas);
		return textureAtlas;
	}

	/**
	 * The texture comes from loadTexture, so each call loads a fresh one. The region is flipped
	 * vertically afterwards.
	 */
	public static TextureRegion loadTextureRegion(int src) {
		TextureRegion textureRegion = new TextureRegion(loadTexture(src));
		textureRegion.flip(false, true);
		setTextureFilter(textureRegion.getTexture());
		return textureRegion;
	}

	public static TextureRegion loadTextureRegion(int src, int x, int y, int width, int height) {
		TextureRegion textureRegion = new TextureRegion(loadTexture(src), x, y, width, height);
		textureRegion.flip(false, true);
		setTextureFilter(textureRegion.getTexture());
		return textureRegion;
	}

	public static TextureRegion[] loadTextureRegions(String srcName, String[] srcSuffix) {
		File file = new File(srcName);
		FilenameFilter filenameFilter = srcSuffix == null ? null : new FilenameFilter() {
			@Override
			public boolean accept(File file, String fileName) {
				return false;
			}
		};
		System.out.println(file.list(filenameFilter));
		return null;
	}

	public static FileHandle openFileHandle(String name) {
		return GAssetsManager.reolver.resolve(name);
	}

	/**
	 * The caller owns the returned stream and must close it. Returns null when the file is
	 * missing.
	 */
	public static InputStream getInputStream(String name) {
		FileHandle fileHandle = openFileHandle(name);
		return fileHandle.exists() ? fileHandle.read() : null;
	}

	/**
	 * Unlike getInputStream, there is no exists check here. The caller closes the stream.
	 */
	public static DataInputStream openInputStream(String name) {
		FileHandle fileHandle = openFileHandle(name);
		return new DataInputStream(fileHandle.read());
	}

	/**
	 * Lines are joined with their line breaks dropped, so two lines "a" and "b" come back as "ab".
	 * On any read error it prints the error and returns null. The reader is closed in every case.
	 */
	public static String readTextFile(FileHandle fileHandle) {
		StringBuffer stringBuffer = new StringBuffer();
		BufferedReader bufferedReader = null;
		try {
			Reader reader = fileHandle.reader("UTF-8");
			bufferedReader = new BufferedReader(reader);
			String text = null;
			while ((text = bufferedReader.readLine()) != null) {
				stringBuffer.append(text);
			}
			return stringBuffer.toString();
		}
		catch (Exception e) {
			System.out.println("readTextFile Error : " + fileHandle);
			e.printStackTrace();
		}
		finally {
			StreamUtils.closeQuietly(bufferedReader);
		}
		return null;
	}

	public static String readTextFile(String name) {
		FileHandle fileHandle = openFileHandle(name);
		return readTextFile(fileHandle);
	}

	public static void setTextureFilter(Texture texture) {
		texture.setFilter(minFilter, magFilter);
	}

	/**
	 * TextureRegion.split takes tile width and height in pixels, so row and col are used as those
	 * sizes. Each region is flipped for the y-down convention.
	 */
	public static TextureRegion[][] textureSplit(Texture src, int row, int col) {
		setTextureFilter(src);
		TextureRegion[][] regions = TextureRegion.split(src, row, col);
		for (int i = 0; i < regions.length; i++) {
			for (int j = 0; j < regions[i].length; j++) {
				regions[i][j].flip(false, true);
			}
		}
		return regions;
	}
}
