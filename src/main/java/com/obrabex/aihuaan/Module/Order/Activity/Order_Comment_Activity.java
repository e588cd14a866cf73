/*
 * Lets the user comment on every item of one order and sends all the comments together. The order
 * number from the intent is used to load the order's items. Each item becomes a row in
 * my_order_commentData and, at the same index, an entry in subList. The adapter starts photo picks
 * and reports the row through SetData; the pick result is uploaded and its server path is added to
 * that row's lists. Submit checks every row for text and stars, turns each row into a map, and
 * sends the list as JSON with the order number.
 */
package com.obrabex.aihuaan.Module.Order.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Activity.CommentResultActivity;
import com.obrabex.aihuaan.Module.Order.Adapter.My_Order_Comment_Adapter;
import com.obrabex.aihuaan.Module.Order.Data.My_Order_Comment_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.UploadImgInterface;
import com.obrabex.aihuaan.Util.UploadImgUtils;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.CommentPresent;
import com.hf.retrofitlib.mine.bean.OrderDetailBean;
import com.hf.retrofitlib.order.OrderListPresent;
import com.hf.retrofitlib.upload.UploadImgBean;
import com.hf.retrofitlib.utils.ServerHost;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

/**
 * 订单评价
 * Comments on each item of an order: text, stars, up to three photos and the anonymous mark, one
 * row per item (My_Order_Comment_Adapter). The starters pass the order number as "orderIds" or
 * "orderId"; the items come from order/detail and the comments go to port/evaluate in the form
 * MyCommentActivity sends.
 */
public class Order_Comment_Activity extends BaseActivity implements View.OnClickListener, UploadImgInterface {

    /**
     * Photos per row; a row holding this many loses its add cell.
     */
    private static final int MAX_PICTURE = 3;

    private LinearLayout ly_Back;
    private TextView tv_Title, tv_submit;
    private ListView lv_Comment;

    private String orderSn = "";
    /**
     * One row per order item, edited in place by the adapter.
     */
    private ArrayList<My_Order_Comment_Data> my_order_commentData = new ArrayList<>();
    /**
     * The order's items, in the same order as my_order_commentData.
     */
    private ArrayList<OrderDetailBean.OrderSubBean> subList = new ArrayList<>();
    private My_Order_Comment_Adapter my_order_comment_adapter;

    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    /**
     * Set by the adapter when a pick starts: the target file and the row it belongs to.
     */
    private Uri imageUri;
    /**
     * -1 until the first SetData; pick results that arrive before it are ignored.
     */
    private int position = -1;
    /**
     * Local file of the picture being uploaded, kept for the row's path list.
     */
    private String localPath = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_comment);
        initView();
        getOrderDetail();
    }

    private void initView() {
        // orderIds is preferred; orderId is read only when orderIds is absent.
        orderSn = getIntent().getStringExtra("orderIds");
        if (orderSn == null) {
            orderSn = getIntent().getStringExtra("orderId");
        }
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.commment_title);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);

        takePhoto = getTakePhoto();
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(921600).setMaxPixel(800).create(), true);

        lv_Comment = (ListView) findViewById(R.id.lv_Comment);
        // The adapter shares the row list, TakePhoto and the crop options, so it can start picks
        // itself.
        my_order_comment_adapter = new My_Order_Comment_Adapter(this, my_order_commentData, takePhoto, cropOptions);
        lv_Comment.setAdapter(my_order_comment_adapter);
    }

    /**
     * Called by the adapter right after a camera or gallery pick starts.
     */
    public void SetData(Uri imageUri, int position) {
        this.imageUri = imageUri;
        this.position = position;
    }

    private void getOrderDetail() {
        OrderListPresent present = new OrderListPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData<OrderDetailBean> baseData = (BaseData<OrderDetailBean>) response.body();
                // An error ret, no data or no items shows the server message and leaves the list
                // as it was.
                if (baseData.getRet() != 0 || baseData.getData() == null || baseData.getData().getOrderSub() == null) {
                    Util_Toast.ToastShowText(activity, baseData.getMsg());
                    return;
                }
                // Both lists are cleared and filled together, so an index into one matches the
                // other.
                my_order_commentData.clear();
                subList.clear();
                for (OrderDetailBean.OrderSubBean sub : baseData.getData().getOrderSub()) {
                    My_Order_Comment_Data data = new My_Order_Comment_Data();
                    data.setOrderId(sub.getId());
                    // Every row starts named ("0"); the adapter sets "1" for an anonymous one.
                    data.setIsAnon("0");
                    data.setGetItemCoverImg(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/" + sub.getSpecImage()));
                    my_order_commentData.add(data);
                    subList.add(sub);
                }
                my_order_comment_adapter.notifyDataSetChanged();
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
        map.put("orderSn", orderSn);
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getOrderDetail(map);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Nothing is uploaded until the adapter has named a row.
        if (position < 0) {
            return;
        }
        localPath = result.getImage().getOriginalPath();
        imageUri = Uri.fromFile(new File(localPath));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(localPath);
        UploadImgUtils.uploadEvaluateImg(dialog, activity, paths, this);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Util_Toast.ToastShowText(activity, msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void successResult(UploadImgBean bean) {
        // Without a returned file the row is left unchanged.
        if (bean.getData() == null || bean.getData().size() == 0) {
            Util_Toast.ToastShowText(activity, "图片上传失败");
            return;
        }
        String filePath = bean.getData().get(0).getFilePath();
        // The row is the one last set by SetData.
        My_Order_Comment_Data data = my_order_commentData.get(position);
        // The four lists run in parallel; the null add cell stays last.
        int index = data.getImgUrls().size() - 1;
        // For a row that holds only the add cell, index is 0 and the list becomes [p1, add]; the
        // third photo makes [p1, p2, p3, add], four entries.
        data.getImgUrls().add(index, imageUri);
        data.getImgPathList().add(index, localPath);
        data.getImgPathList_objectKey().add(index, filePath);
        data.getOssPaths().add(index, filePath);
        // A full row loses its add cell; deleting a picture brings it back.
        if (data.getImgUrls().size() > MAX_PICTURE) {
            // With four entries, the last one, the add cell, is removed from all four lists,
            // leaving [p1, p2, p3].
            int last = data.getImgUrls().size() - 1;
            data.getImgUrls().remove(last);
            data.getImgPathList().remove(last);
            data.getImgPathList_objectKey().remove(last);
            data.getOssPaths().remove(last);
        }
        my_order_comment_adapter.notifyDataSetChanged();
    }

    @Override
    public void failtureResult(String msg) {
        Util_Toast.ToastShowText(activity, msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.tv_submit:
                sendComment();
                break;
        }
    }

    private void sendComment() {
        // With no rows loaded, submit does nothing.
        if (my_order_commentData.size() == 0) {
            return;
        }
        // Every row must have text before any star check runs; the first empty row stops the
        // submit.
        for (My_Order_Comment_Data data : my_order_commentData) {
            if (TextUtils.isEmpty(data.getText())) {
                Util_Toast.ToastShowText(activity, "请填写评价后再提交");
                return;
            }
        }
        for (My_Order_Comment_Data data : my_order_commentData) {
            // An empty score, or one that parses to 0, counts as no stars.
            if (TextUtils.isEmpty(data.getScore()) || Float.parseFloat(data.getScore()) == 0) {
                Util_Toast.ToastShowText(activity, "请选择星级评论");
                return;
            }
        }
        ArrayList<HashMap<String, String>> comments = new ArrayList<>();
        // Row i and subList entry i describe the same item.
        for (int i = 0; i < my_order_commentData.size(); i++) {
            My_Order_Comment_Data data = my_order_commentData.get(i);
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", MainApplication.getUserId_2());
            map.put("subId", data.getOrderId());
            map.put("evaluatecontent", data.getText());
            map.put("evaluatenum", data.getScore());
            map.put("evaluateGoodsId", subList.get(i).getGoodsId());
            map.put("evaluateType", subList.get(i).getOutOrderType());
            // The same values MyCommentActivity sends: 0 for an anonymous comment, 1 for a named
            // one. The adapter marks anonymous rows "1".
            map.put("isAnonymous", "1".equals(data.getIsAnon()) ? "0" : "1");
            StringBuilder images = new StringBuilder();
            // Null entries, the add cell, are skipped; each path is followed by a comma, so two
            // photos give "a,b," with a trailing comma.
            for (String path : data.getOssPaths()) {
                if (path != null) {
                    images.append(path).append(",");
                }
            }
            // evaluateimages is left out for a row with no photos.
            if (images.length() > 0) {
                map.put("evaluateimages", images.toString());
            }
            comments.add(map);
        }
        CommentPresent present = new CommentPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData data = (BaseData) response.body();
                // The server message shows whatever ret is; only ret 0 moves on to the result
                // screen and closes this one.
                Util_Toast.ToastShowText(activity, data.getMsg());
                if (data.getRet() == 0) {
                    Intent intent = new Intent(activity, CommentResultActivity.class);
                    intent.putExtra("from", "detail");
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
        // All rows go as one JSON array of maps under "comends", sent with the order number.
        map.put("comends", new Gson().toJson(comments));
        map.put("orderSn", orderSn);
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.sendComment(map);
    }
}
