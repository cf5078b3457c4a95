/*
 * Decides at launch whether the user has agreed to the protocol, by reading a stored flag from
 * SharedInfoService. If they have, it records this in StartActivity's static flag, opens
 * StartActivity and finishes itself. If not, it shows a ProtocolDialog with this activity as its
 * callback and close listener. Closing or cancelling the dialog finishes the activity. Agreeing
 * runs a runtime permission check, and only after that is StartActivity opened.
 */
package com.sg.brironor.statistics.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.sg.brironor.huaweiad.R;
import com.sg.brironor.statistics.StartActivity;

public class ProtocolActivity extends Activity implements ICloseDlgListener, ProtocolDialog.ProtocalDialogCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initProtocol();
    }

    private void initProtocol() {
        SharedInfoService service = SharedInfoService.getInstance(this);
        System.err.println("huaweiad initProtocol:" + service.getIsAgreeProtocol());
        // The static flag is set before launching, so later checks of StartActivity.isProtocolSure
        // see the agreement.
        if(service.getIsAgreeProtocol()) {
            StartActivity.isProtocolSure = true;
            enterSplash();
        }else {
            showProtocol();
        }
    }

    private void showProtocol() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogContent = inflater.inflate(R.layout.protocol_dialog_content, null);
        ProtocolDialog protocolDialog = new ProtocolDialog(this, getString(R.string.protocol_title), dialogContent);
        protocolDialog.setCallback(this);
        protocolDialog.setICloseDlgListener(this);
        // Touching outside the dialog does not dismiss it.
        protocolDialog.setCanceledOnTouchOutside(false);
        protocolDialog.show();
    }

    private void enterSplash(){
        Intent intent = new Intent(this, StartActivity.class);
        startActivity(intent);
        // Finishing keeps this gate off the back stack once StartActivity is open.
        this.finish();
    }

    private void hanldeRuntimePermission() {
        // If some permissions are not granted, the denied ones are requested with code 0, and the
        // answer arrives in onRequestPermissionsResult. If the denied list comes back null or
        // empty, the activity finishes.
        boolean allowAll = PermissionUtil.verifyPermissions(this, PermissionUtil.PERMISSIONS);
        if (!allowAll) {
            String[] deniedPerms = PermissionUtil.getDenyPermissions(this, PermissionUtil.PERMISSIONS);
            if (deniedPerms != null && deniedPerms.length > 0) {
                System.err.println("huaweiad 33");
                PermissionUtil.requestPermissions(this, deniedPerms, 0);
            } else {
                System.err.println("huaweiad 22");
                finish();
            }
        }else {
            System.err.println("huaweiad 11");
            // When the static flag is still false, initProtocol reads the stored agreement again
            // and may show the dialog again.
            if(!StartActivity.isProtocolSure) {
                initProtocol();
            }else {
                enterSplash();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // StartActivity opens for code 0 whatever the grant results are; every code then
            // finishes this activity.
            case 0:
                Intent intent = new Intent(this, StartActivity.class);
                startActivity(intent);
                break;
        }
        this.finish();
    }

    @Override
    public void onCloseDlg() {
        finish();
    }

    @Override
    public void cancelCallback() {
        finish();
    }

    @Override
    public void okCallback(boolean isCheckAgainAsk) {
        hanldeRuntimePermission();
    }
}
