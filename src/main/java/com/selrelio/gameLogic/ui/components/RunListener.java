package com.selrelio.gameLogic.ui.components;

/**
 * Told when a show-or-hide run starts, when it ends, and when it is toggled.
 */
public interface RunListener {

	void startOver();

	void endOver();

	void onAndOff();
}
