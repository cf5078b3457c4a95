package com.sg.brironor.pay;

/** Stand-in for the maker's init callback. */
public interface UnityInitCallback {
	void success();

	void fail(String msg);
}
