/*
 * A pooled event payload with several loosely typed slots; reset clears every slot so a recycled
 * instance carries nothing over.
 */
package com.selrelio.gameLogic.act.event;

public class DefaultData extends GEventData{
	
	public String key;
	
	public String stringValue;
	
	public int what;
	
	public int intValue;
	
	public float floatValue;
	
	public Object obj;
	
	private DefaultData() {
		super();
	}
	
	/**
	 * Takes an instance from the shared pool, which records itself so free() can return it.
	 */
	public static DefaultData obtain() {
		return eventData(DefaultData.class);
	}

	@Override
	public void reset() {
		super.reset();
		key=null;
		stringValue=null;
		what=0;
		intValue=0;
		floatValue=0;
		obj=null;
	}
	
	@Override
	public String toString() {
		return "["+"key="+key+" stringValue="+stringValue+" intValue="+
						intValue+" floatValue="+floatValue+"obj"+obj+"]"+super.toString();
	}

}
