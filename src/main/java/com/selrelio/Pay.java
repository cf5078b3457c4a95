/*
 * Minimal IPay that reports every payment as successful at once and routes more-game and exit
 * requests to JKSX's static dialogs.
 */
package com.selrelio;

import com.selrelio.core.message.GMessage;

public class Pay extends IPay.PayDefault {
    @Override
    public void init() {

    }

    @Override
    public void pay(int id) {
        GMessage.sendSuccess();
    }

    @Override
    public void moreGame() {
        JKSX.moreGame();
    }

    @Override
    public void exitGame() {
        JKSX.exitGame();
    }
}
