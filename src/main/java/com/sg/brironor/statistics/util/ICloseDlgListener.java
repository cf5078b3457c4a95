package com.sg.brironor.statistics.util;

/**
 * Told when the protocol dialog is closed without an answer.
 */
public interface ICloseDlgListener {
    void onCloseDlg();
}
