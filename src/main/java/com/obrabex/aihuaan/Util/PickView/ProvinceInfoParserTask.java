/*
 * Loads the bundled cityjson.json asset off the main thread and parses it into a list of
 * ProvinceInfo with the app's shared Gson. doInBackground reads the raw text, and onPostExecute
 * parses it on the UI thread and hands the list to the caller's Handler under
 * MSG_PARSE_RESULT_CALLBACK. The receiving Handler must match that code and treat a null list as a
 * failed load.
 */
package com.obrabex.aihuaan.Util.PickView;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obrabex.aihuaan.MainApplication;

import java.io.InputStream;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class ProvinceInfoParserTask extends AsyncTask<Void, Void, String> {
    private Context mContext;
    private Handler mHandler;
    /**
     * The receiver compares msg.what against this value; msg.obj holds the List<ProvinceInfo> or
     * null.
     */
    public static final int MSG_PARSE_RESULT_CALLBACK = 0x100;

    public ProvinceInfoParserTask(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Without a context there is no asset access, so null is passed on to onPostExecute.
        if (mContext != null) {
            return readAssetsFileString();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String jsonData) {
        super.onPostExecute(jsonData);
        List<ProvinceInfo> provinceInfoList = null;
        try {
            provinceInfoList = MainApplication.gson.fromJson(jsonData, new TypeToken<List<ProvinceInfo>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            // A malformed file leaves provinceInfoList null, and that null is still sent.
            e.printStackTrace();
        }
        // With no handler, the parsed result is dropped.
        if (mHandler != null) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_PARSE_RESULT_CALLBACK, provinceInfoList));
        }
    }

    public String readAssetsFileString() {
        String fileName="cityjson.json";
        String resultString = "";
        try{
            InputStream is = mContext.getResources().getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read call, so the whole
            // asset is expected to be available at once.
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);

            // Convert the buffer into a string.
            resultString = EncodingUtils.getString(buffer, "UTF-8");
            is.close();
        }catch(Exception e){
            // Any failure returns the empty string.
            e.printStackTrace();
        }
        return resultString;
    }

}
