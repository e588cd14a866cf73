/*
 * Shows the message thread between the signed-in user and one shop, and sends new text or picture
 * messages to that shop. onCreate binds the views, reads the shopName, id and shopImg extras,
 * loads the thread and sets up TakePhoto. Every successful send reloads the whole thread through
 * getLeaveMsgList. A picture goes from TakePhoto into takeSuccess, which uploads it, and then into
 * successResult, which sends the returned path at once. uploadPath is the state both send paths
 * share: it holds the last uploaded path until a successful reload resets it to empty.
 */
package com.obrabex.aihuaan.stores;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.UploadImgInterface;
import com.obrabex.aihuaan.Util.UploadImgUtils;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.stores.adapter.StoreChatLeftAdapter;
import com.obrabex.aihuaan.stores.adapter.StoreChatRightAdapter;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.leavemsg.LeaveMsgBean;
import com.hf.retrofitlib.upload.UploadImgBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public class StoreChatListActivity extends BaseActivity implements UploadImgInterface {
    private LinearLayout llBack;
    private TextView tvTitle;
    private TextView tvNext;
    private ImageView ivRight;
    MultiItemTypeAdapter adapter;
    RecyclerView recyclerView;
    private EditText etQuestion;
    private TextView tvSend;
    /**
     * Backing list of the adapter. getLeaveMsgList clears and refills this same instance, so the
     * adapter never needs a new reference.
     */
    private ArrayList<LeaveMsgBean> dataList = new ArrayList<>();
    private TextView tvPhoto;
    private TextView tvCameras;
    private ConstraintLayout clPicture;
    private ImageView ivAdd;
    /**
     * Both are replaced by getImageCropUri on every camera or gallery action, so they always
     * describe the most recent request.
     */
    private File file;
    private Uri imageUri;
    private TakePhoto takePhoto;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    private String id;
    /**
     * Server path of the last uploaded picture; empty means no picture is pending. successResult
     * sets it, a successful reload clears it, and both send paths read it to choose between
     * contentType 0 and 1.
     */
    private String uploadPath = "";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto put its own state into the bundle, so that the onCreate call can restore
        // it when the activity is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Hands the saved bundle back to TakePhoto, pairing with onSaveInstanceState; the bundle
        // is null on a first launch.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_chat_list);
        // initViews must run first, because initDatas and initListeners use the fields it assigns.
        initViews();
        initDatas();
        initListeners();
    }

    private void initViews() {
        etQuestion = (EditText) findViewById(R.id.etQuestion);
        tvSend = (TextView) findViewById(R.id.tvSend);
        clPicture = (ConstraintLayout) findViewById(R.id.clPicture);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvNext = (TextView) findViewById(R.id.tvNext);
        ivRight = (ImageView) findViewById(R.id.ivRight);
        ivAdd = (ImageView) findViewById(R.id.ivAdd);
        tvPhoto = (TextView) findViewById(R.id.tvPhoto);
        tvCameras = (TextView) findViewById(R.id.tvCameras);
        tvNext.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
    }

    private void initDatas() {
        // getExtras() is read without a check, so the starting Intent must carry extras. id is the
        // shop, sent as customerId and receive; shopImg is the image name for the shop's messages.
        tvTitle.setText(getIntent().getExtras().getString("shopName"));
        id = getIntent().getExtras().getString("id");
        shopImg = getIntent().getExtras().getString("shopImg");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end pins the content to the bottom, as in a chat, so the latest
        // message stays in view after each reload.
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MultiItemTypeAdapter(this, dataList);
        // MultiItemTypeAdapter asks each delegate whether it handles an item, and the matching
        // delegate supplies that row's layout; the matching rules live in the delegate classes.
        adapter.addItemViewDelegate(new StoreChatLeftAdapter(activity));
        adapter.addItemViewDelegate(new StoreChatRightAdapter(activity));
        recyclerView.setAdapter(adapter);
        getLeaveMsgList();

        takePhoto = getTakePhoto();
        // Pictures are compressed to at most 900 * 1024 = 921,600 bytes and 800 pixels before
        // TakePhoto reports them. The true flag shows TakePhoto's compress dialog.
        compressConfig = new CompressConfig.Builder()
                .setMaxSize(900 * 1024)
                .setMaxPixel(800)
                .create();
        takePhoto.onEnableCompress(compressConfig, true);
    }


    /**
     * Message 0 scrolls to the last item. The input box posts it 100 ms after tapping, so the
     * scroll comes after the keyboard has begun to open.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                recyclerView.scrollToPosition(dataList.size() - 1);
            }
        }
    };

    private void getLeaveMsgList() {
        // Only this request is given dialog. Network errors and failures here are ignored without
        // any message.
        RequestPresent requestPresent = new RequestPresent(dialog, activity, new NetInterface() {

            @Override
            public void onNetWorkError() {
            }

            @Override
            public void onSuccessResult(Response response) {
                // The list is cleared and refilled on every successful load, so each fetch replaces
                // the whole conversation rather than appending to it.
                BaseData response1 = (BaseData) response.body();
                // Only ret 0 touches the list; any other ret leaves the shown thread and
                // uploadPath as they were.
                if (response1.getRet() == 0) {
                    dataList.clear();
                    // getData() is cast to a list of LeaveMsgBean on each pass, so the server
                    // result must be such a list.
                    for(int i = 0; i < ((ArrayList<LeaveMsgBean>)response1.getData()).size(); i++)
                    {
                        LeaveMsgBean o = ((ArrayList<LeaveMsgBean>)response1.getData()).get(i);
                        // own messages show the user's portrait, the others the shop image
                        if (o.getSend().equals(MainApplication.getUserId_2())){
                            // Both branches build the avatar URL the same way: the base from
                            // ServerHost.of followed by a stored file name.
                            o.setImg(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + MainApplication.getPortrait());
                        }else {
                            o.setImg(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + shopImg);
                        }
                        dataList.add(o);
                    }

                    adapter.notifyDataSetChanged();
                    // Because uploadPath resets here, a picture stays pending until the reload
                    // after its send succeeds. The first load from initDatas resets it too.
                    uploadPath = "";
                }

            }

            @Override
            public void onFailResult(String error) {
            }
        });
        HashMap<String, String> map = new HashMap<>();
        // userId is the signed-in user and customerId the shop, the same pair that sending uses as
        // send and receive. loginId is added only when it is non-empty.
        map.put("userId", MainApplication.getUserId_2());
        map.put("customerId", id);
        if (!TextUtils.isEmpty(MainApplication.getLoginId()))
            map.put("loginId", MainApplication.getLoginId());
        // Common fields computed from the map built so far are merged into it, so this runs after
        // every other put.
        map.putAll(SignatureUtil.getCommomPararem(map));
        requestPresent.getResult(requestPresent.apiService.getLeaveMsgList(map));
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, which the list's
        // touch listener does.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private boolean editAreaIsUp = false;
    private int keyboardHeight = 0;
    private int textBottom = 0;

    private void initListeners() {
        etQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box takes focus first so the keyboard opens for this view.
                etQuestion.requestFocus();
                showSoftInput(StoreChatListActivity.this, etQuestion);
                handler.sendEmptyMessageDelayed(0, 100);
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInput(StoreChatListActivity.this, etQuestion);
                // Returning false lets the RecyclerView still handle the touch, so scrolling works
                // while the keyboard closes.
                return false;
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestPresent requestPresent = new RequestPresent(activity, new NetInterface() {
                    @Override
                    public void onNetWorkError() {
                        Util_Toast.ToastShowText(activity, "网络错误");
                    }

                    @Override
                    public void onSuccessResult(Response response) {
                        BaseData response1 = (BaseData) response.body();
                        Util_Toast.ToastShowText(activity, response1.getMsg());
                        // The server message is toasted whatever ret is; only ret 0 reloads the
                        // thread and empties the box.
                        if (response1.getRet() == 0) {
                            getLeaveMsgList();
                            etQuestion.setText("");
                        }
                    }

                    @Override
                    public void onFailResult(String error) {
                        Util_Toast.ToastShowText(activity, error);
                    }
                });
                HashMap<String, String> map = new HashMap<>();
                map.put("send", MainApplication.getUserId_2());
                map.put("receive", id);
                // The same empty-message guard applies in successResult, which sends a new upload's
                // image before any typed text.
                if (etQuestion.getText().toString().trim().length() == 0 &&
                        uploadPath.equals("")) {
                    Util_Toast.ToastShowText(activity, "不能发送空消息");
                    return;
                }
                // Text wins over a pending picture. With text "hi" and uploadPath "a.jpg", only
                // "hi" goes out as contentType 0, and the reload that follows resets uploadPath to
                // empty.
                if (etQuestion.getText().toString().trim().length() > 0) {
                    map.put("contentType", "0");
                    map.put("content", etQuestion.getText().toString());
                } else {
                    map.put("contentType", "1");
                    map.put("content", uploadPath);
                }
                if (!TextUtils.isEmpty(MainApplication.getLoginId()))
                    map.put("loginId", MainApplication.getLoginId());
                map.putAll(SignatureUtil.getCommomPararem(map));
                requestPresent.getResult(requestPresent.apiService.sendLeaveMsg(map));
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCameras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picTyTakePhoto();
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel that holds the camera and gallery buttons.
                if (clPicture.getVisibility() == View.VISIBLE)
                    clPicture.setVisibility(View.GONE);
                else
                    clPicture.setVisibility(View.VISIBLE);
            }
        });
    }

    private void pickPhoto() {
        imageUri = getImageCropUri();
        // Lets the user choose one image. The URI made just above is not passed to TakePhoto on
        // this path.
        takePhoto.onPickMultiple(1);
    }

    private void picTyTakePhoto() {
        imageUri = getImageCropUri();
        // The camera writes into the new file, and TakePhoto then reports through takeSuccess,
        // takeFail or takeCancel.
        takePhoto.onPickFromCapture(imageUri);
    }

    private Uri getImageCropUri() {
        // Each call names the file after the current time in milliseconds under temp on external
        // storage. Only the folder is created here; the file itself is left for the camera to
        // write.
        file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis()
                + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the result's first image is used, by its original path. The upload helper answers
        // through successResult or failtureResult on this activity.
        String path = result.getImage().getOriginalPath();
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        UploadImgUtils.uploadImg(activity, list, this);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed pick is only logged, and takeCancel does nothing, so the picture panel stays as
        // it was.
        Log.e("====", "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void successResult(UploadImgBean response) {
        // After a successful upload, the image is sent right away. Typed text stays in the box for
        // the send button; it goes out here only when the upload gave no path.
        if (response.getData().size() > 0) {
            // Only the first returned path is used. With an empty data list, uploadPath keeps its
            // earlier value, which is empty after any successful reload.
            uploadPath = response.getData().get(0).getFilePath();
        }
        // Captured before the request, so the response clears the box only when this call actually
        // sent text.
        final boolean sendsText = uploadPath.equals("");
        RequestPresent requestPresent = new RequestPresent(activity, new NetInterface() {
            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }

            @Override
            public void onSuccessResult(Response response) {
                BaseData response1 = (BaseData) response.body();
                Util_Toast.ToastShowText(activity, response1.getMsg());
                if (response1.getRet() == 0) {
                    getLeaveMsgList();
                    if (sendsText) {
                        etQuestion.setText("");
                    }
                }

            }

            @Override
            public void onFailResult(String error) {
                Util_Toast.ToastShowText(activity, error);
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("send", MainApplication.getUserId_2());
        map.put("receive", id);
        // With neither text nor a path, the method toasts and returns before any request is made.
        if (etQuestion.getText().toString().trim().length() == 0 &&
                uploadPath.equals("")) {
            Util_Toast.ToastShowText(activity, "不能发送空消息");
            return;
        }
        // The uploaded image goes out as contentType "1"; the text as contentType "0" only while no
        // image path is held.
        if (sendsText) {
            map.put("contentType", "0");
            map.put("content", etQuestion.getText().toString());
        } else {
            map.put("contentType", "1");
            map.put("content", uploadPath);
        }
        if (!TextUtils.isEmpty(MainApplication.getLoginId()))
            map.put("loginId", MainApplication.getLoginId());
        map.putAll(SignatureUtil.getCommomPararem(map));
        requestPresent.getResult(requestPresent.apiService.sendLeaveMsg(map));
    }

    @Override
    public void failtureResult(String errorMsg) {
        // Upload failures only show the error. uploadPath is left alone, so an earlier pending
        // path survives.
        Util_Toast.ToastShowText(activity, errorMsg);
    }

    /**
     * Image name for the shop's messages, replaced from the shopImg extra in initDatas before the
     * first load.
     */
    private String shopImg = "";
}
