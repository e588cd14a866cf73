package com.obrabex.aihuaan.Util.Oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

/**
 * Receives the outcome of a request: the request and its result on success, or the client or
 * service exception on failure.
 */
public interface Callback<Request, Result> {
	void onSuccess(Request request, Result result);

	void onFailure(Request request, ClientException clientException, ServiceException serviceException);
}
