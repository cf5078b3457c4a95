/*
 * Plain bundle of amounts: gold, diamonds, consumeX and counts of three exp book kinds. Each
 * constructor fills its leading fields and leaves the rest at 0; for example, the four-argument
 * form sets expBookC but leaves expBookA and expBookB at 0.
 */
package com.selrelio.gameLogic.data;

public class Goods {

	public int gold;
	public int diamond;
	public int consumeX;
	public int expBookA;
	public int expBookB;
	public int expBookC;

	public Goods() {

	}

	public Goods(int gold, int diamond, int consumeX) {
		super();
		this.gold = gold;
		this.diamond = diamond;
		this.consumeX = consumeX;
	}

	public Goods(int gold, int diamond, int consumeX, int expBookC) {
		super();
		this.gold = gold;
		this.diamond = diamond;
		this.consumeX = consumeX;
		this.expBookC = expBookC;
	}

	public Goods(int gold, int diamond, int consumeX, int expBookA,
			int expBookB, int expBookC) {
		super();
		this.gold = gold;
		this.diamond = diamond;
		this.consumeX = consumeX;
		this.expBookA = expBookA;
		this.expBookB = expBookB;
		this.expBookC = expBookC;
	}

}
