package com.sg.brironor.pay;

/** Stand-in for the maker's ad result callback. */
public interface UnityAdCallback {
	void click();

	void close();

	void completed();

	void failed(String msg);
}
