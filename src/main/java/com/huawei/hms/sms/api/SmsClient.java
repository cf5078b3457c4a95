/*
 * Starts the SMS retriever for the calling app. startSmsRetriever builds request parameters from
 * the context's package name and serializes them to JSON. Non-empty JSON is sent through doWrite
 * as an SmsTaskApiCall. Otherwise it returns a task that has already failed.
 */
package com.huawei.hms.sms.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.sms.call.SmsTaskApiCall;
import com.huawei.hms.sms.model.SmsRequestParams;

/** Client that starts the SMS retriever. */
public class SmsClient extends HuaweiApi<Api.ApiOptions.NoOptions> {

    public SmsClient(
            Activity activity,
            Api<Api.ApiOptions.NoOptions> api,
            Api.ApiOptions.NoOptions options,
            AbstractClientBuilder builder) {
        super(activity, api, options, builder);
    }

    public SmsClient(
            Context context,
            Api<Api.ApiOptions.NoOptions> api,
            Api.ApiOptions.NoOptions options,
            AbstractClientBuilder builder) {
        super(context, api, options, builder);
    }

    private SmsRequestParams buildRequestParams() {
        // The request always names the client's own package, so a caller cannot start the
        // retriever for another app.
        String packageName = getContext().getPackageName();

        return new SmsRequestParams(packageName);
    }

    /**
     * Starts the SMS retriever for this application's package.
     *
     * @return the task of the request, failing with status 2020 if the request parameters are empty
     */
    public Task<Void> startSmsRetriever() {
        SmsRequestParams params = buildRequestParams();
        String json = params.toJson();

        // TextUtils.isEmpty treats both null and "" as empty, so either one goes to the local
        // failure path below.
        if (!TextUtils.isEmpty(json)) {
            return doWrite(new SmsTaskApiCall("hwid.startSmsRetriever", json));
        }

        // The service is never reached here. The caller gets an already-failed task with status
        // 2020, so failure reaches the same listeners as a remote error.
        TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();
        tcs.setException(new ApiException(new Status(2020, "sms param is invalid")));

        return tcs.getTask();
    }
}
