package com.sg.brironor.pay;

/** Stand-in for the maker's pay result callback. */
public interface UnityPayCallback {
	void paySuccess(int id);

	void payFail(int id, String error);

	void payCancel(int id);
}
