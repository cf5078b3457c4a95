/*
 * Pairs view and presenter interfaces for the book, role, skill and lock screens. Each presenter
 * extends IPresenter typed on its view, and each view extends IUI.
 */
package com.selrelio.gameLogic.ui.mvp;

import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.LockData;
import com.selrelio.gameLogic.data.SkillData;

/**
 * 约束
 */
public interface Contract {

	public interface IBookView extends IUI {
		void upExp(int exp, int max);
		/**
		 * Receives the old and new levels, the gains in HP, attack and defence, and fighting
		 * before and after, as computed by BookPersenter.
		 */
		void up(int oldLv, int lv, int offestHP, int offestAttack, int offestDefence, int oldFighting, int newFigting);
		void buyDiamond(int index);
		void onShowBook(int index, ExpBook book);
		void upLevel(int lv);
	}

	public interface IBookPersenter extends IPresenter<IBookView> {
		void use(int index, int indexBook);
		void initBook(int index);
	}

	public interface IRoleView extends IUI {
		void onShowView(AlienData alienData);
	}

	public interface IRolePresenter extends IPresenter<IRoleView> {
		void up(int index);
		void oneKeyUp(int index);
		void transform(int index);
		void skillUp(int index);
	}

	public interface ISkillView extends IRoleView {
		void onShowSkill(int skillIndex, SkillData skill, int lv);
		void upSuccess();
	}

	public interface ISkillPresenter extends IPresenter<ISkillView> {
		void up(int alienIndex, int skillIndex);
		void show(int alienIndex, int skillIndex);
		void transform(int alienIndex);
	}

	public interface ILockView extends IUI {
		void onUpdateView(LockData lock);
		/**
		 * LockPresenter passes the grid and index read after charging, plus a flag that is set
		 * when a grid unlocked or the charged grid differs from the tapped one.
		 */
		void onCurrentSpot(int grid, int index, LockData lock, boolean unlocked);
		void onCreateView(LockData lock);
		void unLock(int grid, LockData lock);
	}

	public interface ILockPersenter extends IPresenter<ILockView> {
		void charged(int grid);
		void updateView();
	}
	
}
