/*
 * Analytics hooks for tasks, charges, purchases, rewards, item use, session pause and resume, and
 * account details. The nested Statistic class implements every method as empty, and the shared
 * defStatistic instance serves as the default that GMessage holds until another implementation is
 * set.
 */
package com.selrelio.core.message;

import java.util.Map;

interface IStatistic {
	/**
	 * Interface fields are implicitly static and final, so this one instance is shared by every
	 * caller that uses the default.
	 */
	public static final Statistic defStatistic = new Statistic();

	/**
	 * Each method body is empty, so any event reported through this class has no effect.
	 */
	public static class Statistic implements IStatistic {
		@Override
		public void onBegin(String taskName) {

		}

		@Override
		public void onChargeRequest(String orderId, String account,
				double orederAmount, String iapId, double currencyAmount,
				String currencyType) {

		}

		@Override
		public void onChargeSuccess(String orderId) {

		}

		@Override
		public void onCompleted(String taskName) {

		}

		@Override
		public void onEvent(String eventId, Map<String, Object> attributes) {

		}

		@Override
		public void onFailed(String taskName, String exception) {

		}

		@Override
		public void onPause() {

		}

		@Override
		public void onPurchase(String item, int number, double price) {

		}

		@Override
		public void onResume() {

		}

		@Override
		public void onReward(double coinAmount, String reason) {

		}

		@Override
		public void onUse(String item, int number) {

		}

		@Override
		public void setAccountName(String accountId) {

		}

		@Override
		public void setAccountType() {

		}

		@Override
		public void setGameServer(String gameServer) {

		}

		@Override
		public void setLevel(int level) {

		}
	}

	public void onBegin(String taskName);

	/**
	 * Takes both orederAmount and currencyAmount as doubles alongside a currencyType; the empty
	 * implementation ignores all six.
	 */
	public void onChargeRequest(String orderId, String account,
			double orederAmount, String iapId, double currencyAmount,
			String currencyType);

	public void onChargeSuccess(String orderId);

	public void onCompleted(String taskName);

	public void onEvent(String eventId, Map<String, Object> attributes);

	public void onFailed(String taskName, String exception);

	public void onPause();

	public void onPurchase(String item, int number, double price);

	public void onResume();

	public void onReward(double coinAmount, String reason);

	public void onUse(String item, int number);

	public void setAccountName(String accountId);

	/**
	 * Takes no argument, unlike setAccountName.
	 */
	public void setAccountType();

	public void setGameServer(String gameServer);

	public void setLevel(int level);
}
