package com.selrelio.core.animation;

import com.selrelio.AssetManger.GAssetsManager;

/** Loads the game's animations: skeleton animations, by name, through the asset manager. */
public class GAnimationManager {

	/** Queues the skeleton animation at path for loading. */
	public static void load(String path) {
		GAssetsManager.loadSpine(path);
	}
}
