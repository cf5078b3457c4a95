/*
 * Turns the raw response of an SMS request into the outcome of its task. doExecute casts the
 * client and hands off to handleResponse. handleResponse parses the body with SmsReadResult and
 * picks the status code and message. It completes the task with null on success or with an
 * ApiException.
 */
package com.huawei.hms.sms.call;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.sms.read.client.SmsBaseClient;
import com.huawei.hms.sms.model.SmsReadResult;

/** Task call that completes with the result of an SMS request. */
public class SmsTaskApiCall extends TaskApiCall {
    public SmsTaskApiCall(String uri, String body) {
        super(uri, body);
    }

    @Override
    protected void doExecute(
            AnyClient client,
            ResponseErrorCode errorCode,
            String responseJson,
            TaskCompletionSource tcs) {
        // The cast throws ClassCastException if the call runs on any client other than an
        // SmsBaseClient.
        SmsBaseClient smsClient = (SmsBaseClient) client;

        handleResponse(smsClient, errorCode, responseJson, tcs);
    }

    /**
     * A code in the body outranks the transport status. For example, body errorCode 0 with status
     * code 5 counts as success, while a missing body code falls back to the status code.
     */
    private boolean isSuccess(ResponseErrorCode errorCode, Integer outputBeanErrorCode) {
        if (outputBeanErrorCode != null) {
            return outputBeanErrorCode == 0;
        }

        return errorCode.getStatusCode() == 0;
    }

    protected void handleResponse(
            SmsBaseClient client,
            ResponseErrorCode errorCode,
            String responseJson,
            TaskCompletionSource<Void> tcs) {
        SmsReadResult smsReadResult = SmsReadResult.fromJson(responseJson);

        Integer statusCode = smsReadResult.getErrorCode();
        String statusMsg = smsReadResult.getErrorMsg();

        // The body code and message are used together, and both come from errorCode only when the
        // body has no code, so the pair always stays matched.
        if (statusCode == null) {
            statusCode = errorCode.getErrorCode();
            statusMsg = errorCode.getErrorReason();
        }

        if (!isSuccess(errorCode, smsReadResult.getErrorCode())) {
            Status status = new Status(statusCode, statusMsg);
            tcs.setException(new ApiException(status));
        } else {
            // The task is typed Void, so success carries no value.
            tcs.setResult(null);
        }
    }
}
