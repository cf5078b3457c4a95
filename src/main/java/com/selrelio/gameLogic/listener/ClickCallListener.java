package com.selrelio.gameLogic.listener;

/** Told which item was chosen. */
public interface ClickCallListener<T> {
	void clicked(T t);
}
