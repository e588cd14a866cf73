/*
 * Lets the user edit an already published overview entry and publish it again. The entry's stored
 * blocks, title, title background and rejection reason arrive as intent extras, and each block
 * becomes an OverViewPublishBean in `list`, which the adapter shows. Text, paragraph, title and
 * image edits are handled by other activities started for result. The request code, together with
 * the contentType, nowStatus and imgPosition fields set just before each launch, decides in
 * onActivityResult where the returned content goes in `list`. On publish, local images are
 * uploaded first and matched back to their rows by file name, then `list` is written as a JSON
 * array and sent with the title, author and common parameters.
 */
package com.obrabex.aihuaan.overviews;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Strategry.Activity.Strategy_Strategys_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GsonUtils;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.MyDialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.overviews.activity.OverViewAddPhotoActivity;
import com.obrabex.aihuaan.overviews.adapter.OverViewChangePublishAdpater;
import com.obrabex.aihuaan.overviews.bean.OverViewChangePublishBean;
import com.obrabex.aihuaan.overviews.bean.OverViewPublishBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.overview.OverViewPresent;
import com.hf.retrofitlib.upload.UploadImgBean;
import com.hf.retrofitlib.upload.UploadImgPresent;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import retrofit2.Response;

/**
 * Relies on BaseActivity for getTakePhoto(), the `activity` field used by the toasts, and the
 * takeSuccess, takeFail and takeCancel callbacks it overrides.
 */
public class OverViewChangePublishActivity extends BaseActivity {
    /**
     * Assigned in initDatas from getTakePhoto() and given the compression settings there.
     */
    private TakePhoto takePhoto;
    /**
     * Request codes. SELECT_PHOTO through EDIT tell onActivityResult which screen returned, while
     * APPLY_PHOTO_LOOK is only the permission request code matched in onRequestPermissionsResult.
     */
    private static final int SELECT_PHOTO = 93;
    private static final int APPLY_PHOTO_LOOK = 94;
    private static final int EDIT_PHOTO = 95;
    private static final int EDIT_TITLE = 96;
    private static final int TITLE_EDIT_CONTENT = 97;
    private static final int ADD_CONTENT = 98;
    private static final int EDIT = 99;

    /**
     * Limits photos to 900 * 1024 = 921600 bytes and 800 pixels; it is built and enabled in
     * initDatas.
     */
    private CompressConfig compressConfig;

    private LinearLayout llBack;
    private TextView tvTitle;
    private TextView tvNext;
    RecyclerView recyclerView;
    private TextView tvTitleContent;
    ImageView ivPhoto;
    private TextView tvEditTitleContent;
    AutoFrameLayout llAddContent;
    TextView tvAddContent;
    TextView tvEditContent;
    AutoLinearLayout llTest;
    private View view;
    /**
     * Ordered blocks shared with the adapter and written out on publish. The positions that the
     * adapter and child screens pass back are indexes into this list, so every change must be
     * followed by notifyDataSetChanged.
     */
    private ArrayList<OverViewPublishBean> list = new ArrayList<>();
    TextView tvText, tvImg, tvParagraph;
    // text, paragraph or img
    String contentType = "";
    // add   change
    String nowStatus = "";
    /**
     * Collects each local image path added by the picker or camera; only its emptiness is read,
     * and that decides whether a picked image also becomes the title background.
     */
    private ArrayList<String> imgPathList = new ArrayList<>();
    /**
     * Anchor for inserting picked images. It is 0 for the first toolbar image, -1 for later
     * toolbar images (so that +1 gives index 0), and the row position when the image is requested
     * from a row.
     */
    private int imgPosition = -1;
    /**
     * True until the first batch of images is inserted; SELECT_PHOTO and takeSuccess both clear
     * it, which switches insertion from imgPosition + i to imgPosition + i + 1.
     */
    private boolean isFirstImg = true;
    /**
     * Content of the first "text" block, sent as conAbstract; when no text block exists it keeps
     * its earlier value, which starts empty.
     */
    private String firstText = "";
    /**
     * Sent as frontImg. It starts as the stored server path from the "titleBg" extra and is
     * replaced when a new title image is picked or taken.
     */
    private String firstTitleImgPath = "";
    /**
     * Reveals the llTest toolbar holding the text, image and paragraph buttons, and hides itself.
     */
    Button btn;
    private TextView tvReason;//拒绝原因
    ImageView ivTitleBg;

    /**
     * TakePhoto saves its own state into the bundle before the activity's state is written, so a
     * capture in progress survives recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Created in initDatas; initListener registers the TextInterface on it, so initDatas has to
     * run first.
     */
    OverViewChangePublishAdpater adpater;

    /**
     * TakePhoto restores its state before super.onCreate. The init order matters: initDatas fills
     * the views found by initViews and creates the adapter that initListener uses.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overview_change_publish);
        initViews();
        initDatas();
        initListener();
    }

    /**
     * Raw JSON from the "contents" extra; it is parsed into changeBean.
     */
    private String initText = "";

    private void initViews() {
        tvReason = findViewById(R.id.tvReason);
        llBack = findViewById(R.id.ly_Back);
        tvTitle = findViewById(R.id.tv_Title);
        tvNext = findViewById(R.id.tv_text);
        tvTitleContent = findViewById(R.id.tvTitleContent);
        tvEditTitleContent = findViewById(R.id.tvEditTitleContent);
        recyclerView = findViewById(R.id.recyclerView);
        llAddContent = findViewById(R.id.llAddContent);
        tvAddContent = findViewById(R.id.tvAddContent);
        tvEditContent = findViewById(R.id.tvEditContent);
        btn = findViewById(R.id.btn);
        tvText = findViewById(R.id.tvText);
        tvImg = findViewById(R.id.tvImg);
        tvParagraph = findViewById(R.id.tvParagraph);
        llTest = findViewById(R.id.llTest);
        ivPhoto = findViewById(R.id.ivPhoto);
        ivTitleBg = findViewById(R.id.ivTitleBg);
    }

    /**
     * Blocks of the stored entry as parsed from JSON; they are read only once, to build `list`.
     */
    private ArrayList<OverViewChangePublishBean> changeBean = new ArrayList<>();

    /**
     * Needs the extras "contents", "titleBg", "title" and "reason". titleBg must not be null
     * because equals is called on it.
     */
    private void initDatas() {
        tvNext.setText(getString(R.string.over_view_publish_title_text));
        tvTitle.setText(getString(R.string.over_view_list_title));
        initText = getIntent().getExtras().getString("contents");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // OverViewChangePublishBean objects rather than maps.
        changeBean = (ArrayList<OverViewChangePublishBean>) GsonUtils.parseJSON(initText, new TypeToken<ArrayList<OverViewChangePublishBean>>() {
        }.getType());
        firstTitleImgPath = getIntent().getExtras().getString("titleBg");
        tvAddContent.setText(getIntent().getExtras().getString("title"));
        tvReason.setText(getIntent().getExtras().getString("reason"));
        // An empty stored path skips loading, leaving ivTitleBg unchanged. Otherwise the relative
        // path is appended to the server base address.
        if (!firstTitleImgPath.equals("")) {
            Glide.with(activity).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + firstTitleImgPath).into(ivTitleBg);
        }

        Log.e("-=-=-=", new Gson().toJson(changeBean));

        // Without a layout manager the RecyclerView lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        takePhoto = getTakePhoto();
        // The true passed to onEnableCompress is the TakePhoto flag that controls showing a
        // progress dialog while compressing.
        compressConfig = new CompressConfig.Builder().setMaxSize(900 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(compressConfig, true);

        // Maps the stored type codes to list types, as publishing writes them: "1" becomes
        // "paragraph" taken from title, "2" becomes "text" taken from content, and "3" becomes
        // "img". Images from the server are marked fromService so publishing does not upload them
        // again.
        for (int i = 0; i < changeBean.size(); i++) {
            // A type code other than "1", "2" or "3" still adds a bean, with neither its type nor
            // its content set.
            OverViewPublishBean bean = new OverViewPublishBean();
            if (changeBean.get(i).getType().equals("1")) {
                bean.setContent(changeBean.get(i).getTitle());
                bean.setType("paragraph");
            } else if (changeBean.get(i).getType().equals("2")) {
                bean.setContent(changeBean.get(i).getContent());
                bean.setType("text");
            } else if (changeBean.get(i).getType().equals("3")) {
                bean.setContent(changeBean.get(i).getImage());
                bean.setType("img");
                bean.setFromService(true);
                bean.setUploadImgPath(changeBean.get(i).getImage());
            }
            list.add(bean);
        }

        Log.e("-=-list=-=", new Gson().toJson(list));
        // The adapter holds the same `list` instance, so the in-place edits made by
        // onActivityResult and takeSuccess show after notifyDataSetChanged.
        adpater = new OverViewChangePublishAdpater(list, this);
        recyclerView.setAdapter(adpater);
        recyclerView.setNestedScrollingEnabled(false);

    }

    private void initListener() {
        // Adds a text block. contentType and nowStatus are set before launching because
        // onActivityResult reads them. Position 0 is passed, and the position read from the result
        // is used as the insert index.
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentType = "text";
                nowStatus = "add";
                Intent intent = new Intent();
                intent.putExtra("content", "");
                intent.putExtra("position", 0);
                intent.setClass(OverViewChangePublishActivity.this, OverViewAddCharActivity.class);
                startActivityForResult(intent, TITLE_EDIT_CONTENT);
            }
        });
        // Adds a paragraph through OverViewActivity, with from set to "paragraph" and an empty
        // title. It shares the TITLE_EDIT_CONTENT handling with the text button.
        tvParagraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentType = "paragraph";
                nowStatus = "add";
                Intent intent = new Intent();
                intent.putExtra("content", "");
                intent.putExtra("position", 0);
                intent.putExtra("from", "paragraph");
                intent.putExtra("title", "");
                intent.setClass(OverViewChangePublishActivity.this, OverViewActivity.class);
                startActivityForResult(intent, TITLE_EDIT_CONTENT);
            }
        });
        // Adds images through the permission check and the picker; the result is handled under
        // SELECT_PHOTO.
        tvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentType = "img";
                nowStatus = "add";
                // Both values make the toolbar insert start at index 0. For the first batch the
                // index is 0 + i; later batches use -1 + i + 1, which also gives i.
                if (isFirstImg) {
                    imgPosition = 0;
                } else {
                    imgPosition = -1;
                }
                applyPermission();
            }
        });
        // Shows the add toolbar once; nothing in the code hides it again.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn.setVisibility(View.GONE);
                llTest.setVisibility(View.VISIBLE);
            }
        });
        // Opens the title editor with from "publish". The EDIT_TITLE result's "content" becomes
        // the title in tvAddContent.
        tvEditContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("content", tvTitleContent.getText().toString());
                intent.putExtra("position", 0);
                intent.putExtra("from", "publish");
                intent.putExtra("title", tvAddContent.getText().toString());
                intent.setClass(OverViewChangePublishActivity.this, OverViewActivity.class);
                startActivityForResult(intent, EDIT_TITLE);
            }
        });
        // Same launch as tvEditContent, so tapping either the title text or its edit button opens
        // the same editor.
        tvAddContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("content", tvTitleContent.getText().toString());
                intent.putExtra("position", 0);
                intent.putExtra("from", "publish");
                intent.putExtra("title", tvAddContent.getText().toString());
                intent.setClass(OverViewChangePublishActivity.this, OverViewActivity.class);
                startActivityForResult(intent, EDIT_TITLE);
            }
        });
        // Row callbacks from the adapter. They set the same shared fields as the toolbar before
        // launching, so the result lands at the row's position.
        adpater.setTextInterface(new OverViewChangePublishAdpater.TextInterface() {
            @Override
            public void changeText(int position, String content, String status, String from) {
                contentType = from;
                nowStatus = status;
                Intent intent = new Intent();
                intent.putExtra("content", content);
                intent.putExtra("position", position);
                if (from.equals("text")) {
                    intent.setClass(OverViewChangePublishActivity.this, OverViewAddCharActivity.class);
                } else if (from.equals("paragraph") || from.equals("publish")) {
                    intent.putExtra("from", from);
                    intent.putExtra("title", content);
                    intent.setClass(OverViewChangePublishActivity.this, OverViewActivity.class);
                }
                startActivityForResult(intent, ADD_CONTENT);
            }

            @Override
            public void changeImg(int position, String path, String status, String contentType) {
                OverViewChangePublishActivity.this.contentType = contentType;
                nowStatus = status;
                imgPosition = position;
                if (path.equals("")) {
                    applyPermission();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("position", imgPosition);
                    intent.putExtra("path", path);
                    intent.setClass(OverViewChangePublishActivity.this, OverViewPhotoActivity.class);
                    startActivityForResult(intent, EDIT_PHOTO);
                }
            }
        });

        // Uploads new local images first, then publishes the entry
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden while the requests run; every result callback shows it again.
                tvNext.setVisibility(View.GONE);
                // Only the first text block is taken as the abstract; the break stops at it.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType().equals("text")) {
                        firstText = list.get(i).getContent();
                        break;
                    }
                }
                // Local paths still to upload. Images from the server keep their stored
                // uploadImgPath and are left out.
                ArrayList<String> tempList = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType().equals("img")) {
                        if (!list.get(i).isFromService()) {
                            tempList.add(list.get(i).getContent());
                            Log.e("tempList", list.get(i).getContent());
                        }
                        // Logs the file name after the last "/", the same part the upload response
                        // is matched on.
                        Log.e("---", list.get(i).getContent().substring(list.get(i).getContent().lastIndexOf("/") + 1, list.get(i).getContent().length()));
                    }
                }
                // With local images, publishing waits for the upload so each row gets its server
                // path. Without them, the entry is published at once.
                if (tempList.size() > 0) {
                    UploadImgPresent uploadImgPresent = new UploadImgPresent(new NetInterface() {
                        @Override
                        public void onSuccessResult(Response response) {
                            Log.e("====", "onSuccessResult:" + new Gson().toJson(response.body()));
                            UploadImgBean bean = (UploadImgBean) response.body();
                            // Tracks rows already given a path, so two uploads with the same name
                            // fill different rows. Example: local rows a/x.jpg at 2 and b/x.jpg at
                            // 5 with two returned "x.jpg" entries; the first goes to row 2, and
                            // the second skips 2 and goes to 5.
                            HashSet<Integer> assigned = new HashSet<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                // The first new image of that file name not yet matched gets the
                                // server path, which is then written as its "image" value.
                                String name = bean.getData().get(i).getFilename();
                                for (int j = 0; j < list.size(); j++) {
                                    String c = list.get(j).getContent();
                                    if (list.get(j).getType().equals("img") && !list.get(j).isFromService() && !assigned.contains(j)
                                            && c.substring(c.lastIndexOf("/") + 1).equals(name)) {
                                        list.get(j).setUploadImgPath(bean.getData().get(i).getFilePath());
                                        assigned.add(j);
                                        break;
                                    }
                                }
                            }

                            // Builds the msgCon JSON array by hand in list order. Title and
                            // content go through Gson.toJson, so quotes and newlines are escaped,
                            // while the image path is wrapped in plain quotes. Example: paragraph
                            // "Intro" then an image gives
                            // [{"type":"1","title":"Intro"},{"type":"3","image":"path"}].
                            StringBuffer strbuff = new StringBuffer();
                            strbuff.append("[");
                            for (int i = 0; i < list.size(); i++) {
                                strbuff.append("{");
                                if (list.get(i).getType().equals("paragraph")) {
                                    strbuff.append("\"type\":" + "\"" + "1" + "\"" + ",");
                                    strbuff.append("\"title\":" + new Gson().toJson(list.get(i).getContent()));
                                    strbuff.append("}");
                                } else if (list.get(i).getType().equals("text")) {
                                    strbuff.append("\"type\":" + "\"" + "2" + "\"" + ",");
                                    strbuff.append("\"content\":" + new Gson().toJson(list.get(i).getContent()));
                                    strbuff.append("}");
                                } else if (list.get(i).getType().equals("img")) {
                                    strbuff.append("\"type\":" + "\"" + "3" + "\"" + ",");
                                    strbuff.append("\"image\":" + "\"" + list.get(i).getUploadImgPath() + "\"");
                                    strbuff.append("}");
                                }
                                // A comma separates the elements, and the closing bracket follows
                                // the last one.
                                if (i != list.size() - 1) {
                                    strbuff.append(",");
                                } else {
                                    strbuff.append("]");
                                }
                            }
                            Log.e("---", list.size() + "==" + strbuff.toString());

                            // On success the user is taken to the strategy list and this screen
                            // finishes. Failure and network error show a toast and keep the edits.
                            OverViewPresent present = new OverViewPresent(new NetInterface() {
                                @Override
                                public void onSuccessResult(Response response) {
                                    Log.e("---", "发表成功");
                                    tvNext.setVisibility(View.VISIBLE);
                                    Util_Toast.ToastShowText(OverViewChangePublishActivity.this, "发表成功");
                                    Intent intent = new Intent(OverViewChangePublishActivity.this, Strategy_Strategys_Activity.class);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onFailResult(String s) {
                                    Util_Toast.ToastShowText(activity, s);
                                    tvNext.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onNetWorkError() {
                                    Util_Toast.ToastShowText(activity, "网络错误");
                                    tvNext.setVisibility(View.VISIBLE);
                                }
                            }, OverViewChangePublishActivity.this);
                            // Fields of the publish request. The title comes from tvAddContent and
                            // frontImg from firstTitleImgPath at the moment of sending.
                            HashMap<String, String> params = new HashMap<>();
                            params.put("author", MainApplication.getUserId_2());
                            params.put("msgCon", strbuff.toString());
                            params.put("title", tvAddContent.getText().toString());
                            params.put("phone", MainApplication.getphoneNum());
                            params.put("frontImg", firstTitleImgPath);
                            params.put("conAbstract", firstText);
                            // loginId is sent only when the user has a non-empty one.
                            if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                                params.put("loginId", MainApplication.getLoginId());
                            }
                            // The common parameters are derived from the already filled map and
                            // merged into it, so every field must be put before this call.
                            params.putAll(SignatureUtil.getCommomPararem(params));
                            present.sendOverView(params);
                        }

                        @Override
                        public void onFailResult(String s) {
                            Util_Toast.ToastShowText(activity, s);
                            tvNext.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNetWorkError() {
                            Util_Toast.ToastShowText(activity, "网络错误");
                            tvNext.setVisibility(View.VISIBLE);
                        }
                    }, OverViewChangePublishActivity.this);
                    // Only loginId, and only when present, goes with the upload besides the files.
                    HashMap<String, String> imgParams = new HashMap<>();
                    if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                        imgParams.put("loginId", MainApplication.getLoginId());
                    }
                    // Publishing starts only from this upload's success callback; a failed upload
                    // publishes nothing.
                    uploadImgPresent.uploadImg(tempList, imgParams);
                } else {
                    // Same serialization as after an upload. Every image here is from the server,
                    // so uploadImgPath already holds its stored path.
                    StringBuffer strbuff = new StringBuffer();
                    strbuff.append("[");
                    for (int i = 0; i < list.size(); i++) {
                        strbuff.append("{");
                        if (list.get(i).getType().equals("paragraph")) {
                            strbuff.append("\"type\":" + "\"" + "1" + "\"" + ",");
                            strbuff.append("\"title\":" + new Gson().toJson(list.get(i).getContent()));
                            strbuff.append("}");
                        } else if (list.get(i).getType().equals("text")) {
                            strbuff.append("\"type\":" + "\"" + "2" + "\"" + ",");
                            strbuff.append("\"content\":" + new Gson().toJson(list.get(i).getContent()));
                            strbuff.append("}");
                        } else if (list.get(i).getType().equals("img")) {
                            strbuff.append("\"type\":" + "\"" + "3" + "\"" + ",");
                            strbuff.append("\"image\":" + "\"" + list.get(i).getUploadImgPath() + "\"");
                            strbuff.append("}");
                        }
                        if (i != list.size() - 1) {
                            strbuff.append(",");
                        } else {
                            strbuff.append("]");
                        }
                    }
                    Log.e("--stringBuffer-", list.size() + "==" + strbuff.toString());
                    // Behaves like the publish callbacks in the upload branch, without the extra
                    // log line.
                    OverViewPresent present = new OverViewPresent(new NetInterface() {
                        @Override
                        public void onSuccessResult(Response response) {
                            tvNext.setVisibility(View.VISIBLE);
                            Util_Toast.ToastShowText(OverViewChangePublishActivity.this, "发表成功");
                            Intent intent = new Intent(OverViewChangePublishActivity.this, Strategy_Strategys_Activity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onFailResult(String s) {
                            Util_Toast.ToastShowText(activity, s);
                            tvNext.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNetWorkError() {
                            Util_Toast.ToastShowText(activity, "网络错误");
                            tvNext.setVisibility(View.VISIBLE);
                        }
                    }, OverViewChangePublishActivity.this);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("author", MainApplication.getUserId_2());
                    params.put("msgCon", strbuff.toString());
                    params.put("title", tvAddContent.getText().toString());
                    params.put("phone", MainApplication.getphoneNum());
                    params.put("frontImg", firstTitleImgPath);
                    params.put("conAbstract", firstText);
                    if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                        params.put("loginId", MainApplication.getLoginId());
                    }
                    params.putAll(SignatureUtil.getCommomPararem(params));
                    present.sendOverView(params);
                }
            }
        });

        // The EDIT result's "title" is written to tvTitleContent. That text is passed as content
        // when the title editors open.
        tvEditTitleContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OverViewChangePublishActivity.this, OverViewActivity.class);
                intent.putExtra("from", "publish");
                intent.putExtra("title", tvTitleContent.getText().toString());
                startActivityForResult(intent, EDIT);
            }
        });
        // Leaving asks for confirmation; only the positive button finishes, and unsaved edits are
        // lost.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new MyDialog(OverViewChangePublishActivity.this).builder()
                        .setMsg("确定要放弃编辑么?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        });
    }

    /**
     * Both paths end in the picker with SELECT_PHOTO. When permission is missing, the launch
     * happens from onRequestPermissionsResult once it is granted.
     */
    private void applyPermission() {
        int checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, APPLY_PHOTO_LOOK);
        } else {
            startActivityForResult(new Intent(this, OverViewAddPhotoActivity.class), SELECT_PHOTO);
        }
    }

    /**
     * Only the first result is checked because only one permission is requested. An empty
     * grantResults array, as on a cancelled request, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == APPLY_PHOTO_LOOK) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(OverViewChangePublishActivity.this, OverViewAddPhotoActivity.class), SELECT_PHOTO);
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Handling depends only on requestCode and a non-null data Intent. Each branch reads the
     * shared contentType, nowStatus and imgPosition set by the launch that produced it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Deletes the viewed image row at the position the viewer returns.
        if (requestCode == EDIT_PHOTO) {
            list.remove(data.getExtras().getInt("position"));
            adpater.notifyDataSetChanged();
        }
        if (requestCode == EDIT) {
            tvTitleContent.setText(data.getExtras().getString("title"));
        }
        if (requestCode == EDIT_TITLE) {
            tvAddContent.setText(data.getExtras().getString("content"));
        }
        // Toolbar results: "add" inserts at the returned position and "change" replaces it. The
        // new bean takes contentType and nowStatus from the launch.
        if (requestCode == TITLE_EDIT_CONTENT) {
            int tempPo = data.getExtras().getInt("position");
            OverViewPublishBean bean = new OverViewPublishBean();
            bean.setType(contentType);
            bean.setStatus(nowStatus);
            bean.setContent(data.getExtras().getString("content"));
            if (nowStatus.equals("add")) {
                list.add(tempPo, bean);
            } else if (nowStatus.equals("change")) {
                list.set(tempPo, bean);
            }
            adpater.notifyDataSetChanged();
        }
        // Row results: "add" inserts after the row, so position 2 puts the new block at index 3,
        // while "change" replaces index 2.
        if (requestCode == ADD_CONTENT) {
            int tempPo = data.getExtras().getInt("position");
            OverViewPublishBean bean = new OverViewPublishBean();
            bean.setType(contentType);
            bean.setStatus(nowStatus);
            bean.setContent(data.getExtras().getString("content"));
            if (nowStatus.equals("add")) {
                list.add(tempPo + 1, bean);
            } else if (nowStatus.equals("change")) {
                list.set(tempPo, bean);
            }
            adpater.notifyDataSetChanged();
        }

        // Expects a "list" extra of local paths; each path becomes an img row marked not
        // fromService, so publishing uploads it.
        if (requestCode == SELECT_PHOTO) {
            ArrayList<String> tempPhotoList = data.getStringArrayListExtra("list");
            Log.e("tempPhotoList", new Gson().toJson(tempPhotoList));
            // Only the first image of the first batch, when no image has been added yet, becomes
            // the title background. The local path is stored at once, and the upload below
            // replaces it with the server path.
            if (isFirstImg && imgPathList.size() == 0) {
                Glide.with(this).load(tempPhotoList.get(0)).into(ivTitleBg);
                // The previous path is captured in a final local so the callbacks can restore it.
                final String previousTitleImgPath = firstTitleImgPath;
                firstTitleImgPath = tempPhotoList.get(0);
                ArrayList<String> titleTempList = new ArrayList<>();
                titleTempList.add(firstTitleImgPath);
                // A failure restores the previous value of firstTitleImgPath.
                UploadImgPresent uploadImgPresent = new UploadImgPresent(new NetInterface() {
                    @Override
                    public void onSuccessResult(Response response) {
                        Log.e("====", "onSuccessResult:" + new Gson().toJson(response.body()));
                        UploadImgBean bean = (UploadImgBean) response.body();
                        firstTitleImgPath = bean.getData().get(0).getFilePath();
                    }

                    @Override
                    public void onFailResult(String s) {
                        Log.e("====", "onFailResult");
                        firstTitleImgPath = previousTitleImgPath;
                    }

                    @Override
                    public void onNetWorkError() {
                        firstTitleImgPath = previousTitleImgPath;
                    }
                }, this);
                HashMap<String, String> imgParams = new HashMap<>();
                if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                    imgParams.put("loginId", MainApplication.getLoginId());
                }
                uploadImgPresent.uploadImg(titleTempList, imgParams, true);
            }
            // Example: a first toolbar batch of three uses imgPosition 0 and lands at 0, 1, 2.
            // Three images requested from row 3 land at 4, 5, 6.
            for (int i = 0; i < tempPhotoList.size(); i++) {
                OverViewPublishBean bean = new OverViewPublishBean();
                bean.setType(contentType);
                bean.setStatus(nowStatus);
                bean.setContent(tempPhotoList.get(i));
                bean.setFromService(false);
                Log.e("bean", contentType + "==" + nowStatus + "==" + imgPosition + "==" + isFirstImg);
                if (isFirstImg) {
                    list.add(imgPosition + i, bean);
                } else {
                    list.add(imgPosition + i + 1, bean);
                }
                imgPathList.add(tempPhotoList.get(i));
            }
            // Cleared after every batch, so later batches use the + 1 insertion form.
            isFirstImg = false;
            adpater.notifyDataSetChanged();
        }
    }

    /**
     * Handles images from TakePhoto like a SELECT_PHOTO batch, with the same insertion indexes.
     * The title background here keeps the local original path, with no upload, and fromService
     * stays at the bean's default.
     */
    @Override
    public void takeSuccess(TResult result) {
        Log.e("--", "==" + new Gson().toJson(result.getImages()));
        if (isFirstImg && imgPathList.size() == 0) {
            Glide.with(this).load(result.getImages().get(0).getOriginalPath()).into(ivTitleBg);
            firstTitleImgPath = result.getImages().get(0).getOriginalPath();
        }
        for (int i = 0; i < result.getImages().size(); i++) {
            OverViewPublishBean bean = new OverViewPublishBean();
            bean.setType(contentType);
            bean.setStatus(nowStatus);
            bean.setContent(result.getImages().get(i).getOriginalPath());
            if (isFirstImg) {
                list.add(imgPosition + i, bean);
            } else {
                list.add(imgPosition + i + 1, bean);
            }
            imgPathList.add(result.getImages().get(i).getOriginalPath());
        }
        isFirstImg = false;
        adpater.notifyDataSetChanged();
    }

    /**
     * A failed capture is only logged, and `list` is unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        Log.e("====", "takeFail:" + msg);
    }

    /**
     * Cancelling the capture leaves `list` and the shared fields as they were.
     */
    @Override
    public void takeCancel() {
    }
}
