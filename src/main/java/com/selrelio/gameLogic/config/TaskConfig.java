/*
 * Describes a set of tasks, each covering some chapters and indexes and carrying reward amounts.
 * getTask finds the first task that covers a chapter and index, and getData turns that task's
 * positive reward amounts into DefaultData entries.
 */
package com.selrelio.gameLogic.config;

import com.badlogic.gdx.utils.Array;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.data.SelectInfo;

public class TaskConfig {

	public static class Task {
		public Array<Integer> chapters;
		public Array<Integer> indexs ;
		public Array<Integer> golds ;
		public int diamond;
		public int consumeX;
		public int expBook;

		public Task() {
			chapters = new Array<Integer>(7);
			indexs = new Array<Integer>(7);
			golds = new Array<Integer>(2);
		}

		/**
		 * Chapters and indexes are checked separately, so a task matches every pairing: chapters
		 * [1,2] with indexs [3] matches (1,3) and (2,3).
		 */
		public boolean contains(int chapter, int index) {
			return chapters.contains(chapter, true)
					&& indexs.contains(index, true);
		}
		
		public Array<DefaultData> getData(){
			Array<DefaultData> arr = new Array<DefaultData>(2);
			// Each positive gold value gives its own entry with what 0; null values, left by
			// numbers that failed to parse, are skipped.
			if(golds.size > 0){
				for(int i = 0 ; i < golds.size ; i++){
					Integer value = golds.get(i);
					if(value != null && value > 0){
						DefaultData d = DefaultData.obtain();
						d.what = 0;
						d.intValue = value;
						arr.add(d);
					}
				}
			}
			// Diamond, consumeX and expBook each give at most one entry, with what 1, 2 and 3, and
			// only when the amount is above 0.
			if(diamond > 0){
				DefaultData d = DefaultData.obtain();
				d.what = 1;
				d.intValue = diamond;
				arr.add(d);
			}
			if(consumeX > 0){
				DefaultData d = DefaultData.obtain();
				d.what = 2;
				d.intValue = consumeX;
				arr.add(d);
			}
			if(expBook > 0){
				DefaultData d = DefaultData.obtain();
				d.what = 3;
				d.intValue = expBook;
				arr.add(d);
			}
			return arr;
		}

		@Override
		public String toString() {
			return "Task [chapters=" + chapters + ", indexs=" + indexs
					+ ", gold=" + golds + ", diamond=" + diamond
					+ ", consumeX=" + consumeX + ", expBook=" + expBook + "]\n";
		}

	}

	public int id;
	public String name;

	public String tip;
	public Array<Task> tasks = new Array<Task>();

	public Task getTask(int rank) {
		int chapter = SelectInfo.rankToChapter(rank);
		int index = SelectInfo.rankToChild(rank);
		// One is added to each part before it is matched against the chapter and index values of
		// the tasks.
		return getTask(chapter + 1, index + 1);
	}

	public Task getTask(int chapter, int index) {
		for (int i = 0; i < tasks.size; i++) {
			Task t = tasks.get(i);
			if (t.contains(chapter, index)) {
				return t;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return "TaskConfig [id=" + id + ", name=" + name + ", tip=" + tip
				+ ", tasks=" + tasks + "]";
	}

}
