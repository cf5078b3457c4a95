package com.selrelio.core.spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * Loads spine/<name>.json with its atlas, which is queued first as a dependency. The atlas is
 * loaded unflipped: SpineActor turns the whole skeleton over (Skeleton.setFlipY) for the y-down
 * stage, and that already shows the images upright.
 */
public class SpineDataLoader extends AsynchronousAssetLoader<SpineData, SpineDataLoader.SpineDataLoaderParameter> {
	private SkeletonData skeletonData;

	public SpineDataLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	/** Without a parameter the atlas is the .atlas file beside the .json. */
	private String atlasFile(String fileName, SpineDataLoaderParameter parameter) {
		if (parameter != null && parameter.atlasFile != null) {
			return parameter.atlasFile;
		}
		return fileName.substring(0, fileName.lastIndexOf('.')) + ".atlas";
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SpineDataLoaderParameter parameter) {
		Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
		dependencies.add(new AssetDescriptor<TextureAtlas>(atlasFile(fileName, parameter), TextureAtlas.class,
				new TextureAtlasLoader.TextureAtlasParameter(false)));
		return dependencies;
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, SpineDataLoaderParameter parameter) {
		TextureAtlas atlas = manager.get(atlasFile(fileName, parameter), TextureAtlas.class);
		skeletonData = new SkeletonJson(atlas).readSkeletonData(file);
	}

	@Override
	public SpineData loadSync(AssetManager manager, String fileName, FileHandle file, SpineDataLoaderParameter parameter) {
		SpineData data = new SpineData(skeletonData);
		skeletonData = null;
		return data;
	}

	public static class SpineDataLoaderParameter extends AssetLoaderParameters<SpineData> {
		public String atlasFile;
	}
}
