/*
 * A static registry mapping event type numbers to lists of GEvent listeners, shared by all
 * callers. addEvent files a listener under its type. notice passes a payload to each listener for
 * that id, then frees the payload whether or not any listener existed. clear returns all listeners
 * to their pools and empties the map.
 */
package com.selrelio.gameLogic.act.event;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;

/**
 * @Description: 事件工具 <br/>模块之间的通信统一使用本类操作
 * 
 */
public class GEvents {
	/**
	 *事件列表
	 */
	private static ObjectMap<Integer,Array<GEvent>> event = new ObjectMap<Integer,Array<GEvent>>();
	
	/**
	 * @Description: 注册GEvent
	 * @param e	要注册的GEvent
	 */
	public static void addEvent(GEvent e) {
		if(e==null) {
			return;
		}
		int type = e.getType();
		Array ar = event.get(type);
		if(ar==null) {
			// A type seen for the first time gets a new list with initial capacity 2.
			ar = new Array(2);
			event.put(type, ar);
		}
		ar.add(e);
	}
	
	/**
	 * @Description: 清除所有的GEvent
	 */
	public static void clear() {
		ObjectMap.Entries<Integer, Array<GEvent>> arr = event.iterator();
		for(ObjectMap.Entry<Integer, Array<GEvent>> e:arr) {
			// Pools.freeAll returns each listener to the pool of its class before the list is
			// emptied.
			Pools.freeAll(e.value);
			e.value.clear();
		}
		event.clear();
	}
	
	/**
	 * @Description: GEventData 操作<br/>单独使用的方法，处理完成后回收数据
	 * @param eventId	要处理的事件
	 * @param data	事件的参数
	 */
	public static void notice(int eventId, GEventData data) {
		if(data==null) {
			return;
		}
		Array<GEvent> a = event.get(eventId);
		if(a==null) {
			data.free();//回收没有被使用的数据
			return;
		}
		for(GEvent e:a) {
			if(eventId==e.getType()) {
				e.notice(eventId, data);
			}
		}
		// The payload is freed right after dispatch, so a callback must not keep it beyond
		// execute.
		data.free();		//用完回收
	}
	
	/**
	 * @Description: GEventData 操作<br/>清空并通知<br/>
	 * @param map
	 */
	public static void notice(ObjectMap<Integer,GEventData> map) {
		if(map==null || map.size==0) {
			return;
		}
		ObjectMap.Entries<Integer, GEventData> ar = map.iterator();
		for(ObjectMap.Entry<Integer,GEventData>e:ar) {
			int k = e.key;
			GEventData data = e.value;
			notice(k,data);
		}
		// Each payload has already been freed by notice, so the map is emptied rather than reused.
		map.clear();
	}
}
