package com.sg.brironor.pay;

/** Stand-in for the maker's exit callback. */
public interface UnityExitCallback {
	void exit();

	void cancel();
}
