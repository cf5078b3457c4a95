/*
 * Base for pooled event payloads; eventData obtains the requested subclass from a pool retaining
 * up to 30 free objects.
 */
package com.selrelio.gameLogic.act.event;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/**
 * @Description: 事件数据<br/>每个事件对应一个数据对象
 * 
 */
public abstract class GEventData implements Pool.Poolable{
	
	private Pool pool;
	
	public static <T extends GEventData>T eventData(Class<T> classType){
		Pool<T> p = Pools.get(classType,30);
		T ed = p.obtain();
		ed.setPool(p);
		return ed;
	}
	

	public Pool getPool() {
		return pool;
	}

	public void setPool(Pool pool) {
		this.pool = pool;
	}

	/**
	 * @Description: 回收当前对象
	 */
	public void free() {
		// With no recorded pool it only resets; clearing pool makes a second free reset instead of
		// pooling twice.
		if(pool==null) {
			this.reset();
		} else {
			pool.free(this);
			pool=null;
		}
	}

	@Override
	public void reset() {
		
	}
	
}
