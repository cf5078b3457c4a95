/*
 * Base for the config readers: each load method parses its source into an XML root, passes it to
 * the subclass's read and returns this reader. If parsing or reading throws, it logs the exception
 * and returns null. Subclasses add entries to their own maps, so a second load adds to what was
 * read before.
 */
package com.selrelio.gameLogic.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;
import com.selrelio.AssetManger.GAssetsManager;

import java.io.InputStream;

public abstract class GXmlReader extends XmlReader{
	
	abstract public void read(Element root) throws Exception;
	
	
	public GXmlReader load(FileHandle fileHandle){
		Element root;
		try {
			root = this.parse(fileHandle);
			read(root);
			return this;
		} catch (Exception e) {
			Gdx.app.debug("GDX", "GXmlReader.load()" + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}
	
	public GXmlReader load(String path){
		Element root;
		try {
			// The path goes through the shared resolver of GAssetsManager instead of being used as
			// a file path directly.
			FileHandle fileHandle = GAssetsManager.reolver.resolve(path);
			root = parse(fileHandle);
			read(root);
			return this;
		} catch (Exception e) {
			Gdx.app.debug("GDX", "GXmlReader.load() " + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}
	
	public GXmlReader loadAsAsset(String url){
		Element root;
		try {
			root = parse(getStream(url));
			read(root);
			return this;
		} catch (Exception e) {
			// Unlike the other load methods, this one logs only the message, without a stack
			// trace.
			Gdx.app.debug("GDX", "GXmlReader.loadAsAsset()" + e.getMessage());
		}
		return null;
	}
	
	public GXmlReader loadAsString(String xmlString){
		Element root;
		try{
			root = parse(xmlString);
			read(root);
			return this;
		} catch (Exception e) {
			Gdx.app.debug("GDX", "GXmlReader.loadAsString()" + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}
	public static InputStream getStream(String path){
		// The path must be non-empty, or charAt throws. The leading slash makes
		// getResourceAsStream resolve from the classpath root rather than from the package of
		// GXmlReader.
		if(path.charAt(0) != '/'){
			path = "/" + path;
		}
		Class<?> clazz = GXmlReader.class;
		return clazz.getResourceAsStream(path);
	}
}
