package com.obrabex.aihuaan.Util.Oss;

/**
 * Adds progress updates, carrying current and total size, to the success and failure callbacks.
 */
public interface ProgressCallback<Request, Result> extends Callback<Request, Result> {
    void onProgress(Request request, long currentSize, long totalSize);
}
