/*
 * Presenter for the experience-book screen. It reads alien and book data from GameData, applies a
 * book's experience to an alien and pushes the results to IBookView. init must run first, because
 * it stores the view that every other method uses. Both use and useAD save wealth and game data
 * after applying a book.
 */
package com.selrelio.gameLogic.ui.mvp;

import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.Tools;

public class BookPersenter implements Contract.IBookPersenter {

	private Contract.IBookView	bookView;

	@Override
	public void init(Contract.IBookView bookView) {
		this.bookView = bookView;
		this.bookView.create();
	}
	
	@Override
	public void initBook(int index) {
		for (int i = 0; i < 3; i++)
			this.bookView.onShowBook(i, GameData.getExpBooks().get(i));
		AlienData alien = GameData.getAlienData(index);
		int exp = alien.getExp();
		int maxExp = alien.getNextExp();
		bookView.upLevel(alien.getLevel());
		bookView.upExp(exp, maxExp);
	}

	@Override
	public void remove() {}
	
	@Override
	public void use(int index, int indexBook) {
		AlienData alien = GameData.getAlienData(index);
		if (alien.isMaxLevel()) {
			GameAssist.tip(Tools.getImage(503), 424, 160);
			return;
		}
		ExpBook book = GameData.getExpBooks().get(indexBook);
		int num = book.getNumber();
		int bookPrice = book.getBuyDiamond();
		int bookExp = book.getExp();
		int diamond = GameData.getDiamond();
		if (num <= 0 && bookPrice > diamond) {
			if (GMessage.isNosdk()) {
				GameAssist.tip("钻石不足", 424, 160);
			} else {
				bookView.buyDiamond(indexBook);
			}
			return;
		}
		// Stats are captured before addExp so that the level-up view can show the gains.
		int oldLv = alien.getLevel();
		int oldHP = alien.getHp();
		int oldAttack = alien.getAttack();
		int oldDefence = alien.getDefence();
		int oldFighting = alien.getFighting();
		if (num <= 0) {
			alien.addExp(bookExp);
			WealthGroup.getWealthGroup().addDiamondNum(-bookPrice);
		}else {
			alien.addExp(bookExp);
			book.setNumber(--num);
			bookView.onShowBook(indexBook, book);
		}
		// Only when alien.isUp() is true after addExp are the stat differences and the new level
		// sent to the view.
		boolean up = alien.isUp();
		int lv = alien.getLevel();
		int exp = alien.getExp();
		int maxExp = alien.getNextExp();
		bookView.upExp(exp, maxExp);
		GSound.playSound(64);
		if (up) {
			int newHP = alien.getHp();
			int newAttack = alien.getAttack();
			int newDefence = alien.getDefence();
			int newFigting = alien.getFighting();
			int offestHP = newHP - oldHP;
			int offestAttack = newAttack - oldAttack;
			int offestDefence = newDefence - oldDefence;
			bookView.up(oldLv, lv, offestHP, offestAttack, offestDefence, oldFighting, newFigting);
			bookView.upLevel(lv);
		}
		GameData.writeWealth();
		GameData.writeData();
	}

	/**
	 * Applies the book's experience like use, but without checking or deducting the book count or
	 * diamonds.
	 */
	public void useAD(int index, int indexBook) {
		AlienData alien = GameData.getAlienData(index);
		if (alien.isMaxLevel()) {
			GameAssist.tip(Tools.getImage(503), 424, 160);
			return;
		}
		ExpBook book = GameData.getExpBooks().get(indexBook);
		int num = book.getNumber();
		int bookPrice = book.getBuyDiamond();
		int bookExp = book.getExp();
		int diamond = GameData.getDiamond();
		int oldLv = alien.getLevel();
		int oldHP = alien.getHp();
		int oldAttack = alien.getAttack();
		int oldDefence = alien.getDefence();
		int oldFighting = alien.getFighting();
		alien.addExp(bookExp);
		boolean up = alien.isUp();
		int lv = alien.getLevel();
		int exp = alien.getExp();
		int maxExp = alien.getNextExp();
		bookView.upExp(exp, maxExp);
		GSound.playSound(64);
		if (up) {
			int newHP = alien.getHp();
			int newAttack = alien.getAttack();
			int newDefence = alien.getDefence();
			int newFigting = alien.getFighting();
			int offestHP = newHP - oldHP;
			int offestAttack = newAttack - oldAttack;
			int offestDefence = newDefence - oldDefence;
			bookView.up(oldLv, lv, offestHP, offestAttack, offestDefence, oldFighting, newFigting);
			bookView.upLevel(lv);
		}
		GameData.writeWealth();
		GameData.writeData();
	}

}
