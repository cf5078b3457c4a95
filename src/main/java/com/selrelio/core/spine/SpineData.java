package com.selrelio.core.spine;

import com.esotericsoftware.spine.SkeletonData;

/**
 * A loaded skeleton (spine/<name>.json). Its atlas belongs to the AssetManager (a dependency of
 * this asset), so nothing here is disposed.
 */
public class SpineData {
	private final SkeletonData skeletonData;

	public SpineData(SkeletonData skeletonData) {
		this.skeletonData = skeletonData;
	}

	public SkeletonData getSkeletonData() {
		return skeletonData;
	}
}
