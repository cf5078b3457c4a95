package com.selrelio.core.spine;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonData;

/**
 * A loaded skeleton (spine/<name>.json) with the atlas of its images. The atlas belongs to the
 * AssetManager (a dependency of this asset), so nothing here is disposed.
 */
public class SpineData {
	private final SkeletonData skeletonData;
	private final TextureAtlas atlas;

	public SpineData(SkeletonData skeletonData, TextureAtlas atlas) {
		this.skeletonData = skeletonData;
		this.atlas = atlas;
	}

	public SkeletonData getSkeletonData() {
		return skeletonData;
	}

	public TextureAtlas getAtlas() {
		return atlas;
	}
}
