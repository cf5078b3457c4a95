/*
 * Reads storys elements into StoryConfig objects keyed by their computed rank, each with its story
 * elements keyed by type and its item elements keyed by id. No attribute read here has a default,
 * so a missing chapter, index, type, id, nextId, image or location throws, and load then returns
 * null.
 */
package com.selrelio.gameLogic.config;

import com.badlogic.gdx.utils.ObjectMap;

public class StoryXmlReader extends GXmlReader {

	private ObjectMap<Integer, StoryConfig> configs = new ObjectMap<Integer, StoryConfig>();

	private StoryConfig.Story createStory(Element element) {
		StoryConfig.Story story = new StoryConfig.Story();
		story.type = element.getAttribute("type");
		for (Element chid : element.getChildrenByName("item")) {
			StoryConfig.StoryItem item = createStoryItem(chid);
			story.items.put(item.id, item);
		}
		return story;
	}

	private StoryConfig createStoryConfig(Element element) {
		StoryConfig story = new StoryConfig();
		story.chapter = element.getIntAttribute("chapter");
		story.index = element.getIntAttribute("index");
		// Rank is computed only after chapter and index are assigned, because setRank reads both.
		story.setRank();
		for (Element chid : element.getChildrenByName("story")) {
			StoryConfig.Story s = createStory(chid);
			story.stroy.put(s.type, s);
		}
		return story;
	}

	private StoryConfig.StoryItem createStoryItem(Element element) {
		StoryConfig.StoryItem item = new StoryConfig.StoryItem();
		item.id = element.getIntAttribute("id");
		item.nextId = element.getIntAttribute("nextId");
		item.image = element.getIntAttribute("image");
		item.location = element.getAttribute("location");
		item.text = element.getText();
		return item;
	}

	public ObjectMap<Integer, StoryConfig> getConfigs() {
		return configs;
	}

	@Override
	public void read(Element element) throws Exception {
		for (Element chid : element.getChildrenByName("storys")) {
			StoryConfig s = createStoryConfig(chid);
			// Two storys elements with the same rank leave only the later one.
			configs.put(s.rank, s);
		}
	}

	public void setConfigs(ObjectMap<Integer, StoryConfig> configs) {
		this.configs = configs;
	}
}
