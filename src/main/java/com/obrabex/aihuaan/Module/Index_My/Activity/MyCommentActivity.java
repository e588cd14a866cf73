/*
 * Collects a review for each sub-order of one order and submits them together. The intent's "from"
 * extra picks the source: "list" reads an OrderListBean and uses MyCommentAdapter, and any other
 * value reads a BaseData of OrderDetailBean and uses MyCommentFromDetailAdapter. Row callbacks
 * store the text, rating and anonymity on the row beans. A photo request records the row index,
 * runs capture or gallery pick with crop, uploads the image and inserts the returned path into
 * that row's images. Submit checks every row, then sends one signed request and opens the result
 * screen on success.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Adapter.MyCommentAdapter;
import com.obrabex.aihuaan.Module.Index_My.Adapter.MyCommentFromDetailAdapter;
import com.obrabex.aihuaan.Module.Index_My.Data.CommentEvent;
import com.obrabex.aihuaan.Module.Index_My.Dialog.My_Choose_Picture_Daialog;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.UploadImgInterface;
import com.obrabex.aihuaan.Util.UploadImgUtils;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.CommentPresent;
import com.hf.retrofitlib.mine.bean.OrderDetailBean;
import com.hf.retrofitlib.mine.bean.OrderListBean;
import com.hf.retrofitlib.upload.UploadImgBean;
import com.hpw.mvpframe.utils.LogUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 评价
 */

public class MyCommentActivity extends BaseActivity implements UploadImgInterface {

    @BindView(R.id.ly_Back)
    LinearLayout ly_Back;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set only in list mode. When it is null, initListener skips the list-mode row callbacks.
     */
    private MyCommentAdapter adapter;
    private OrderListBean orderListBean;
    /**
     * Rows for list mode, filled from the order's sub-orders in initData. Index i here matches
     * index i in commentImgList.
     */
    private ArrayList<OrderListBean.OrderSubBean> dataList = new ArrayList<>();
    //照片使用相关
    private TakePhoto takePhoto; // 调用拍照，传入TakePhoto对象
    private CropOptions cropOptions; //裁剪设置
    private Uri imageUri;  //图片存在本地的位置
    private File file;
    /*图片压缩*/
    private CompressConfig compressConfig;
    /**
     * Row whose photo is being chosen. The photo and delete callbacks set it, and successResult
     * reads it after the upload returns. It is saved across recreation because capture or gallery
     * pick runs in another activity. -1 means no row has been chosen.
     */
    private int position = -1;
    private MyCommentFromDetailAdapter detailAdapter;
    /**
     * Filled from the intent's "from" extra. Every branch in this class compares it with "list".
     */
    private String fromWhere = "";
    /**
     * Rows for detail mode. Index i here matches index i in commentImgList.
     */
    private ArrayList<OrderDetailBean.OrderSubBean> detailDataList = new ArrayList<>();
    private BaseData<OrderDetailBean> baseData;
    /**
     * Image paths for each row, kept parallel to the active rows list. An empty string is a
     * placeholder entry that is never sent, and a row holds at most four entries.
     */
    private ArrayList<ArrayList<String>> commentImgList = new ArrayList<>();//图片列表

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the photo helper's state and the pending row index, so a result that arrives after
        // the activity is recreated still goes to the right row.
        getTakePhoto().onSaveInstanceState(outState);
        outState.putInt("commentPosition", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The photo helper restores its state before the base class's onCreate runs, and the
        // pending row index is then read back from the same bundle.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("commentPosition", -1);
        }

        setContentView(R.layout.activity_my_comment);
        ButterKnife.bind(this);
        // initData must run before initListener: initData creates the adapter, and initListener
        // only attaches row callbacks to an adapter that is not null.
        initData();
        initListener();
    }

    private void initListener() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stays false unless every row passes both checks. An empty rows list therefore
                // submits nothing and shows no message.
                boolean sureState = false;
                //1先判断内容是否填写，2判断是否按了星星评价
                if (fromWhere.equals("list")) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getEditContent().equals("")) {
                            Util_Toast.ToastShowText(activity, "请填写评价后再提交");
                            sureState = false;
                            break;
                        }
                        sureState = true;
                    }

                    if (sureState) {
                        for (int i = 0; i < dataList.size(); i++) {
                            if ("0".equals(dataList.get(i).getScore())) {
                                Util_Toast.ToastShowText(activity, "请选择星级评论");
                                sureState = false;
                                break;
                            }
                            sureState = true;
                        }
                    }
                } else {
                    for (int i = 0; i < detailDataList.size(); i++) {
                        if (detailDataList.get(i).getEditContent().equals("")) {
                            Util_Toast.ToastShowText(activity, "请填写评价后再提交");
                            sureState = false;
                            break;
                        }
                        sureState = true;
                    }

                    if (sureState) {
                        for (int i = 0; i < detailDataList.size(); i++) {
                            if (detailDataList.get(i).getScore().equals("0")) {
                                Util_Toast.ToastShowText(activity, "请选择星级评论");
                                sureState = false;
                                break;
                            }
                            sureState = true;
                        }
                    }
                }

                if (sureState) {
                    //请求
                    ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
                    if (fromWhere.equals("list")) {
                        for (int i = 0; i < MyCommentActivity.this.dataList.size(); i++) {

                            HashMap<String, String> map = new HashMap<>();
                            map.put("userId", MainApplication.getUserId_2());//用户id
                            map.put("subId", MyCommentActivity.this.dataList.get(i).getId());//子订单id
                            map.put("evaluatecontent", MyCommentActivity.this.dataList.get(i).getEditContent());//评论内容
                            map.put("evaluatenum", MyCommentActivity.this.dataList.get(i).getScore());//评论分数
                            map.put("evaluateGoodsId", MyCommentActivity.this.dataList.get(i).getGoodsId());//商品id
                            map.put("evaluateType", MyCommentActivity.this.dataList.get(i).getOrderType());//订单类型
                            // The anonymity flag stored by the isAnonymity callback, 0 or 1, sent
                            // as text.
                            map.put("isAnonymous", MyCommentActivity.this.dataList.get(i).getIsAnonymous() + "");
                            if (MyCommentActivity.this.dataList.get(i).getImgList().size() > 0) {
                                //添加图片
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int j = 0; j < MyCommentActivity.this.dataList.get(i).getImgList().size(); j++) {
                                    if (TextUtils.isEmpty(MyCommentActivity.this.dataList.get(i).getImgList().get(j))) {
                                        continue;
                                    }
                                    stringBuffer.append(MyCommentActivity.this.dataList.get(i).getImgList().get(j));
                                    stringBuffer.append(",");
                                }
                                map.put("evaluateimages", stringBuffer.toString());
                            }
                            dataList.add(map);
                        }
                    } else {
                        for (int i = 0; i < MyCommentActivity.this.detailDataList.size(); i++) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("userId", MainApplication.getUserId_2());//用户id
                            map.put("subId", MyCommentActivity.this.detailDataList.get(i).getId());//子订单id
                            map.put("evaluatecontent", MyCommentActivity.this.detailDataList.get(i).getEditContent());//评论内容
                            map.put("evaluatenum", MyCommentActivity.this.detailDataList.get(i).getScore());//评论分数
                            map.put("evaluateGoodsId", MyCommentActivity.this.detailDataList.get(i).getGoodsId());//商品id
                            // Detail rows take the order type from getOutOrderType, while list
                            // rows use getOrderType.
                            map.put("evaluateType", MyCommentActivity.this.detailDataList.get(i).getOutOrderType());//订单类型
                            map.put("isAnonymous", MyCommentActivity.this.detailDataList.get(i).getIsAnonymous() + "");
                            if (MyCommentActivity.this.detailDataList.get(i).getImgList().size() > 0) {
                                //添加图片
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int j = 0; j < MyCommentActivity.this.detailDataList.get(i).getImgList().size(); j++) {
                                    if (TextUtils.isEmpty(MyCommentActivity.this.detailDataList.get(i).getImgList().get(j))) {
                                        continue;
                                    }
                                    stringBuffer.append(MyCommentActivity.this.detailDataList.get(i).getImgList().get(j));
                                    stringBuffer.append(",");
                                }
                                map.put("evaluateimages", stringBuffer.toString());
                            }
                            dataList.add(map);
                        }
                    }

                    // When ret is 0, this posts a CommentEvent carrying the "position" intent
                    // extra, opens CommentResultActivity with the same "from" value and closes
                    // this screen. Any other ret only shows the server message.
                    CommentPresent present = new CommentPresent(dialog, activity, new NetInterface() {
                        @Override
                        public void onSuccessResult(Response response) {
                            BaseData data = (BaseData) response.body();
                            Util_Toast.ToastShowText(activity, data.getMsg());
                            if (data.getRet() == 0) {
                                EventBus.getDefault().post(new CommentEvent(getIntent().getExtras().getInt("position")));
                                Intent intent = new Intent(activity, CommentResultActivity.class);
                                intent.putExtra("from", fromWhere);
                                startActivity(intent);
                                finish();
                            }
                        }

                        @Override
                        public void onFailResult(String msg) {
                            Util_Toast.ToastShowText(activity, msg);
                        }

                        @Override
                        public void onNetWorkError() {
                            Util_Toast.ToastShowText(activity, "网络错误");
                        }
                    });
                    HashMap<String, String> map = new HashMap<>();
                    Gson gson = new Gson();
                    // All rows travel as one JSON array under "comends". The order number comes
                    // from whichever bean the intent supplied.
                    map.put("comends", gson.toJson(dataList));
                    if (fromWhere.equals("list")) {
                        map.put("orderSn", orderListBean.getOrderSn());
                    } else {
                        map.put("orderSn", baseData.getData().getOrderSn());
                    }
                    // loginId is added only when one is stored.
                    if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                        map.put("loginId", MainApplication.getLoginId());
                    }
                    // The signature helper is passed the map as built so far, so it runs after
                    // every other parameter is in place. Its result is merged in before sending.
                    map.putAll(SignatureUtil.getCommomPararem(map));
                    present.sendComment(map);
                }

            }
        });

        if (adapter != null) {
            // List-mode row callbacks write straight into the dataList beans, which the submit
            // handler reads later.
            adapter.setItemPhotoInterface(new MyCommentAdapter.ItemPhotoInterface() {
                @Override
                public void photo(int position, int position2) {
                    // Records the row so successResult knows where the uploaded path belongs.
                    // position2 is not used here.
                    MyCommentActivity.this.position = position;
                    choosePhoto();
                }

                @Override
                public void del(int position, int position2) {
                    MyCommentActivity.this.position = position;
                    Normal_Dialog normal_dialog = new Normal_Dialog(activity, "是否删除该图片", "",
                            "取消", "删除", false, new NormalDialog_InterFace() {
                        @Override
                        public void onSure() {
                            // Four entries with a non-empty last one means the row is full and has
                            // no placeholder, so a placeholder is appended again after the
                            // removal. [a,b,c,d] minus b gives [a,c,d,""], while [a,b,""] minus a
                            // gives [b,""].
                            if (commentImgList.get(MyCommentActivity.this.position).size() == 4 && !commentImgList.get(MyCommentActivity.this.position).get(3).equals("")) {
                                commentImgList.get(MyCommentActivity.this.position).remove(position2);
                                commentImgList.get(MyCommentActivity.this.position).add("");
                            } else {
                                commentImgList.get(MyCommentActivity.this.position).remove(position2);
                            }
                            // Puts the edited list back on the row bean and redraws every row.
                            dataList.get(MyCommentActivity.this.position).setImgList(commentImgList.get(MyCommentActivity.this.position));
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    normal_dialog.show();
                }

                @Override
                public void getRating(int position, String rating) {
                    dataList.get(position).setScore(rating);
                }

                @Override
                public void isAnonymity(int position, boolean isAnonymity) {

                    // Anonymity on is stored as 0 and off as 1.
                    if (isAnonymity) {
                        dataList.get(position).setIsAnonymous(0);
                    } else {
                        dataList.get(position).setIsAnonymous(1);
                    }
                }

                @Override
                public void editContent(int position, String editContent) {
                    dataList.get(position).setEditContent(editContent);
                }
            });
        }

        if (detailAdapter != null) {
            // Same callbacks as in list mode, but they write to detailDataList and redraw
            // detailAdapter.
            detailAdapter.setItemPhotoInterface(new MyCommentFromDetailAdapter.ItemPhotoInterface() {
                @Override
                public void photo(int position, int position2) {
                    MyCommentActivity.this.position = position;
                    choosePhoto();
                }

                @Override
                public void del(int position, int position2) {
                    MyCommentActivity.this.position = position;
                    Normal_Dialog normal_dialog = new Normal_Dialog(activity, "是否删除该图片", "",
                            "取消", "删除", false, new NormalDialog_InterFace() {
                        @Override
                        public void onSure() {
                            if (commentImgList.get(MyCommentActivity.this.position).size() == 4 && !commentImgList.get(MyCommentActivity.this.position).get(3).equals("")) {
                                commentImgList.get(MyCommentActivity.this.position).remove(position2);
                                commentImgList.get(MyCommentActivity.this.position).add("");
                            } else {
                                commentImgList.get(MyCommentActivity.this.position).remove(position2);
                            }
                            detailDataList.get(MyCommentActivity.this.position).setImgList(commentImgList.get(MyCommentActivity.this.position));
                            detailAdapter.notifyDataSetChanged();

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    normal_dialog.show();
                }

                @Override
                public void getRating(int position, String rating) {
                    detailDataList.get(position).setScore(rating);
                }

                @Override
                public void isAnonymity(int position, boolean isAnonymity) {
                    if (isAnonymity) {
                        detailDataList.get(position).setIsAnonymous(0);
                    } else {
                        detailDataList.get(position).setIsAnonymous(1);
                    }
                }

                @Override
                public void editContent(int position, String editContent) {
                    detailDataList.get(position).setEditContent(editContent);
                }
            });
        }

        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes the screen after the default back handling.
        super.onBackPressed();
        finish();
    }

    private void choosePhoto() {

        // The dialog's sure action starts camera capture and its cancel action starts gallery
        // pick. Both crop into a new file.
        My_Choose_Picture_Daialog my_choose_picture_daialog = new My_Choose_Picture_Daialog(MyCommentActivity.this, "", new NormalDialog_InterFace() {
            @Override
            public void onSure() {
                //拍照
                picTyTakePhoto();
            }

            @Override
            public void onCancel() {
                //相册
                pickPhoto();
            }
        });
        my_choose_picture_daialog.show();
    }

    private void initData() {
        tv_Title.setText("评价");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getExtras returns null when the intent carries no extras, so this screen must be
        // launched with them. "from" decides which bean type "data" is cast to.
        fromWhere = getIntent().getExtras().getString("from");
        //根据从哪里跳转过来的，判断使用的数据，给不同的recyclerview设置不同的adapter
        if (fromWhere.equals("list")) {
            orderListBean = (OrderListBean) getIntent().getExtras().getSerializable("data");

            for (int i = 0; i < orderListBean.getOrderSub().size(); i++) {
                OrderListBean.OrderSubBean orderSubBean = orderListBean.getOrderSub().get(i);
                // Text is reset so the empty-text check on submit starts from "".
                orderSubBean.setEditContent("");
                ArrayList<String> strings = new ArrayList<>();
                // Each list-mode row starts with one placeholder entry.
                strings.add("");
                commentImgList.add(strings);
                dataList.add(orderSubBean);
            }
            adapter = new MyCommentAdapter(activity, R.layout.adapter_my_comment, dataList);

            recyclerView.setAdapter(adapter);
        } else {
            baseData = (BaseData) getIntent().getExtras().getSerializable("data");

            Log.e(TAG, new Gson().toJson(baseData));
            for (int i = 0; i < baseData.getData().getOrderSub().size(); i++) {
                // Detail rows start with an empty list. successResult adds the placeholder on the
                // first upload.
                ArrayList<String> strings = new ArrayList<>();
                commentImgList.add(strings);
                detailDataList.add(baseData.getData().getOrderSub().get(i));
            }
            detailAdapter = new MyCommentFromDetailAdapter(activity, R.layout.adapter_my_comment, detailDataList);
            recyclerView.setAdapter(detailAdapter);

            Log.e(TAG, new Gson().toJson(detailDataList));
        }

        //图片使用
        takePhoto = getTakePhoto();
        //设置裁剪参数
        /*  aspectX:宽高的比例 */
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        /*是否压缩*/
        compressConfig = new CompressConfig.Builder()
                .setMaxSize(921600)
                .setMaxPixel(800)
                .create();
        takePhoto.onEnableCompress(compressConfig, true);
    }

    /**
     * 从相册获取
     */
    private void pickPhoto() {
        // A new timestamped file is made for every pick, so earlier crops are not overwritten.
        imageUri = getImageCropUri();
        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
    }

    // 拍照获取图片
    private void picTyTakePhoto() {
        imageUri = getImageCropUri();
        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
    }

    private Uri getImageCropUri() {
        // Creates the folder on external storage if it is missing, and names the file after the
        // current time in milliseconds.
        file = new File(Environment.getExternalStorageDirectory(), "/aihuaan/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }


    @Override
    public void takeSuccess(TResult result) {
        //获取结果
        ArrayList<String> stringArrayList = new ArrayList<>();
        // Uploads only the original path of the single result image. The upload reports back
        // through successResult or failtureResult on this activity.
        stringArrayList.add(result.getImage().getOriginalPath());
        Log.e("takeSuccess", result.getImage().getOriginalPath());
        UploadImgUtils.uploadEvaluateImg(dialog, activity, stringArrayList, this);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.e("====", "takeFail:" + msg);
        Util_Toast.ToastShowText(activity, msg);
    }

    @Override
    public void takeCancel() {
    }


    @Override
    public void successResult(UploadImgBean bean) {
        // Detail rows begin empty, so the first upload adds the placeholder before inserting.
        if (commentImgList.get(position).size() <= 0) {
            commentImgList.get(position).add("");
        }
        // New paths go to the front, which keeps the placeholder last. With [a,b,c,""], a new d
        // gives [d,a,b,c,""], and dropping the last entry leaves four images and no placeholder.
        commentImgList.get(position).add(0, bean.getData().get(0).getFilePath());
        if (commentImgList.get(position).size() > 4) {
            commentImgList.get(position).remove(commentImgList.get(position).size() - 1);
        }

        // Puts the updated list back on the row bean and redraws the active adapter.
        if (fromWhere.equals("list")) {
            LogUtil.e("list:" + commentImgList.get(position).size() + ":" + position);
            dataList.get(position).setImgList(commentImgList.get(position));
            adapter.notifyDataSetChanged();

        } else {
            LogUtil.e("where:" + commentImgList.get(position).size() + ":" + position);
            detailDataList.get(position).setImgList(commentImgList.get(position));
            detailAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void failtureResult(String msg) {
        Util_Toast.ToastShowText(activity, msg);
    }

}
