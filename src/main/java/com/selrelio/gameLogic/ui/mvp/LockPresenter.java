/*
 * Advances the grid and index progression in GameData's LockData. charged pays with the consume-X
 * currency and checks the balance first; chargedAD charges without that cost. After each charge
 * the view is updated, all aliens are recomputed, the change in fighting is shown as a tip, and
 * wealth and data are saved.
 */
package com.selrelio.gameLogic.ui.mvp;

import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.LockData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.LockUI;

public class LockPresenter implements Contract.ILockPersenter {

	private Contract.ILockView	view;

	@Override
	public void init(Contract.ILockView view) {
		this.view = view;
		this.view.create();
	}

	@Override
	public void updateView() {
		LockData data = GameData.getLockData();
		view.onCreateView(data);
		view.onUpdateView(data);
	}

	@Override
	public void charged(int grid) {
		boolean unlocked = false;
		LockData lockData = GameData.getLockData();
		if (lockData.isLastGrid() && lockData.isLastIndex()) {
			GameAssist.tip("已经全部充能完成", 424, 160);
			return;
		}
		int charge = lockData.getNeedX();
		int x = GameData.getConsumeX();
		if (x >= charge) {
			LockUI.getLockUI().addConsumeX(-charge);
			lockData.charged();
			// Index and grid are read after charged(), so they describe the position that
			// charged() left.
			int oldIndex = lockData.getIndex();
			int oldGrid = lockData.getGrid();
			// At the last index of a non-final grid, the next grid is unlocked through unLock and
			// setStart, and the view is told the new grid. A grid other than the tapped one also
			// sets unlocked but skips these calls.
			if (lockData.isLastIndex() && !lockData.isLastGrid())
				unlocked = true;
			if (!unlocked) {
				if (oldGrid != grid)
					unlocked = true;
			} else {
				lockData.unLock();
				lockData.setStart();
				view.unLock(lockData.getGrid(), lockData);
			}
			lockData.updateData();
			view.onCurrentSpot(oldGrid, oldIndex, lockData, unlocked);
			view.onUpdateView(lockData);
			// Fighting is read before updateAllAlien so the tip compares the old value with the
			// recomputed one.
			AlienData data = GameData.getCurrentAlien();
			int oldFighting = data.getFighting();
			GameData.updateAllAlien();
			GameAssist.tip(oldFighting, data.getFighting(), 424, 160);
			GameData.writeWealth();
			GameData.writeData();
		}else if (!PopUp.isA()) {
			MS.playMoneyBuzhu();
			if (GMessage.isNosdk())
				GameAssist.tip("光影石不足", 424, 160);
			else
				ReceiveGroup.showGif((PopUp.ShuijingBaoXiang()));
		} else 
			GameAssist.tip("光影石不足", 424, 160);
	}
	
	/**
	 * Same progression as charged, but without checking or deducting consume X.
	 */
	public void chargedAD(int grid) {
		boolean unlocked = false;
		LockData lockData = GameData.getLockData();
		if (lockData.isLastGrid() && lockData.isLastIndex()) {
			GameAssist.tip("已经全部充能完成", 424, 160);
			return;
		}
		lockData.charged();
		int index = lockData.getIndex();
		int currentGrid = lockData.getGrid();
		if (lockData.isLastIndex() && !lockData.isLastGrid())
			unlocked = true;
		if (!unlocked) {
			if (currentGrid != grid)
				unlocked = true;
		} else {
			lockData.unLock();
			lockData.setStart();
			view.unLock(lockData.getGrid(), lockData);
		}
		lockData.updateData();
		view.onCurrentSpot(currentGrid, index, lockData, unlocked);
		view.onUpdateView(lockData);
		AlienData data = GameData.getCurrentAlien();
		int oldFighting = data.getFighting();
		GameData.updateAllAlien();
		GameAssist.tip(oldFighting, data.getFighting(), 424, 160);
		GameData.writeWealth();
		GameData.writeData();
	}
	
	@Override
	public void remove() {}
	
}
