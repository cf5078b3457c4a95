package com.selrelio.gameLogic.ad;

/**
 * Result of an ad request.
 */
public interface ADNoticeInterface {

	void sendSuccess();

	void sendFail();

	void sendCancel();
}
