package com.selrelio.core.message;

/**
 * The outcome of a pay request, reported back to the game on its own thread.
 */
public interface NoticeInterface {
	void sendSuccess();

	void sendFail();

	void sendCancel();

	/** Does nothing on each outcome; subclasses override the ones they handle. */
	class NoticeAdapter implements NoticeInterface {
		@Override
		public void sendSuccess() {
		}

		@Override
		public void sendFail() {
		}

		@Override
		public void sendCancel() {
		}
	}
}
