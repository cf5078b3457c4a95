/*
 * Holds the optional error code and message from an SMS response. fromJson never returns null:
 * empty, unparsable or keyless input yields an instance whose fields are both null.
 */
package com.huawei.hms.sms.model;

import android.text.TextUtils;

import com.huawei.hms.support.log.HMSLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * read output bean
 */
public class SmsReadResult {

    /**
     * Null means the body had no errorCode, which tells the caller to use the transport status.
     */
    private Integer errorCode;

    private String errorMsg;

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public static SmsReadResult fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return new SmsReadResult();
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            Integer errorCode =
                    jsonObject.has("errorCode") ? jsonObject.getInt("errorCode") : null;
            String errorMsg = jsonObject.has("errorMsg") ? jsonObject.getString("errorMsg") : null;

            SmsReadResult readSmsOutputBean = new SmsReadResult();
            readSmsOutputBean.setErrorCode(errorCode);
            readSmsOutputBean.setErrorMsg(errorMsg);

            return readSmsOutputBean;
        } catch (JSONException e) {
            // getInt also throws here when errorCode is not numeric, so that case is logged and
            // falls through to the empty result.
            HMSLog.e("ReadSmsOutputBean", "ReadSmsOutputBean json parse falied");
        }
        return new SmsReadResult();
    }
}
