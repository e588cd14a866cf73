/*
 * Lets a user build an article as an ordered list of paragraph headings, text blocks and images,
 * then publish it to the server. Buttons and adapter callbacks start child activities for editing.
 * contentType and nowStatus are set before each launch and read back in onActivityResult, which
 * inserts, replaces or removes OverViewPublishBean items in list and refreshes the adapter that
 * was given that list. Images come from OverViewAddPhotoActivity after a storage permission check,
 * or from the TakePhoto callbacks, and the first one picked also becomes the cover shown in
 * ivTitleBg. On publish, any images are uploaded first and their returned URLs are attached to
 * their items; the list is then turned into a hand-built JSON array and sent with the title,
 * abstract and cover through OverViewPresent.
 */
package com.obrabex.aihuaan.overviews;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.PopupWindowUtils;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.obrabex.aihuaan.Widget.MyDialog;
import com.obrabex.aihuaan.Widget.RequestDialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.overviews.activity.OverViewAddPhotoActivity;
import com.obrabex.aihuaan.overviews.activity.OverViewListActivity;
import com.obrabex.aihuaan.overviews.adapter.OverViewPublishAdpater;
import com.obrabex.aihuaan.overviews.bean.OverViewPublishBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.overview.OverViewPresent;
import com.hf.retrofitlib.upload.UploadImgBean;
import com.hf.retrofitlib.upload.UploadImgPresent;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import retrofit2.Response;

/**
 * Extends BaseActivity, which supplies getTakePhoto() and declares the takeSuccess, takeFail and
 * takeCancel callbacks overridden below.
 */
public class OverViewPublishActivity extends BaseActivity {
    private LinearLayout ly_Action;
    private TextView tvTitle, tvEditTitleContent;
    private TextView tvNext;
    private LinearLayout llBack;
    private TextView tvTitleContent;
    RecyclerView recyclerView;
    OverViewPublishAdpater adpater;
    /**
     * Ordered article content: the index in this list is the order sent to the server. The same
     * instance is passed to the adapter's constructor, and every change below is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<OverViewPublishBean> list = new ArrayList<>();
    /**
     * Set just before a child activity is launched and read when its result arrives, so the result
     * handler knows which kind of item to build. Values assigned in this class are text, paragraph
     * and img, plus whatever type the adapter reports.
     */
    String contentType = "";//当前的type
    /**
     * The result handlers act only on add (insert) or change (overwrite). With any other value
     * they build a bean but neither insert nor replace it.
     */
    String nowStatus = "";//当前状态  是否修改
    /**
     * Request codes for startActivityForResult and for the permission request. onActivityResult
     * and onRequestPermissionsResult dispatch on the code alone, so each value must stay distinct.
     */
    private static final int EDIT_TITLE = 96;//编辑标题
    private static final int TITLE_EDIT_CONTENT = 97;//新增文字或段落
    private static final int ADD_CONTENT = 98;
    private static final int EDIT = 99;//编辑标题内容
    private static final int SELECT_PHOTO = 93;//选择图片
    private static final int APPLY_PHOTO_LOOK = 94;//申请权限
    private static final int EDIT_PHOTO = 95;//查看图片编辑
    AutoFrameLayout llAddContent;
    TextView tvAddContent;
    TextView tvEditContent;
    Button btn;
    TextView tvText;
    TextView tvImg;
    TextView tvParagraph;
    AutoLinearLayout llTest;
    /*----------多图功能---------*/
    private TakePhoto takePhoto;
    private CompressConfig compressConfig;
    private View view;
    private PopupWindowUtils popupWindowUtils;
    /**
     * Every picked image path is appended and nothing removes them. Its size is read only to
     * decide whether a batch is the first one and so supplies the cover image.
     */
    private ArrayList<String> imgPathList = new ArrayList<>();
    /**
     * Insertion anchor for picked images: 0 while isFirstImg is true, -1 when picking from the
     * toolbar afterwards, or the adapter position of a tapped image slot.
     */
    private int imgPosition = -1;//上传点击的图片
    /**
     * True until the first batch of images has been inserted. It switches the insertion index from
     * i + imgPosition to i + imgPosition + 1.
     */
    private boolean isFirstImg = true;
    ImageView ivTitleBg, ivPhoto;
    private RequestDialog dialog;//请求
    private boolean isFirstEntry = true;
    /**
     * Content of the first text item, captured when publishing starts and sent as conAbstract.
     */
    private String firstText = "";
    /**
     * Cover image path. It starts as the local path of the first picked image and becomes the
     * server path if that image's separate upload succeeds.
     */
    private String firstTitleImgPath = "";

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // TakePhoto writes its state into the same bundle before the activity's own state is
        // saved, so onCreate can hand that bundle back to it.
        getTakePhoto().onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //获取TakePhoto实例
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overview_publish);

        // Order matters: initViews finds the views that initDatas configures, and initDatas
        // creates the adapter that initListener registers its TextInterface on.
        initViews();
        initDatas();
        initListener();
    }

    private void initViews() {
        // Progress dialog shown while publishing. Every publish outcome dismisses it.
        dialog = new RequestDialog(OverViewPublishActivity.this, R.style.ProgressDialog);
        ly_Action = (LinearLayout) findViewById(R.id.ly_Action);
        ly_Action.setVisibility(View.VISIBLE);
        llBack = (LinearLayout) findViewById(R.id.ly_Back);
        tvTitle = (TextView) findViewById(R.id.tv_Title);
        tvNext = (TextView) findViewById(R.id.tv_text);
        tvTitleContent = (TextView) findViewById(R.id.tvTitleContent);
        tvEditTitleContent = (TextView) findViewById(R.id.tvEditTitleContent);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvTitle.setVisibility(View.INVISIBLE);
        llAddContent = (AutoFrameLayout) findViewById(R.id.llAddContent);
        tvAddContent = (TextView) findViewById(R.id.tvAddContent);
        tvEditContent = (TextView) findViewById(R.id.tvEditContent);
        btn = (Button) findViewById(R.id.btn);
        tvText = (TextView) findViewById(R.id.tvText);
        tvImg = (TextView) findViewById(R.id.tvImg);
        tvParagraph = (TextView) findViewById(R.id.tvParagraph);
        llTest = (AutoLinearLayout) findViewById(R.id.llTest);
        ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        ivTitleBg = (ImageView) findViewById(R.id.ivTitleBg);
    }

    private void initDatas() {
        tvNext.setText(getString(R.string.over_view_publish_title_text));
        // The article title comes from the launching intent's title extra. Its text is later sent
        // as the title parameter.
        tvAddContent.setText(getIntent().getExtras().getString("title"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        /*----------多图功能---------*/
        // 获取TakePhoto实例
        takePhoto = getTakePhoto();
        // 设置压缩规则：最大900kb
        compressConfig = new CompressConfig.Builder().setMaxSize(900 * 1024)
                .setMaxPixel(800)
                .create();
        // Turns on compression for TakePhoto results, with the limits built above: 900 * 1024 =
        // 921600 bytes and 800 pixels.
        takePhoto.onEnableCompress(compressConfig, true);
        view = LayoutInflater.from(this).inflate(R.layout.popupwindow_publish_tip, null);
        // Tip popup 300 wide that wraps its height. The same instance goes to the adapter, and btn
        // dismisses it.
        popupWindowUtils = new PopupWindowUtils(OverViewPublishActivity.this, view, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
        adpater = new OverViewPublishAdpater(list, this, popupWindowUtils);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adpater);
    }

    private void initListener() {
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is passed to the editor. TITLE_EDIT_CONTENT inserts at whatever
                // position the editor sends back, so an echoed 0 puts the new text block at the
                // top.
                contentType = "text";
                nowStatus = "add";
                Intent intent = new Intent();
                intent.putExtra("content", "");
                intent.putExtra("position", 0);
                intent.setClass(OverViewPublishActivity.this, OverViewAddCharActivity.class);
                startActivityForResult(intent, TITLE_EDIT_CONTENT);
            }
        });

        tvParagraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new paragraph heading is edited in OverViewActivity with from set to paragraph
                // and an empty title. It returns through the same TITLE_EDIT_CONTENT handler as
                // text.
                contentType = "paragraph";
                nowStatus = "add";
                Intent intent = new Intent();
                intent.putExtra("content", "");
                intent.putExtra("position", 0);
                intent.putExtra("from", "paragraph");
                intent.putExtra("title", "");
                intent.setClass(OverViewPublishActivity.this, OverViewActivity.class);
                startActivityForResult(intent, TITLE_EDIT_CONTENT);
            }
        });

        tvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentType = "img";
                nowStatus = "add";
                // Both branches put the new images at the top. While isFirstImg is true the index
                // is i + 0; afterwards it is i + (-1) + 1. Either way a batch of two lands at
                // indices 0 and 1.
                if (isFirstImg) {
                    imgPosition = 0;
                } else {
                    imgPosition = -1;
                }
                applyPermission();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the single button for the llTest row of add buttons and closes the tip
                // popup.
                btn.setVisibility(View.GONE);
                llTest.setVisibility(View.VISIBLE);
                popupWindowUtils.popupDismiss();
            }
        });

        // This and tvAddContent open the same editor with EDIT_TITLE. The content extra it returns
        // replaces tvAddContent, whose text is the title sent on publish.
        tvEditContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("content", tvTitleContent.getText().toString());
                intent.putExtra("position", 0);
                intent.putExtra("from", "publish");
                intent.putExtra("title", tvAddContent.getText().toString());
                intent.setClass(OverViewPublishActivity.this, OverViewActivity.class);
                startActivityForResult(intent, EDIT_TITLE);
            }
        });
        tvAddContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("content", tvTitleContent.getText().toString());
                intent.putExtra("position", 0);
                intent.putExtra("from", "publish");
                intent.putExtra("title", tvAddContent.getText().toString());
                intent.setClass(OverViewPublishActivity.this, OverViewActivity.class);
                startActivityForResult(intent, EDIT_TITLE);
            }
        });
        adpater.setTextInterface(new OverViewPublishAdpater.TextInterface() {
            @Override
            public void changeText(int position, String content, String status, String type) {
                // Tapping an existing item passes its position to the editor. ADD_CONTENT then
                // inserts after that position for add, or overwrites it for change.
                contentType = type;
                nowStatus = status;
                Intent intent = new Intent();
                intent.putExtra("content", content);
                intent.putExtra("position", position);
                if (type.equals("text")) {
                    intent.setClass(OverViewPublishActivity.this, OverViewAddCharActivity.class);
                } else if (type.equals("paragraph") || type.equals("publish")) {
                    intent.putExtra("from", type);
                    intent.putExtra("title", content);
                    intent.setClass(OverViewPublishActivity.this, OverViewActivity.class);
                }
                startActivityForResult(intent, ADD_CONTENT);
            }

            @Override
            public void changeImg(int position, String content, String status, String type) {
                contentType = type;
                nowStatus = status;
                // An empty content marks an empty image slot: photos are picked and inserted
                // relative to this position. A filled slot opens OverViewPhotoActivity instead,
                // and any data it returns removes the item at this position.
                imgPosition = position;
        /*----------多图功能---------*/
                if (content.equals("")) {
                    applyPermission();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("position", imgPosition);
                    intent.putExtra("path", content);
                    intent.setClass(OverViewPublishActivity.this, OverViewPhotoActivity.class);
                    startActivityForResult(intent, EDIT_PHOTO);
                }
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvNext is hidden while publishing and shown again on every failure, rejection or
                // empty-content path, so it cannot be tapped twice during one request.
                dialog.show();
                tvNext.setVisibility(View.GONE);
                // Only the first text item becomes the abstract. If there is none, firstText keeps
                // its earlier value, which is empty unless a previous publish attempt set it.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType().equals("text")) {
                        firstText = list.get(i).getContent();
                        break;
                    }
                }
                // This local list shadows the imgPathList field. The upload is built from the
                // items in list right now, in list order, so images deleted since they were picked
                // are left out.
                ArrayList<String> imgPathList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType().equals("img")) {
                        imgPathList.add(list.get(i).getContent());
                        // Logs the file name after the last slash: /sdcard/DCIM/a.jpg gives a.jpg.
                        // The same extraction is used below to match upload results to items.
                        Log.e("---", list.get(i).getContent().substring(list.get(i).getContent().lastIndexOf("/") + 1, list.get(i).getContent().length()));
                    }
                }
                // With images, publishing takes two requests in sequence: the upload, then the
                // article itself from the upload's success callback. Without images the article is
                // sent at once.
                if (imgPathList.size() > 0) {
                    UploadImgPresent uploadImgPresent = new UploadImgPresent(new NetInterface() {
                        @Override
                        public void onSuccessResult(Response response) {
                            Log.e("====", "onSuccessResult:" + new Gson().toJson(response.body()));
                            com.hf.retrofitlib.upload.UploadImgBean bean = (com.hf.retrofitlib.upload.UploadImgBean) response.body();
                            // Returned files are matched back by file name rather than by order,
                            // so the server may return them in any order. Each goes to the first
                            // image of that name not yet matched, so two images with the same file
                            // name each get their own URL.
                            HashSet<Integer> assigned = new HashSet<>();
                            // Example: for items [img /x/a.jpg, text, img /y/a.jpg] and results
                            // a.jpg→U1, a.jpg→U2, index 0 gets U1 and index 2 gets U2, because
                            // index 0 is already in assigned when U2 is matched.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                String name = bean.getData().get(i).getFilename();
                                for (int j = 0; j < list.size(); j++) {
                                    String c = list.get(j).getContent();
                                    if (list.get(j).getType().equals("img") && !assigned.contains(j)
                                            && c.substring(c.lastIndexOf("/") + 1).equals(name)) {
                                        list.get(j).setUploadImgPath(bean.getData().get(i).getUrl());
                                        assigned.add(j);
                                        break;
                                    }
                                }
                            }
                            // Builds msgCon by hand. A paragraph becomes type 1 with title, text
                            // becomes type 2 with content, and an image becomes type 3 with image;
                            // each string goes through escapeJson. For [paragraph Intro, image
                            // with URL u] the result is
                            // [{"type":"1","title":"Intro"},{"type":"3","image":"u"}].
                            StringBuffer sb = new StringBuffer();
                            sb.append("[");
                            for (int i = 0; i < list.size(); i++) {
                                sb.append("{");
                                if (list.get(i).getType().equals("paragraph")) {
                                    sb.append("\"type\":\"1\",");
                                    sb.append("\"title\":\"" + escapeJson(list.get(i).getContent()) + "\"");
                                    sb.append("}");
                                } else if (list.get(i).getType().equals("text")) {
                                    sb.append("\"type\":\"2\",");
                                    sb.append("\"content\":\"" + escapeJson(list.get(i).getContent()) + "\"");
                                    sb.append("}");
                                } else if (list.get(i).getType().equals("img")) {
                                    sb.append("\"type\":\"3\",");
                                    sb.append("\"image\":\"" + escapeJson(list.get(i).getUploadImgPath()) + "\"");
                                    sb.append("}");
                                }
                                // The closing bracket is written after the last element instead of
                                // after the loop, so the list must not be empty. That holds here
                                // because at least one image item exists.
                                if (i != list.size() - 1) {
                                    sb.append(",");
                                } else {
                                    sb.append("]");
                                }
                            }

                            Log.e("---", "==" + sb.toString());
                            OverViewPresent present = new OverViewPresent(new NetInterface() {
                                @Override
                                public void onSuccessResult(Response response) {
                                    dialog.dismiss();
                                    Log.e("---", "发表成功");
                                    tvNext.setVisibility(View.VISIBLE);
                                    com.hf.retrofitlib.overview.bean.OverViewPublishBean bean = (com.hf.retrofitlib.overview.bean.OverViewPublishBean) response.body();
                                    // ret 0 means accepted: a toast, then the list screen opens
                                    // and this activity finishes. Any other ret shows the server's
                                    // msg and leaves the content in place for another try.
                                    if (bean.getRet() == 0) {
                                        Util_Toast.ToastShowText(OverViewPublishActivity.this, "发表成功");
                                        Intent intent = new Intent(OverViewPublishActivity.this, OverViewListActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Util_Toast.ToastShowText(OverViewPublishActivity.this, bean.getMsg());
                                    }
                                }

                                @Override
                                public void onFailResult(String str) {
                                    dialog.dismiss();
                                    Log.e("OverViewPublishActivity", str);
                                    Util_Toast.ToastShowText(OverViewPublishActivity.this, "网络错误");
                                    tvNext.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onNetWorkError() {
                                    dialog.dismiss();
                                    Util_Toast.ToastShowText(OverViewPublishActivity.this, "网络错误");
                                    Log.e("OverViewPublishActivity", "onNetWorkError");
                                    tvNext.setVisibility(View.VISIBLE);
                                }
                            }, OverViewPublishActivity.this);

                            // Article parameters. frontImg falls back to one space and conAbstract
                            // to three spaces when empty, so both keys are present in this branch.
                            HashMap<String, String> param = new HashMap<>();
                            param.put("author", MainApplication.getUserId_2());
                            param.put("msgCon", sb.toString());
                            param.put("title", tvAddContent.getText().toString());
                            param.put("phone", MainApplication.getphoneNum());
                            if (!TextUtils.isEmpty(firstTitleImgPath)) {
                                param.put("frontImg", firstTitleImgPath);
                            } else {
                                param.put("frontImg", " ");
                            }
                            if (!firstText.equals("")) {
                                param.put("conAbstract", firstText);
                            } else {
                                param.put("conAbstract", firstText + "   ");
                            }

                            if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                                param.put("loginId", MainApplication.getLoginId());
                            }
                            // Added after every other entry so that SignatureUtil.getCommomPararem
                            // receives the complete map.
                            param.putAll(SignatureUtil.getCommomPararem(param));
                            present.sendOverView(param);
                        }

                        @Override
                        public void onFailResult(String str) {
                            dialog.dismiss();
                            Util_Toast.ToastShowText(OverViewPublishActivity.this, "网络错误");
                            tvNext.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNetWorkError() {
                            dialog.dismiss();
                            Util_Toast.ToastShowText(OverViewPublishActivity.this, "网络错误");
                            tvNext.setVisibility(View.VISIBLE);
                        }
                    }, OverViewPublishActivity.this);
                    // The upload request carries loginId when one is set, imgSizeType, and the
                    // common parameters merged last from that map.
                    HashMap<String, String> param1 = new HashMap<>();
                    if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                        param1.put("loginId", MainApplication.getLoginId());
                    }
                    param1.put("imgSizeType", "cms_content");
                    param1.putAll(SignatureUtil.getCommomPararem(param1));
                    uploadImgPresent.uploadImg(imgPathList, param1);
                } else {

                    // imgPathList is empty, so no image items exist and only types 1 and 2 can be
                    // written.
                    StringBuffer sb = new StringBuffer();
                    sb.append("[");
                    // An empty list would leave the array without its closing bracket, so it is
                    // rejected here with a content-cannot-be-empty toast and nothing is sent.
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            sb.append("{");
                            if (list.get(i).getType().equals("paragraph")) {
                                sb.append("\"type\":\"1\",");
                                sb.append("\"title\":\"" + escapeJson(list.get(i).getContent()) + "\"");
                                sb.append("}");
                            } else if (list.get(i).getType().equals("text")) {
                                sb.append("\"type\":\"2\",");
                                sb.append("\"content\":\"" + escapeJson(list.get(i).getContent()) + "\"");
                                sb.append("}");
                            }
                            if (i != list.size() - 1) {
                                sb.append(",");
                            } else {
                                sb.append("]");
                            }
                        }

                        Log.e("---", "==" + sb.toString());
                        OverViewPresent present = new OverViewPresent(new NetInterface() {
                            @Override
                            public void onSuccessResult(Response response) {
                                dialog.dismiss();
                                Log.e("---", "发表成功");
                                tvNext.setVisibility(View.VISIBLE);
                                com.hf.retrofitlib.overview.bean.OverViewPublishBean bean = (com.hf.retrofitlib.overview.bean.OverViewPublishBean) response.body();
                                // In this branch a null response body is treated like ret 0:
                                // success toast, list screen, finish.
                                if (bean == null) {
                                    Util_Toast.ToastShowText(OverViewPublishActivity.this, "发表成功");
                                    Intent intent = new Intent(OverViewPublishActivity.this, OverViewListActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    if (bean.getRet() == 0) {
                                        Util_Toast.ToastShowText(OverViewPublishActivity.this, "发表成功");
                                        Intent intent = new Intent(OverViewPublishActivity.this, OverViewListActivity.class);
                                        startActivity(intent);
                                        finish();
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                        Util_Toast.ToastShowText(OverViewPublishActivity.this, bean.getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onFailResult(String str) {
                                dialog.dismiss();
                                Log.e(TAG, str);
                                Util_Toast.ToastShowText(OverViewPublishActivity.this, "网络错误");
                                tvNext.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onNetWorkError() {
                                dialog.dismiss();
                                Util_Toast.ToastShowText(OverViewPublishActivity.this, "网络错误");
                                tvNext.setVisibility(View.VISIBLE);
                            }
                        }, OverViewPublishActivity.this);

                        HashMap<String, String> param = new HashMap<>();
                        param.put("author", MainApplication.getUserId_2());
                        param.put("msgCon", sb.toString());
                        param.put("title", tvAddContent.getText().toString());
                        param.put("phone", MainApplication.getphoneNum());
                        if (!TextUtils.isEmpty(firstTitleImgPath)) {
                            param.put("frontImg", firstTitleImgPath);
                        } else {
                            param.put("frontImg", " ");
                        }
                        // Unlike the image branch, conAbstract is left out entirely when there is
                        // no text item.
                        if (!firstText.equals("")) {
                            param.put("conAbstract", firstText);
                        }
                        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                            param.put("loginId", MainApplication.getLoginId());
                        }
                        param.putAll(SignatureUtil.getCommomPararem(param));
                        present.sendOverView(param);
                    } else {
                        dialog.dismiss();
                        ToastUtils.showToast(OverViewPublishActivity.this, "内容不能为空");
                        tvNext.setVisibility(View.VISIBLE);
                    }
                }


            }
        });
        // Edits tvTitleContent through request EDIT, whose title extra replaces the text. None of
        // the publish parameters are read from tvTitleContent.
        tvEditTitleContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OverViewPublishActivity.this, OverViewActivity.class);
                intent.putExtra("from", "publish");
                intent.putExtra("title", tvTitleContent.getText().toString());
                startActivityForResult(intent, EDIT);
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control in the title bar asks for confirmation before discarding the
                // edit. The negative button only closes the dialog.
                new MyDialog(OverViewPublishActivity.this).builder()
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

    @Override
    public void onBackPressed() {
        // The system back key skips that confirmation. The progress dialog is dismissed while the
        // activity finishes.
        super.onBackPressed();
        dialog.dismiss();
        finish();
    }

    /*------多图功能--------*/
    //申请权限
    private void applyPermission() {
        // The picker opens directly when READ_EXTERNAL_STORAGE is already granted. Otherwise the
        // permission is requested, and onRequestPermissionsResult opens the picker once it is
        // granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    APPLY_PHOTO_LOOK);
        } else {
            Intent intent = new Intent(OverViewPublishActivity.this, OverViewAddPhotoActivity.class);
            startActivityForResult(intent, SELECT_PHOTO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == APPLY_PHOTO_LOOK) {
            // An empty grantResults array, as happens when the request is interrupted, is treated
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(OverViewPublishActivity.this, OverViewAddPhotoActivity.class);
                startActivityForResult(intent, SELECT_PHOTO);
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Other request codes go to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without data is ignored. resultCode is not checked, so whenever a child sends
        // data it is applied.
        if (data == null) {
            return;
        }
        //编辑以后 删除
        if (requestCode == EDIT_PHOTO) {
            // Removes the item at the returned position whatever the photo screen did: position 2
            // drops the third item.
            list.remove(data.getExtras().getInt("position"));
            adpater.notifyDataSetChanged();
        }
        //编辑标题
        if (requestCode == EDIT) {
            tvTitleContent.setText(data.getExtras().getString("title"));
        }
        //编辑发布标题
        if (requestCode == EDIT_TITLE) {
            tvAddContent.setText(data.getExtras().getString("content"));
        }
        //新增字或者文后的回调
        if (requestCode == TITLE_EDIT_CONTENT) {
            // Relies on contentType and nowStatus set when the child was launched. add inserts at
            // the returned position; change overwrites the item there.
            int position = data.getExtras().getInt("position");
            OverViewPublishBean bean = new OverViewPublishBean();
            bean.setType(contentType);
            bean.setStatus(nowStatus);
            bean.setContent(data.getExtras().getString("content"));
            if (nowStatus.equals("add")) {
                list.add(position, bean);
            } else if (nowStatus.equals("change")) {
                list.set(position, bean);
            }
            adpater.notifyDataSetChanged();
        }
        //编辑后更新
        if (requestCode == ADD_CONTENT) {
            int position = data.getExtras().getInt("position");
            OverViewPublishBean bean = new OverViewPublishBean();
            bean.setType(contentType);
            bean.setStatus(nowStatus);
            bean.setContent(data.getExtras().getString("content"));
            if (nowStatus.equals("add")) {
                // An add started from an existing item goes directly after it: from position 3 the
                // new item lands at 4.
                list.add(position + 1, bean);
            } else if (nowStatus.equals("change")) {
                list.set(position, bean);
            }
            adpater.notifyDataSetChanged();
        }
        if (requestCode == SELECT_PHOTO) {
            ArrayList<String> list_photo = data.getStringArrayListExtra("list");
            // Only a first batch with no earlier images sets the cover. Its first path is shown in
            // ivTitleBg and uploaded on its own, so the server path can replace firstTitleImgPath.
            if (isFirstImg && imgPathList.size() == 0) {
                Glide.with(OverViewPublishActivity.this).load(list_photo.get(0)).into(ivTitleBg);
                firstTitleImgPath = list_photo.get(0);
                // Local list, separate from the imgPathList field, holding only the cover path for
                // this single upload.
                ArrayList<String> imgPathList = new ArrayList<>();
                imgPathList.add(firstTitleImgPath);
                UploadImgPresent uploadImgPresent = new UploadImgPresent(new NetInterface() {
                    @Override
                    public void onSuccessResult(Response response) {
                        Log.e("====", "onSuccessResult:" + new Gson().toJson(response.body()));
                        com.hf.retrofitlib.upload.UploadImgBean bean = (com.hf.retrofitlib.upload.UploadImgBean) response.body();
                        if (bean != null) {
                            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                                // On success the local path is swapped for the server path. If the
                                // upload fails, firstTitleImgPath is cleared so no local path is
                                // sent as frontImg.
                                firstTitleImgPath = bean.getData().get(0).getFilePath();
                            }
                        }
                    }

                    @Override
                    public void onFailResult(String str) {
                        Log.e("====", "onFailResult");
                        firstTitleImgPath = "";
                    }

                    @Override
                    public void onNetWorkError() {
                        firstTitleImgPath = "";
                    }
                }, OverViewPublishActivity.this);

                HashMap<String, String> param = new HashMap<>();
                if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                    param.put("loginId", MainApplication.getLoginId());
                }
                param.put("imgSizeType", "cms_content");
                param.putAll(SignatureUtil.getCommomPararem(param));
                uploadImgPresent.uploadImg(imgPathList, param, false);
            }
            // Inserts the picked photos in order. With isFirstImg true and imgPosition 0, three
            // photos go to 0, 1, 2; later, from a slot at position 4, they go to 5, 6, 7.
            for (int i = 0; i < list_photo.size(); i++) {
                OverViewPublishBean bean = new OverViewPublishBean();
                bean.setType(contentType);
                bean.setStatus(nowStatus);
                bean.setContent(list_photo.get(i));
                if (isFirstImg) {
                    list.add(i + imgPosition, bean);
                } else {
                    list.add(i + imgPosition + 1, bean);
                }
                imgPathList.add(list_photo.get(i));
            }
            // From now on batches are inserted after imgPosition rather than at it.
            isFirstImg = false;
            adpater.notifyDataSetChanged();
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.e("--", "==" + new Gson().toJson(result.getImages()));
        if (isFirstImg && imgPathList.size() == 0) {
            Glide.with(OverViewPublishActivity.this).load(result.getImages().get(0).getOriginalPath()).into(ivTitleBg);
            firstTitleImgPath = result.getImages().get(0).getOriginalPath();
        }
        for (int i = 0; i < result.getImages().size(); i++) {
            OverViewPublishBean bean = new OverViewPublishBean();
            bean.setType(contentType);
            bean.setStatus(nowStatus);
            bean.setContent(result.getImages().get(i).getOriginalPath());
            if (isFirstImg) {
                list.add(i + imgPosition, bean);
            } else {
                list.add(i + imgPosition + 1, bean);
            }
            imgPathList.add(result.getImages().get(i).getOriginalPath());
        }
        isFirstImg = false;
        adpater.notifyDataSetChanged();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed capture is only logged; list and the cover stay as they were.
        Log.e("====", "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    // 转义JSON字符串中的特殊字符
    private static String escapeJson(String value) {
        // null is returned as is. Concatenated into the JSON text it appears as the four letters
        // null.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again; e.g. a"b\c becomes a\"b\\c. Other control characters are
        // written as \\u escapes.
        String escaped = value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
        StringBuilder out = new StringBuilder();
        for (char c : escaped.toCharArray()) {
            // Characters below 0x20 that remain after the replacements become six-character
            // escapes: a tab, code 9, becomes backslash u0009.
            if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
