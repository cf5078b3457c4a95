/*
 * Forwards every IPay call to one replaceable delegate. Callers such as JKSX keep a single
 * PayManage while the platform implementation is swapped in with setPay. Until then the delegate
 * is an empty PayDefault, whose methods do nothing or return its fixed defaults. Each method
 * passes its arguments and return value through unchanged and adds no state or checks of its own.
 */
package com.selrelio;

import android.content.Intent;

import java.util.Map;

public class PayManage implements IPay {
    /**
     * Starts as an anonymous PayDefault, so calls made before setPay return defaults instead of
     * failing.
     */
    private IPay pay = new PayDefault() {
    };

    public IPay getPay() {
        return pay;
    }

    /**
     * Stores the argument as is; a null would make every later forwarding call throw
     * NullPointerException.
     */
    public void setPay(IPay pay) {
        this.pay = pay;
    }

    /**
     * Runs init on the current delegate only; a delegate installed later by setPay is not
     * initialized here.
     */
    @Override
    public void init() {
        pay.init();
    }

    /**
     * JKSX calls this from its handler for message code 1, with the id taken from arg1.
     */
    @Override
    public void pay(int id) {
        pay.pay(id);
    }

    public String channalName() {
        return pay.channalName();
    }

    @Override
    public int getSmall() {
        return pay.getSmall();
    }

    @Override
    public int getDialTime() {
        return pay.getDialTime();
    }

    /**
     * With the default delegate this returns -1, while getGiftID returns 1.
     */
    @Override
    public int getValue() {
        return pay.getValue();
    }

    public int getGiftID() {
        return pay.getGiftID();
    }

    @Override
    public void sendGuangGao(int ggId) {
        pay.sendGuangGao(ggId);
    }

    @Override
    public void setGDT(int gdt) {
        pay.setGDT(gdt);
    }

    @Override
    public int getBlur() {
        return pay.getBlur();
    }

    @Override
    public int getBuy() {
        return pay.getBuy();
    }

    @Override
    public int getSuperBuy() {
        return pay.getSuperBuy();
    }

    @Override
    public int getBaoyue() {
        return pay.getBaoyue();
    }

    @Override
    public int getDial() {
        return pay.getDial();
    }

    @Override
    public int getRndGift() {
        return pay.getRndGift();
    }

    @Override
    public int getIntoSelectGift() {
        return pay.getIntoSelectGift();
    }

    @Override
    public int getLoadTime() {
        return pay.getLoadTime();
    }

    /**
     * May return null; the default delegate does.
     */
    @Override
    public Map<String, String> getSharedPreferences() {
        return pay.getSharedPreferences();
    }

    @Override
    public int getMultiPag() {
        return pay.getMultiPag();
    }

    @Override
    public boolean isAD() {
        return pay.isAD();
    }

    @Override
    public boolean isPopAd() {
        return pay.isPopAd();
    }

    @Override
    public boolean isBestirAd() {
        return pay.isBestirAd();
    }

    @Override
    public boolean isNosdk() {
        return pay.isNosdk();
    }

    @Override
    public void showBanner(int value) {
        pay.showBanner(value);
    }

    @Override
    public void clearBanner() {
        pay.clearBanner();
    }

    @Override
    public boolean isMIUI() {
        return pay.isMIUI();
    }

    @Override
    public boolean isUC() {
        return pay.isUC();
    }

    @Override
    public boolean moreGameShow() {
        return pay.moreGameShow();
    }

    @Override
    public boolean exitGameShow() {
        return pay.exitGameShow();
    }

    @Override
    public void loginGame() {
        pay.loginGame();
    }

    @Override
    public void loginBaidu() {
        pay.loginBaidu();
    }

    @Override
    public void moreGame() {
        pay.moreGame();
    }

    @Override
    public void exitGame() {
        pay.exitGame();
    }

    @Override
    public boolean isInGame() {
        return pay.isInGame();
    }

    /**
     * The lifecycle methods from here on are called by JKSX after its own super calls.
     */
    @Override
    public void onResume() {
        pay.onResume();
    }

    @Override
    public void onPause() {
        pay.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        pay.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void pauseGame() {
        pay.pauseGame();
    }

    @Override
    public void onNewIntent(Intent intent) {
        pay.onNewIntent(intent);
    }

    @Override
    public void delete(String string) {
        pay.delete(string);
    }

    @Override
    public void onStart() {
        pay.onStart();
    }

    @Override
    public void onStop() {
        pay.onStop();
    }

    @Override
    public void onRestart() {
        pay.onRestart();
    }

    /**
     * Forwards destruction to the delegate; JKSX calls this after setting its finished flag.
     */
    @Override
    public void onDestroy() {
        pay.onDestroy();
    }
}
