package com.selrelio.gameLogic.ui.mvp;

/**
 * View driven by a presenter.
 */
public interface IUI {

	void create();

	void show();

	void visible(boolean visible);
}
