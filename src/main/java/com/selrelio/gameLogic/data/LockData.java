/*
 * Tracks lock progress as a grid and an index within it and sums the stat bonuses unlocked so far.
 * Setters clamp their value and mark the totals as stale. updateData then rebuilds the totals from
 * the LockWuling and LockExtra tables set through setLockItems and setLockExtras, along with the
 * consumeX cost of the next item. Only grid and index are persisted; update starts out stale, so
 * the first updateData after construction always recomputes.
 */
package com.selrelio.gameLogic.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.gameLogic.constant.AttriEnum;
import com.sg.client.entity.LockExtra;
import com.sg.client.entity.LockWuling;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LockData implements Record {

	/**
	 * Upper bounds for the index and the grid; START (-1) means no item of the current grid is
	 * charged yet.
	 */
	public static final int LENG_INDEX = 6;
	public static final int START = -1;
	public static final int LENG_GRID = 4;

	private int index = START;
	private int grid;

	private int needX;

	private ObjectMap<Integer, ObjectMap<Integer, LockWuling>> lockItems = new ObjectMap<Integer, ObjectMap<Integer, LockWuling>>(
			5);
	private ObjectMap<Integer, Array<LockExtra>> lockExtras = new ObjectMap<Integer, Array<LockExtra>>(
			5);
	private int tempHp = 0;
	private int tempAttack = 0;
	private int tempDefence = 0;
	private int tempCrit = 0;
	private int tempSpeed = 0;
	private int tempHurtReduce = 0;

	private int hp;
	private int attack;
	private int defence;
	private int crit;
	private int speed;
	private int hurtReduce;

	/**
	 * update is a bitmask, and bit updateFlag set means the totals are stale.
	 */
	private final int updateFlag = 1;
	private final int cleanFlag = 0;

	private int update = updateFlag;

	private void clearTemp() {
		tempHp = cleanFlag;
		tempAttack = cleanFlag;
		tempDefence = cleanFlag;
		tempCrit = cleanFlag;
		tempSpeed = cleanFlag;
		tempHurtReduce = cleanFlag;
	}

	/**
	 * Adds value to the matching running total; an attribute outside the six handled cases is only
	 * logged and adds nothing.
	 */
	private void handle(int attribute, int value) {
		switch (AttriEnum.get(attribute)) {
		case hp:
			tempHp += value;
			break;
		case attack:
			tempAttack += value;
			break;
		case defence:
			tempDefence += value;
			break;
		case crit:
			tempCrit += value;
			break;
		case speed:
			tempSpeed += value;
			break;
		case hurtReduce:
			tempHurtReduce += value;
			break;
		default:
			Gdx.app.debug("GDX", "LockData.handle() attribute " + attribute
					+ " not exist");
			break;
		}
	}

	private void haveUpdate() {
		update |= updateFlag;
	}

	private boolean isUpdate() {
		return (update & updateFlag) != cleanFlag;
	}

	private void tempToAll() {
		hp = tempHp;
		attack = tempAttack;
		defence = tempDefence;
		crit = tempCrit;
		speed = tempSpeed;
		hurtReduce = tempHurtReduce;
	}

	/**
	 * Advances one item, and setIndex keeps it at LENG_INDEX, so charging at index 6 leaves 6.
	 */
	public void charged() {
		setIndex(index + 1);
	}

	public int getAttack() {
		return attack;
	}

	public int getCrit() {
		return crit;
	}

	public int getDefence() {
		return defence;
	}

	public int getGrid() {
		return grid;
	}

	public int getHp() {
		return hp;
	}

	public int getHurtReduce() {
		return hurtReduce;
	}

	public int getIndex() {
		return index;
	}

	public Array<LockExtra> getLockExtra(int alineId) {
		return lockExtras.get(alineId);
	}

	public LockWuling getLockWuling(int alineId, int index) {
		return lockItems.get(alineId).get(index);
	}

	public int getNeedX() {
		return needX;
	}

	public int getSpeed() {
		return speed;
	}

	public boolean isLastGrid() {
		return grid == LENG_GRID;
	}

	public boolean isLastIndex() {
		return index == LENG_INDEX;
	}

	public boolean isStart() {
		return index == START;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		grid = in.readInt();
		index = in.readInt();
	}

	public void setGrid(int grid) {
		// Caps the value only from above: setGrid(7) stores 4.
		this.grid = Math.min(grid, LENG_GRID);
		haveUpdate();
	}

	public void setIndex(int index) {
		// Caps the value only from above: setIndex(9) stores 6, while setStart stores -1.
		this.index = Math.min(index, LENG_INDEX);
		haveUpdate();
	}

	public void setLockExtras(ObjectMap<Integer, Array<LockExtra>> lockExtras) {
		this.lockExtras = lockExtras;
	}

	public void setLockItems(
			ObjectMap<Integer, ObjectMap<Integer, LockWuling>> lockItems) {
		this.lockItems = lockItems;
	}

	public void setStart() {
		setIndex(START);
	}

	public void unLock() {
		setGrid(grid + 1);
	}

	@Override
	public void updateData() {
		if (isUpdate()) {

			clearTemp();

			// Earlier grids count all their items plus their extras, and the current grid counts
			// items 0 to index. For example, grid 1 and index 2 sum every item and extra of grid 0
			// and items 0 to 2 of grid 1; with index -1, the current grid adds nothing.
			for (int curGrid = 0; curGrid <= grid; curGrid++) {
				ObjectMap<Integer, LockWuling> items = lockItems.get(curGrid);
				int curIndex = curGrid != grid ? items.size - 1 : index;
				for (int i = 0; i <= curIndex; i++) {
					LockWuling item = items.get(i);
					handle(item.getAttribute(), item.getValue());
				}
				// A grid's extras count once it is passed, or when the current grid is fully
				// charged at LENG_INDEX.
				if (curGrid != grid || index == LENG_INDEX) {
					Array<LockExtra> extras = lockExtras.get(curGrid);
					for (LockExtra extra : extras) {
						handle(extra.getAttribute(), extra.getValue());
					}
				}
			}
			// The cost is that of the next item in the current grid; when the lookup returns null,
			// as can happen past the last index, needX becomes 0.
			LockWuling lw = getLockWuling(grid, index + 1);
			if (lw != null) {
				needX = lw.getConsumeX();
			} else {
				needX = 0;
			}

			// The public totals change only here, so the getters keep returning the previous
			// values until the sum is complete.
			tempToAll();

			// Clears the stale bit, so later calls only log until a setter marks it again.
			update = cleanFlag;
		} else {
			Gdx.app.debug("GDX", "LockData.updateData() no update");
		}
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		// Must match read, which takes grid first and then index.
		out.writeInt(grid);
		out.writeInt(index);
	}

}
