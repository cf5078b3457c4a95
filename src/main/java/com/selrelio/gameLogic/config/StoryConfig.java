/*
 * Holds one chapter and index entry with its stories keyed by type; each story holds its items
 * keyed by item id.
 */
package com.selrelio.gameLogic.config;

import com.badlogic.gdx.utils.ObjectMap;

public class StoryConfig {
	public static class StoryItem {
		public int id;
		public int nextId;
		public int image;
		public String location;
		public String text;

		@Override
		public String toString() {
			return "StoryItem [id=" + id + ", nextId=" + nextId + ", image="
					+ image + ", location=" + location + ", text=" + text + "]";
		}

	}

	public static class Story {
		String type;
		ObjectMap<Integer, StoryItem> items = new ObjectMap<Integer, StoryItem>(4);

		public StoryItem getItem(int id) {
			return items.get(id);
		}
		
	}

	int chapter;
	int index;
	ObjectMap<String, Story> stroy = new ObjectMap<String, Story>(3);
	int rank;
	
	public Story getStory(String type){
		return stroy.get(type);
	}
	
	/**
	 * Must run after chapter and index are set; chapter 2 with index 3 gives (2-1)*7+3 = 10.
	 */
	void setRank(){
		rank = (chapter-1)*7+index;
	}
}
