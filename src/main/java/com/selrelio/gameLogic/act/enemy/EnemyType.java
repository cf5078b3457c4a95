package com.selrelio.gameLogic.act.enemy;

/**
 * 敌人的种类 
 *
 */
public enum EnemyType {
	small(0),		//小怪
	medium(1),		//中怪
	boss(2),		//BOSS
	;
	private int typeId;
	
	private EnemyType(int id) {
		this.typeId = id;
	}
	
	/**
	 * 通过传入类型ID返回EnemyType实例
	 * @param id
	 * @return
	 */
	public static EnemyType get(int id){
		EnemyType result = null;
		for(EnemyType et : EnemyType.values()){
			if(id == et.typeId){
				result = et;
				break;
			}
		}
		if(result == null)
			throw new IllegalArgumentException("enemy type id [" + id + "] not exist");
		return result; 
	}
	
	public boolean equal(int id){
		return typeId == id;
	}
	
	public int getTypeId() {
		return typeId;
	}
}
