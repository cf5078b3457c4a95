/*
 * Reads tasks elements into TaskConfig objects keyed by id, each with its task elements in
 * document order. The chapter, index and gold attributes are comma-separated lists that strToInt
 * turns into Integer arrays; the other rewards are single numbers that default to 0.
 */
package com.selrelio.gameLogic.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Arrays;

public class TaskXmlReader extends GXmlReader {

	private ObjectMap<Integer, TaskConfig> configs = new ObjectMap<Integer, TaskConfig>(
			3);

	private TaskConfig creatConfig(Element element) {
		TaskConfig t = new TaskConfig();
		t.id = element.getIntAttribute("id", 0);
		for (Element chid : element.getChildrenByName("task")) {
			TaskConfig.Task task = createTask(chid);
			t.tasks.add(task);
		}
		return t;
	}

	private Integer[] strToInt(String[] str) {
		if (str == null || str.length == 0) {
			Gdx.app.error("GDX", "TaskXmlReader.strToInt() str is null or leng is 0");
			return new Integer[0];
		}
		// An element that fails to parse is logged and stays null, so the array keeps its length:
		// "1,x,3" gives {1, null, 3}.
		Integer[] last = new Integer[str.length];
		for (int i = 0; i < str.length; i++) {
			try {
				last[i] = Integer.parseInt(str[i]);
			} catch (Exception e) {
				Gdx.app.error("GDX", "TaskXmlReader.strToInt() array index is " + i + ":" + Arrays.toString(str));
			}
		}
		return last;
	}

	protected TaskConfig.Task createTask(Element element) {
		TaskConfig.Task t = new TaskConfig.Task();
		// A missing attribute defaults to "0", which gives the single value 0.
		String[] str = element.getAttribute("chapter", "0").split(",");
		t.chapters.addAll(strToInt(str));
		str = element.getAttribute("index", "0").split(",");
		t.indexs.addAll(strToInt(str));
		str = element.getAttribute("gold", "0").split(",");
		t.golds.addAll(strToInt(str));
		t.diamond = element.getIntAttribute("diamond", 0);
		t.consumeX = element.getIntAttribute("consumeX", 0);
		t.expBook = element.getIntAttribute("expBook", 0);
		return t;
	}

	public ObjectMap<Integer, TaskConfig> getConfigs() {
		return configs;
	}

	@Override
	public void read(Element element) throws Exception {
		for (Element id : element.getChildrenByName("tasks")) {
			TaskConfig t = creatConfig(id);
			// A later tasks element with the same id replaces the earlier one.
			configs.put(t.id, t);
		}
	}

	public void setConfigs(ObjectMap<Integer, TaskConfig> configs) {
		this.configs = configs;
	}
}
