/*
 * Loads named action scripts from a JSON file and builds libGDX action trees from them. Each
 * event's script lines have parameter overrides applied from its "info" field and are stored by
 * event ID. getAction parses the stored lines recursively, nesting sequences, parallels and
 * repeats, and turns each plain line into a single action through GActionList. A single static
 * cursor tracks the current line, so parses must run one at a time.
 */
package com.selrelio.core.action;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.AssetManger.GRes;
import com.selrelio.core.util.GTools;

public class GActionScript {

	/**
	 * Shared by every instance and by the static getAction. Each top-level parse resets it, and
	 * nested calls advance it past the lines they consume.
	 */
	private static int curLine = 0;
	private ObjectMap<String, ActionScript> actionTable = new ObjectMap<String, ActionScript>();

	public GActionScript(FileHandle fileHandle) {
		loadFromJson(fileHandle);
	}

	public GActionScript(String fileName) {
		loadFromJson(GRes.getActionPath(fileName));
	}

	public static Action getAction(String[] branch) {
		if (branch == null) {
			return null;
		}
		return parseOrder(branch, Integer.MIN_VALUE);
	}

	/**
	 * The JSON needs an "event" array whose entries have eventID, name, info and a script array of
	 * lines. A repeated eventID replaces the earlier entry.
	 */
	private void initData(String data) {
		JsonValue jsonData = new JsonReader().parse(data).get("event");
		for (int i = 0; i < jsonData.size; i++) {

			JsonValue line = jsonData.get(i);
			Array<String> tempArray = new Array<String>();
			String eventID = line.getString("eventID");
			String eventName = line.getString("name");
			String eventInfo = line.getString("info");
			tempArray.add(eventID);
			tempArray.add(eventName);
			tempArray.add(eventInfo);

			String[] script = GTools.jsonValueToStringArray(line.get("script"));
			// info holds key=value pairs separated by commas. Each key is replaced by its value in
			// the argument field of every script line.
			String[] overrideString = GTools.splitString(eventInfo, ",");
			if (overrideString != null) { // 存在参数重载
				for (int j = 0; j < script.length; j++) {
					String[] orders = spliteOrder(script[j]);
					if (orders.length < 2) {
						continue;
					}
					for (int k = 0; k < overrideString.length; k++) {
						String[] info = GTools.splitString(overrideString[k], "=");
						// replaceAll treats the key as a regular expression.
						orders[1] = orders[1].replaceAll(info[0], info[1]);
					}
					// The line is rebuilt with a leading marker that spliteOrder strips again.
					// Tokens after the argument field are dropped.
					script[j] = ". " + orders[0] + " " + orders[1];
				}
			}
			String[] arrtibs = tempArray.toArray(String.class);
			ActionScript acScript = new ActionScript(arrtibs, script);
			actionTable.put(eventID, acScript);
		}
	}

	private void loadFromJson(FileHandle eventPath) {
		initData(GRes.readTextFile(eventPath));
	}

	private void loadFromJson(String eventPath) {
		initData(GRes.readTextFile(eventPath));
	}

	/**
	 * Reads lines from curLine until a closing keyword ends the current block. loop, { and sync
	 * each recurse into a nested block; passing Integer.MIN_VALUE marks a top-level call.
	 */
	private static Action parseOrder(String[] script, int loop) {
		if (loop == Integer.MIN_VALUE) {
			curLine = 0;
		}
		Array<Action> array = new Array<>();
		while (curLine < script.length) {
			String[] order = spliteOrder(script[curLine]);
			if (order[0].equals("loop") || order[0].equals("{") || order[0].equals("sync")) {
				curLine++;
				int curLoop;
				if (order[0].equals("loop")) {
					try {
						curLoop = Integer.parseInt(order[1]);
					} catch (NumberFormatException e) {
						// A non-numeric count is treated as a boolean: true gives -1, which libGDX
						// treats as repeat forever, and false gives 1.
						curLoop = Boolean.parseBoolean(order[1]) ? -1 : 1;
					}
				} else {
					curLoop = 0;
				}
				array.add(parseOrder(script, curLoop));
				continue;
			} else if (order[0].equals("endLoop") || order[0].equals("}") || order[0].equals("endSync")) {
				curLine++;
				if (order[0].equals("endLoop")) { // 循环
					return Actions.repeat(loop, Actions.sequence(array.toArray(Action.class)));
				} else if (order[0].equals("}")) { // 串行
					return Actions.sequence(array.toArray(Action.class));
				} else { // 并行
					return Actions.parallel(array.toArray(Action.class));
				}
			}
			curLine++;
			Action action = GActionList.parseAction(order);
			if (action != null) {
				array.add(action);
			}
		}
		// Reached when the lines run out without a closing keyword, which is the normal end of a
		// top-level script.
		return Actions.sequence(array.toArray(Action.class));
	}

	public static String[] spliteOrder(String message) {
		// The first character of each line is a marker and is dropped. The rest is split on spaces
		// into the command name and its arguments.
		String order = message.substring(1, message.length()).trim();
		return GTools.splitString(order, " ");
	}

	public Action getAction(String eventID) {
		ActionScript ms = actionTable.get(eventID);
		if (ms != null) {
			// Unknown IDs give null.
			return parseOrder(ms.orders, Integer.MIN_VALUE);
		}
		return null;
	}

	public int getSize() {
		return actionTable.size;
	}

	/**
	 * attribs holds eventID, name and info in that order.
	 */
	class ActionScript {
		/** 事件属性 */
		String[] attribs;
		/** 动作脚本指令 */
		String[] orders;

		public ActionScript(String[] attribs, String[] orders) {
			super();
			this.attribs = attribs;
			this.orders = orders;
		}
	}
}
