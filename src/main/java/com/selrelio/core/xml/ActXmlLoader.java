/*
 * Parses a level XML file into an ActMap, either for the AssetManager or for direct calls. load
 * resolves and parses the file into root, then loadActMpa reads the map-wide numbers and calls
 * loadOutEnemy. loadOutEnemy builds each outEnemy child and calls loadEnemyData for its enemyData
 * children. Under the AssetManager, loadAsync must run first: it stores the result in the shared
 * actMap field, which loadSync then returns.
 */
package com.selrelio.core.xml;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

import com.badlogic.gdx.utils.SerializationException;

public class ActXmlLoader extends AsynchronousAssetLoader<ActMap, AssetLoaderParameters<ActMap>> {
    protected ActMap actMap;
    protected XmlReader xml = new XmlReader();
    protected XmlReader.Element root;

    /**
     * Fallbacks used when the map element omits the experience, endTime or endHp attributes; the
     * gold, X, width, height and ground values fall back to 0 instead.
     */
    private final int default_small = 10;
    private final int default_medium = 20;
    private final int default_boss = 30;
    private final int default_endTime = 120;
    private final int default_endHp = 30;

    public ActXmlLoader() {
        super(new InternalFileHandleResolver());
    }

    public ActXmlLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    private ActMap loadActMpa(XmlReader.Element mapElement) {
        ActMap actMap = new ActMap();
        actMap.width = mapElement.getFloatAttribute("width", 0);
        actMap.height = mapElement.getFloatAttribute("height", 0);
        actMap.ground = mapElement.getFloatAttribute("ground", 0);
        actMap.smallExp = mapElement.getIntAttribute("smallExp", default_small);
        actMap.mediumExp = mapElement.getIntAttribute("mediumExp", default_medium);
        actMap.bossExp = mapElement.getIntAttribute("bossExp", default_boss);
        // getInt, unlike getIntAttribute, takes the attribute if present and otherwise the text of
        // a child element of the same name, so these values may be written either way.
        actMap.smallGold = mapElement.getInt("smallGold", 0);
        actMap.mediumGold = mapElement.getInt("mediumGold", 0);
        actMap.bossGold = mapElement.getInt("bossGold", 0);
        actMap.smallX = mapElement.getInt("smallX", 0);
        actMap.mediumX = mapElement.getInt("mediumX", 0);
        actMap.bossX = mapElement.getInt("bossX", 0);
        actMap.endTime = mapElement.getFloatAttribute("endTime", default_endTime);
        actMap.endHp = mapElement.getFloatAttribute("endHp", default_endHp);

        actMap.outEnemys = loadOutEnemy(mapElement);

        return actMap;
    }

    private Array<EnemyData> loadEnemyData(XmlReader.Element enemyElement) {
        Array<XmlReader.Element> elements = enemyElement.getChildrenByName("enemyData");
        Array<EnemyData> allEnemyData = new Array<EnemyData>(elements.size);

        for (XmlReader.Element element : elements) {
            EnemyData enemyData = new EnemyData();
            // id has no default, so an enemyData without it makes the reader throw
            // GdxRuntimeException, which load does not wrap because it only catches
            // SerializationException.
            enemyData.id = element.getIntAttribute("id");
            // Omitted fields mean level 1, type 0, one enemy (number) and no stat bonuses.
            enemyData.level = element.getIntAttribute("level", 1);
            enemyData.type = element.getIntAttribute("type", 0);
            enemyData.addHp = element.getIntAttribute("addHp", 0);
            enemyData.addAttack = element.getIntAttribute("addAttack", 0);
            enemyData.addDefence = element.getIntAttribute("addDefence", 0);
            enemyData.number = element.getIntAttribute("number", 1);

            allEnemyData.add(enemyData);
        }

        return allEnemyData;
    }

    private ObjectMap<Integer, OutEnemy> loadOutEnemy(XmlReader.Element actMpaElement) {
        Array<XmlReader.Element> elements = actMpaElement.getChildrenByName("outEnemy");
        // Waves are keyed by their id attribute; a repeated id replaces the earlier wave in the
        // map.
        ObjectMap<Integer, OutEnemy> allOutEnemy = new ObjectMap<Integer, OutEnemy>(elements.size);

        for (XmlReader.Element element : elements) {
            OutEnemy outEnemy = new OutEnemy();
            outEnemy.id = element.getIntAttribute("id");
            // -1 marks a missing previous or next link.
            outEnemy.previousId = element.getIntAttribute("previousId", -1);
            outEnemy.nextId = element.getIntAttribute("nextId", -1);
            // name, like id, is required and throws when absent.
            outEnemy.name = element.getAttribute("name");
            outEnemy.startX = element.getFloatAttribute("startX", 0);
            outEnemy.leftX = element.getFloatAttribute("leftX", 0);
            outEnemy.rightX = element.getFloatAttribute("rightX", 0);
            // getBoolean also accepts a child element named both or drop, and without either the
            // value is false.
            outEnemy.both = element.getBoolean("both", false);
            outEnemy.drop = element.getBoolean("drop", false);
            outEnemy.enemyDatas = loadEnemyData(element);

            allOutEnemy.put(outEnemy.id, outEnemy);
        }

        return allOutEnemy;
    }


    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<ActMap> parameter) {
        // Returning null tells AssetManager this asset has no dependencies to load first.
        return null;
    }

    public ActMap load(String file) {
        return load(file, null);
    }

    public ActMap load(String file, AssetLoaderParameters<ActMap> parameters) {
        try {
            FileHandle handle = resolve(file);
            // root keeps the parsed tree on the loader after the call returns.
            root = xml.parse(handle);
            ActMap result = loadActMpa(root);
            return result;
        } catch (SerializationException ex) {
            // A read or parse failure surfaces as an unchecked exception naming the file.
            throw new GdxRuntimeException("Couldn't load xml '" + file + "'", ex);
        }
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<ActMap> parameter) {
        // Runs on the AssetManager's loader thread; the result waits in actMap for loadSync.
        actMap = load(fileName, parameter);
    }

    @Override
    public ActMap loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<ActMap> parameter) {
        // Returns whatever the last loadAsync stored; before any such call it is null.
        ActMap map = actMap;
        return map;
    }
}
