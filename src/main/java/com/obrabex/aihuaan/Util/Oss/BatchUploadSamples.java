/*
 * Uploads a list of local files to an OSS bucket on a background thread, one blocking put per
 * file, then reports the combined outcome to a Handler. The i-th file path is uploaded under the
 * i-th object key, so the key list must be at least as long as the path list. The handler is only
 * weakly referenced, so it can be collected; if it is gone, no message is sent.
 */
package com.obrabex.aihuaan.Util.Oss;

import static android.content.ContentValues.TAG;

import android.os.Handler;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BatchUploadSamples extends BaseSamples {
	
	private WeakReference<Handler> handler;
	private String testBucket;
	private List<String> uploadFilePaths;
	private ArrayList<String> imgPathList_objectKey = new ArrayList<>();
	
	public BatchUploadSamples(OSS oss, String testBucket, List<String> uploadFilePaths, ArrayList<String> imgPathList_objectKey, Handler handler) {
		this.oss = oss;
		this.testBucket = testBucket;
		this.uploadFilePaths = uploadFilePaths;
		this.handler = new WeakReference<>(handler);
		this.imgPathList_objectKey = imgPathList_objectKey;
	}
	
	public void upload() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean uploaded = true;
				for (int i = 0; i < uploadFilePaths.size(); i++) {
					// Because syncPutObject runs before its result is combined, every remaining
					// file is still tried after a failure, while the flag stays false once any
					// upload fails.
					uploaded &= syncPutObject(testBucket, imgPathList_objectKey.get(i), uploadFilePaths.get(i));
				}
				// One message goes out after every file has been tried: 3 when all were uploaded,
				// 4 when one failed (UIDisplayer's UPLOAD_OK and UPLOAD_FAIL).
				if (handler.get() != null) {
					handler.get().sendEmptyMessage(uploaded ? 3 : 4);
				}
			}
		}).start();
	}

	/**
	 * Returns the text after the last '/', so "a/b.jpg" gives "b.jpg"; null, empty, slash-free or
	 * slash-ending input comes back unchanged.
	 */
	public static String getFileName(String pathandname) {
		if ((pathandname != null) && (pathandname.length() > 0)) {
			int i = pathandname.lastIndexOf('/');
			if ((i > -1) && (i < (pathandname.length() - 1))) {
				return pathandname.substring(i + 1);
			}
		}
		return pathandname;
	}
	
	/**
	 * Blocks until the upload finishes, so it runs off the UI thread. False when it failed.
	 */
	public boolean syncPutObject(String bucket, String object, String filePath) {
		Log.d(TAG, "请求filePath : " + filePath);
		Log.d(TAG, "请求object : " + object);
		PutObjectRequest put = new PutObjectRequest(bucket, object, filePath);
		// A ClientException or ServiceException is logged and becomes false instead of
		// propagating.
		try {
			PutObjectResult putResult = oss.putObject(put);
			Log.d("请求PutObject", "UploadSuccess");
			Log.d("请求ETag", putResult.getETag());
			Log.d("请求RequestId", putResult.getRequestId());
			return true;
		} catch (ClientException e) {
			// 本地异常如网络异常等
			e.printStackTrace();
		} catch (ServiceException e) {
			// 服务异常
			Log.e("请求RequestId", e.getRequestId());
			Log.e("请求ErrorCode", e.getErrorCode());
			Log.e("请求HostId", e.getHostId());
			Log.e("请求RawMessage", e.getRawMessage());
		}
		return false;
	}
	
}
