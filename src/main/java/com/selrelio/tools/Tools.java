package com.selrelio.tools;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.AssetManger.GRes;
import com.selrelio.pak.PAK_ASSETS;

/**
 * Images by id, the packs that hold them, particle effects, UI spot files, and the draw offset
 * that the camera follows.
 */
public class Tools implements PAK_ASSETS {
	/** The camera's offset from the origin; GameStage.translate moves it. */
	public static float setOffX, setOffY;

	/** Starts the asset manager over; debug draws the hit shapes. */
	public static void initTools(boolean debug) {
		GAssetsManager.init();
		PolygonHit.isShowRect = debug;
		setOffXY(0, 0);
	}

	public static void setOffXY(float x, float y) {
		setOffX = x;
		setOffY = y;
	}

	/** The file of a standalone image. */
	public static String getImagePath(int id) {
		return "image/" + id + ".png";
	}

	private static String getPackPath(int pack) {
		return "pack/" + PACK_NAME[pack] + ".atlas";
	}

	/** The image as a y-flipped region, loading its file or pack when needed. */
	public static TextureRegion getImage(int id) {
		if (IMAGE_PACK[id] < 0) {
			return GAssetsManager.getTextureRegion(id);
		}
		return GAssetsManager.getAtlasRegion_kbz(getPackPath(IMAGE_PACK[id]), String.valueOf(id));
	}

	public static void loadTextureRegion(int id) {
		GAssetsManager.loadTexture(getImagePath(id));
	}

	public static void unloadTextureRegion(int id) {
		GAssetsManager.unload(getImagePath(id));
	}

	public static void loadPackTextureRegion(int pack) {
		GAssetsManager.loadTextureAtlas(getPackPath(pack));
	}

	public static void unloadPackTextureRegion(int pack) {
		GAssetsManager.unload(getPackPath(pack));
	}

	public static void loadParticleEffect(int id) {
		GAssetsManager.loadParticleEffect(id);
	}

	/** The UI spot file (JSON) of the given index. */
	public static FileHandle getFileToDataUI(int index) {
		return GRes.openFileHandle("dataUI/" + DATAUI_NAME[index]);
	}
}
