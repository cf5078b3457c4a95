package com.selrelio.gameLogic.ui.mvp;

/**
 * Presenter of a view V.
 */
public interface IPresenter<V> {

	void init(V view);

	void remove();
}
