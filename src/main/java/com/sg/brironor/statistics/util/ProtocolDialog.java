package com.sg.brironor.statistics.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The consent dialog: a title, the protocol content, OK and cancel. OK stores the consent before
 * the callback runs; closing it any other way tells the close listener.
 */
public class ProtocolDialog extends AlertDialog {

    public interface ProtocalDialogCallback {
        void cancelCallback();

        void okCallback(boolean isCheckAgainAsk);
    }

    private ProtocalDialogCallback callback;
    private ICloseDlgListener closeDlgListener;

    public ProtocolDialog(final Context context, String title, View content) {
        super(context);
        setTitle(title);
        setView(content);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedInfoService.getInstance(context).setIsAgreeProtocol(true);
                if (callback != null) {
                    callback.okCallback(false);
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.cancelCallback();
                }
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (closeDlgListener != null) {
                    closeDlgListener.onCloseDlg();
                }
            }
        });
    }

    public void setCallback(ProtocalDialogCallback callback) {
        this.callback = callback;
    }

    public void setICloseDlgListener(ICloseDlgListener listener) {
        this.closeDlgListener = listener;
    }
}
