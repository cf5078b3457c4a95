/*
 * Holds one listener: an event type number plus a callback, taken from and given back to a libGDX
 * pool. event(type) obtains an instance and tags it with the type. notice runs the callback only
 * when the data is non-null and the id equals that type. free returns the object to its recorded
 * pool and forgets the pool, or only resets it when it has none.
 */
package com.selrelio.gameLogic.act.event;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/**
 * @Description: 事件处理器<br/>维护一个或多个事件对应的事件处理器(消息处理器)
 * 
 */
public class GEvent implements Pool.Poolable {
	/**事件类型 默认状态下为-1*/
	private int type = -1;
	/**回调函数*/
	private Execute execute;
	
	public void setExecute(Execute execute) {
		this.execute = execute;
	}

	private Pool<GEvent> pool;
	
	public Pool<GEvent> getPool() {
		return pool;
	}

	public void setPool(Pool<GEvent> pool) {
		this.pool = pool;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	private GEvent() {
		super();
	}
	
	/**
	 * @param type 事件类型
	 * @return 根据类型返回一个事件处理器对象
	 */
	public static GEvent event(int type) {
		GEvent event = obtain();
		event.setType(type);
		return event;
	}
	
	public static  GEvent obtain() {
		// Pools.get keeps at most 20 free GEvent objects; storing the pool lets free() return the
		// object to it.
		Pool p = Pools.get(GEvent.class,20);
		GEvent event = (GEvent) p.obtain();
		event.setPool(p);
		return event;
	}

	public void free() {
		// Clearing pool after freeing means a second free only resets instead of pooling the
		// object twice.
		if(pool == null) {
			this.reset();
		}else {
			pool.free(this);
			pool = null;
		}
	}
	public Execute getExecute() {
		return execute;
	}

	public interface Execute<T extends GEventData>{
		public void execute(T object);
	}
	
	/**
	 * @Description: 执行当前事件对应的事件处理器(消息处理器)
	 * @param eventId	事件类型/ID 开发者使用时最好定义为正数
	 * @param data	事件参数
	 */
	public <T extends GEventData>void notice(int eventId,T data) {
		if(data==null) {
			return;
		}
		if(!(type==eventId)) {
			return;
		}
		if(this.execute!=null) {
			this.execute.execute(data);
		}
	}

	@Override
	public void reset() {
		this.execute = null;
		this.type = -1;
	}
	
}
