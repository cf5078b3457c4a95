/*
 * Shows a modal notice dialog whose text comes from the asset db.txt, and records whether the user
 * accepted it. The constructor stores a FeePay in a static field. Every other member reads its
 * Activity from that field, so a GameNotice must be built before readRMS, writeRMS or advance run.
 * Pressing ok sets the static agree flag to 1, saves it to the private preferences file VivoText
 * and dismisses the dialog. Pressing cancel hands off to FeePay.exitGame.
 */
package com.selrelio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sg.brironor.ad.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GameNotice implements View.OnClickListener{
    /**
     * Acceptance flag shared across instances: 0 until ok is pressed or readRMS loads a stored 1.
     */
    static int agree = 0;


    /**
     * Static, so each new GameNotice replaces the FeePay that the static readRMS and writeRMS use.
     */
    static FeePay feePay ;

    public GameNotice(Activity activity) {
        this.feePay=new FeePay(activity);
    }

    public void advance() {

        Activity activity = feePay.activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps cannot close it; only the ok and cancel
        // buttons lead on.
        dialog.setCancelable(false);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialog_view = inflater.inflate(R.layout.activity_main, null);
        TextView textview = (TextView) dialog_view.findViewById(com.sg.evveza.R.id.text_view);
        textview.setText(readTxt("db.txt"));
        textview.setMovementMethod(ScrollingMovementMethod.getInstance());
        Button ok = (Button) dialog_view.findViewById(com.sg.evveza.R.id.ok);
        Button cancel = (Button) dialog_view.findViewById(com.sg.evveza.R.id.cancel);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        dialog.setContentView(dialog_view);
        dialog.show();

    }

    private String readTxt(String txtPath) {
        Activity activity = feePay.activity;
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = activity.getAssets().open(txtPath);
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            // read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
            // bytes is appended in order.
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
            // On an IOException the method skips this line and falls through to return null
            // instead of decoded text.
            return new String(outputStream.toByteArray(), "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Stays null until advance runs; the ok branch of onClick dismisses it, so advance must have
     * been called first.
     */
    Dialog dialog = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.sg.evveza.R.id.cancel:
                feePay.exitGame();
                break;
            case com.sg.evveza.R.id.ok:
                // agree must be set before writeRMS, because writeRMS stores whatever the static
                // field holds at that moment.
                agree = 1;
                writeRMS();
                dialog.dismiss();
                break;
        }
    }

    public static void readRMS() {


        SharedPreferences preferences = feePay.activity.getSharedPreferences("VivoText", Context.MODE_PRIVATE);
        agree = preferences.getInt("agree", 0);
        System.err.println("readRMS agree:" + agree);


    }

    public static void writeRMS() {
        SharedPreferences preferences = feePay.activity.getSharedPreferences("VivoText", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("agree", agree);
        editor.commit();
        // commit writes synchronously, so reading the key back here already shows the stored
        // value.
        System.err.println("writeRMS   agree:" + preferences.getInt("agree", 0));
    }

}
