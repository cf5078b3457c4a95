/*
 * Declares the hooks the game calls on a platform layer: payment by id, ads and banners, login,
 * more-games and exit actions, configuration numbers, and forwarded Activity lifecycle events.
 * PayDefault, nested in the interface, implements every method with a no-op or a fixed value. A
 * concrete platform class extends it and overrides only what it supports. PayManage wraps one IPay
 * and forwards each call to it, and Pay is a small PayDefault subclass.
 */
package com.selrelio;

import android.content.Intent;

import java.util.Map;

public interface IPay {

    String channalName();

    void clearBanner();

    void delete(String string);

    void exitGame();

    boolean exitGameShow();

    int getBaoyue();

    int getBlur();

    int getBuy();

    int getDial();

    int getDialTime();

    int getGiftID();

    int getIntoSelectGift();

    int getLoadTime();

    int getMultiPag();

    int getRndGift();

    Map<String, String> getSharedPreferences();

    int getSmall();

    int getSuperBuy();

    int getValue();

    void init();

    boolean isAD();

    boolean isBestirAd();

    boolean isInGame();

    boolean isMIUI();

    boolean isNosdk();

    boolean isPopAd();

    boolean isUC();

    void loginBaidu();

    void loginGame();

    void moreGame();

    boolean moreGameShow();

    /**
     * This and the on* methods below mirror Activity callbacks; JKSX forwards them through
     * PayManage after calling the matching super method.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    void onRestart();

    void onResume();

    void onStart();

    void onStop();

    void pauseGame();

    /**
     * Receives the numeric pay id that JKSX takes from msg.arg1 of a message with code 1.
     */
    void pay(int id);

    void sendGuangGao(int ggId);

    void setGDT(int gdt);

    void showBanner(int i);

    /**
     * Abstract, yet it implements every interface method, so an empty anonymous subclass, as
     * PayManage uses, is already a complete IPay.
     */
    abstract class PayDefault implements IPay {

        public void init() {
        }

        public void pay(int price) {
        }

        public int getSmall() {
            return 0;
        }

        public int getDialTime() {
            return 0;
        }

        public void sendGuangGao(int ggId) {
        }

        public void setGDT(int gdt) {
        }

        public int getBlur() {
            return 0;
        }

        public int getBuy() {
            return 0;
        }

        public int getSuperBuy() {
            return 0;
        }

        public int getBaoyue() {
            return 0;
        }

        public int getDial() {
            return 0;
        }

        /**
         * Returns -1 rather than 0, unlike the other numeric getters in this class apart from
         * getGiftID.
         */
        public int getValue() {
            return -1;
        }

        public int getIntoSelectGift() {
            return 0;
        }

        public int getLoadTime() {
            return 0;
        }

        public int getRndGift() {
            return 0;
        }

        /**
         * Returns null, so callers must handle a missing map when no platform overrides this.
         */
        public Map<String, String> getSharedPreferences() {
            return null;
        }

        public int getMultiPag() {
            return 0;
        }

        public boolean isAD() {
            return false;
        }

        public boolean isPopAd() {
            return false;
        }

        public boolean isBestirAd() {
            return false;
        }

        public boolean isNosdk() {
            return false;
        }

        public void showBanner(int value) {
        }

        public void clearBanner() {
        }

        public boolean isMIUI() {
            return false;
        }

        public boolean isUC() {
            return false;
        }

        /**
         * moreGameShow and exitGameShow default to true; every other boolean getter in this class
         * defaults to false.
         */
        public boolean moreGameShow() {
            return true;
        }

        public boolean exitGameShow() {
            return true;
        }

        public void loginGame() {
        }

        public void loginBaidu() {
        }

        public void moreGame() {
        }

        /**
         * Gift id defaults to 1, while the remaining int getters default to 0, apart from
         * getValue.
         */
        public int getGiftID() {
            return 1;
        }

        public void exitGame() {
        }

        public boolean isInGame() {
            return false;
        }

        public void onResume() {
        }

        public void onPause() {
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        public void pauseGame() {
        }

        public String channalName() {
            return "";
        }

        public void onNewIntent(Intent intent) {
        }

        public void delete(String string) {
        }

        public void onStart() {
        }

        public void onDestroy() {
        }

        public void onStop() {
        }

        public void onRestart() {
        }
    }
}
