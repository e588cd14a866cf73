/*
 * Collects the first step of a goods listing: a title, a description, up to six uploaded photos, a
 * category chosen from a three-level picker and a scenic area chosen from a popup list. The "next"
 * button checks these inputs and passes them on to ReleaseGoodsNextActivity. onCreate asks the
 * server for the category list and the area list. When a goodsId extra is present, the goods
 * details are fetched once the categories have arrived, and they prefill the form. Their price and
 * spec values are also forwarded. A picked or captured photo is uploaded first, and only its
 * returned server path joins uploadPathList. Through EventBus, the screen receives parameters
 * saved by the next step.
 */
package com.obrabex.aihuaan.seller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Adapter.MyCommentPhotoAdapter;
import com.obrabex.aihuaan.Module.Index_My.Dialog.My_Choose_Picture_Daialog;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.EditTextUtil;
import com.obrabex.aihuaan.Util.PopupWindowUtils;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.UploadImgInterface;
import com.obrabex.aihuaan.Util.UploadImgUtils;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.business.home.bean.ReleaseGoodNextParms;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.GoodsType;
import com.hf.retrofitlib.home.bean.ScenicAreaBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.seller.GoodsInfo;
import com.hf.retrofitlib.upload.UploadImgBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.hpw.mvpframe.utils.ActivityUtils;
import com.hpw.mvpframe.utils.LogUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class ReleaseGoodsActivity extends BaseActivity {


    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.edt_release_title)
    EditText edt_release_title;
    @BindView(R.id.edt_release_content)
    EditText edt_release_content;
    @BindView(R.id.tv_release_type)
    TextView tv_release_type;
    @BindView(R.id.tv_release_spot)
    TextView tv_release_spot;

    @BindView(R.id.ll_release_photos)
    RecyclerView rvPhoto;
    private Unbinder mUnbinder;
    private View view;
    /**
     * Ordered photo paths, starting as a single empty string. When the list is not full, its last
     * entry is that empty slot, which the adapter shows as the add button. The list is capped at
     * six entries, and once six real photos are present the empty slot is gone.
     */
    private ArrayList<String> uploadPathList = new ArrayList<>();
    MyCommentPhotoAdapter photoAdapter;
    private PopupWindowUtils popupTypeWindowUtils;
    private PopupWindowUtils popupSpotWindowUtils;
    private ArrayList<String> showList = new ArrayList<>();
    private String selectText = "";

    private ArrayList<String> showSpotList = new ArrayList<>();
    private String selectSpotText = "";
    private ArrayList<GoodsType> goodsTypeList;
    private TakePhoto takePhoto;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    private Uri imageUri2;
    private File file;
    private String goodsName = "";//商品标题
    private String goodsContent = "";//商品内容
    private String photoPath = "";//商品图片
    private String scenicId = "";//景点Id
    private String goodsTypeId = "";//商品类别Id
    private String goodsId = "";//有值时传 为修改页面
    private String goodsStatu = "";
    private ArrayList<ScenicAreaBean> mScenicAreaBean;
    /**
     * A serialized parameter string received through getSaveParms. It is forwarded to the next
     * screen only when it is not empty.
     */
    private String nextParmsMap = "";
    /**
     * Index of the scenic area last highlighted in the spot popup. finished() uses it to look up
     * the area id, and it starts at 0.
     */
    private int mIndex;
    /**
     * Holds the goods loaded for editing. When it is non-null, the next button adds the "hasGoods"
     * flag and the stored price, inventory and spec extras.
     */
    private GoodsInfo mGoodsInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_goods);
        //注册
        EventBus.getDefault().register(this);
        ActivityUtils.getManager().addActivity(this);
        mUnbinder = ButterKnife.bind(this);
        initView();
        initPhotoList();
        // Both list requests start before goodsId is read from the intent, and getGoodsType's
        // success callback checks goodsId before it loads the details for editing.
        getGoodsType();
        getSpotList();
        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getStringExtra("goodsId");
            goodsStatu = getIntent().getStringExtra("checkStatus");
        }
        initEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSaveParms(ReleaseGoodNextParms parentBean) {
        if (parentBean.getType().equals("1")) {
            nextParmsMap = parentBean.getPrams();
        }
    }

    private void initView() {
        mTvTitle.setText("发布商品");
    }

    private void initEvent() {
        // Inside a scrolling parent, the description box would lose vertical drags to that parent.
        edt_release_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edt_release_content) {
                    // While the text can still scroll, the parent is asked not to intercept, so
                    // the drag scrolls the EditText. On ACTION_UP the parent is allowed to
                    // intercept again.
                    if (EditTextUtil.canVerticalScroll(edt_release_content)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles
                // focus, the cursor and its own scrolling.
                return false;
            }
        });
    }

    private void initPhotoList() {
        takePhoto = getTakePhoto();
        // Images are cropped to a 1:1 square with the library's own crop screen.
        cropOptions = new CropOptions.Builder()
                .setAspectX(1).setAspectY(1)
                .setWithOwnCrop(true).create();
        // Compression limits are 900 * 1024 = 921600 bytes and 800 pixels, and they are switched
        // on for every capture or pick.
        compressConfig = new CompressConfig.Builder()
                .setMaxSize(900 * 1024)
                .setMaxPixel(800)
                .create();
        takePhoto.onEnableCompress(compressConfig, true);//启动压缩

        // Seeds the list with the empty add slot, so a new form shows a single add button.
        uploadPathList.add("");
        // The adapter gets the same limit of 6 that the insert and delete code enforce. The grid
        // below has 3 columns, so six photos fill two rows.
        photoAdapter = new MyCommentPhotoAdapter(activity, R.layout.item_image, uploadPathList, 6);
        rvPhoto.setLayoutManager(new GridLayoutManager(activity, 3));
        rvPhoto.setAdapter(photoAdapter);
        photoAdapter.setPhotoInterface(new MyCommentPhotoAdapter.PhotoInterface() {
            @Override
            public void photo(int position) {
                //拍照选择
                choosePhoto();
            }

            @Override
            public void del(int nowPosition) {
                //删除图片
                Normal_Dialog normal_dialog = new Normal_Dialog(activity,
                        "是否删除该图片",
                        "", "取消", "删除", false, new NormalDialog_InterFace() {
                    @Override
                    public void onSure() {
                        // A list of six whose last entry is a real path is full and has no add
                        // slot. After the removal, an empty slot is appended again so more photos
                        // can be added. In every other case the slot already exists and only the
                        // photo is removed.
                        if (uploadPathList.size() == 6 && !uploadPathList.get(5).equals("")) {
                            uploadPathList.remove(nowPosition);
                            uploadPathList.add("");
                        } else {
                            uploadPathList.remove(nowPosition);
                        }
                        photoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                normal_dialog.show();
            }
        });
    }

    private void choosePhoto() {
        // The dialog's confirm callback opens the camera, and its cancel callback opens the
        // gallery.
        My_Choose_Picture_Daialog daialog = new My_Choose_Picture_Daialog(this, "", new NormalDialog_InterFace() {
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
        daialog.show();
    }

    private void pickPhoto() {
        imageUri2 = getImageCropUri();
        takePhoto.onPickFromGalleryWithCrop(imageUri2, cropOptions);
    }

    private void picTyTakePhoto() {
        imageUri2 = getImageCropUri();
        takePhoto.onPickFromCaptureWithCrop(imageUri2, cropOptions);
    }

    private Uri getImageCropUri() {
        // Each call builds a new file named after the current millisecond under the external
        // storage /temp folder, so successive crops do not share a file. The parent folder is
        // created when it is missing.
        file = new File(Environment.getExternalStorageDirectory(),
                "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    /**
     * 拼接图片路径，以逗号分隔
     */
    private String getPhotosPath() {
        // Joins every entry with a comma after each one except the last. With the trailing empty
        // slot, ["a","b",""] becomes "a,b,", and the check below trims it to "a,b". A full list of
        // six real paths has no trailing comma. A list holding only the empty slot yields "" and
        // returns "".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < uploadPathList.size(); i++) {
            if (i == uploadPathList.size() - 1) {
                buffer.append(uploadPathList.get(i));
            } else {
                buffer.append(uploadPathList.get(i));
                buffer.append(",");
            }
        }
        Log.e("===", "上报:" + buffer.toString());
        if (!TextUtils.isEmpty(buffer.toString())) {
            //去掉末尾多余的逗号
            if (',' == buffer.charAt(buffer.length() - 1)) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            Log.e("===", "上报:" + buffer.toString());
            return buffer.toString();
        }
        return "";
    }

    @OnClick({R.id.ly_Back, R.id.tv_release_type, R.id.iv_release_btn_next, R.id.tv_release_spot})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.tv_release_type:
                //商品类别选择
                if (goodsTypeList != null && goodsTypeList.size()>0) {
                    pvOptions.show();
                } else {
                    Util_Toast.ToastShowText(this, "网络异常");
                }
                break;
                case R.id.tv_release_spot:
                    //商品景点选择
                    if (showSpotList != null && showSpotList.size() > 0) {
                        popupSpotWindowUtils.showMainBottom();

                            }
                    else {
                        Util_Toast.ToastShowText(this, "网络异常");
                    }
                    break;
            case R.id.iv_release_btn_next:
                //下一步
                if (TextUtils.isEmpty(edt_release_title.getText().toString())) {
                    Util_Toast.ToastShowText(this, "请输入商品标题");
                    return;
                }
                if (TextUtils.isEmpty(edt_release_content.getText().toString())) {
                    Util_Toast.ToastShowText(this, "请输入商品内容");
                    return;
                }
                // Fewer than two entries means the list holds nothing but the empty add slot, so
                // no photo has been uploaded yet.
                if (uploadPathList.size() < 2) {
                    Util_Toast.ToastShowText(this, "请上传最少一张商品图片");
                    return;
                }
                if (goodsTypeId.equals("")) {
                    Util_Toast.ToastShowText(this, "请选择商品类别");
                    return;
                }
                // scenicId is cleared when the spot popup is cancelled, so a cancelled choice
                // fails this check.
                if (scenicId.equals("")) {
                    Util_Toast.ToastShowText(this, "请选择所景区");
                    return;
                }
                // The inputs are validated untrimmed but sent trimmed.
                goodsName = edt_release_title.getText().toString().trim();
                goodsContent = edt_release_content.getText().toString().trim();
                photoPath = getPhotosPath();
                Intent intent = new Intent(this, ReleaseGoodsNextActivity.class);

                intent.putExtra("goodsName", goodsName);
                intent.putExtra("goodsContent", goodsContent);
                intent.putExtra("photoPath", photoPath);
                intent.putExtra("scenicId", scenicId);
                intent.putExtra("goodsTypeId", goodsTypeId);
                if (mGoodsInfo!=null){
                    intent.putExtra("hasGoods", true);
                    intent.putExtra("id",mGoodsInfo.getGoodsId());
                    // Prefixing with "" turns each numeric value into a String extra.
                    intent.putExtra("nowPrice",""+mGoodsInfo.getNowPrice());
                    intent.putExtra("beforePrice",""+mGoodsInfo.getBeforePrice());
                    intent.putExtra("specInventory",""+mGoodsInfo.getSpecInventory());
                    intent.putExtra("specId",mGoodsInfo.getSpecId());
                    intent.putExtra("initText",mGoodsInfo.getInitText());
                    intent.putExtra("goodsCs",mGoodsInfo.getGoodsCs());
                }
                if (!nextParmsMap.equals(""))
                    intent.putExtra("nextParmsMap", nextParmsMap);
                // Request code 1 identifies this launch of the next screen.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }


    /**
     * 初始化商品类别选择器
     */
    private void initTypePop(ArrayList<GoodsType> datas) {
        if (datas != null && datas.size() > 0) {

            for (int i = 0; i < datas.size(); i++) {
                showList.add(datas.get(i).getList().get(i).getName());
            }
            tv_release_type.setText(datas.get(0).getList().get(0).getName());
            goodsTypeId = datas.get(0).getList().get(0).getId();
        }

        view = LayoutInflater.from(this).inflate(R.layout.popupwindow_one_select, null);
        popupTypeWindowUtils = new PopupWindowUtils(this, view);
        // selected only records the highlighted text and id. The label changes only in finished,
        // and cancel leaves the earlier choice as it was.
        popupTypeWindowUtils.setPopupWindowInterface(new PopupWindowUtils.PopupWindowInterface() {
            @Override
            public void selected(int position) {
                //选择
                selectText = showList.get(position);
                goodsTypeId = datas.get(0).getList().get(position).getId();

            }

            @Override
            public void finished() {
                tv_release_type.setText(selectText);
            }

            @Override
            public void cancel() {
            }
        });
        popupTypeWindowUtils.initOneView(showList);
        popupTypeWindowUtils.bottomDismiss();
    }

    /**
     * 初始化景点选择器
     */
    private void initSpotPop(ArrayList<ScenicAreaBean> mBean) {
        // Names are appended in the server's order, so a popup position is also an index into
        // mBean.
        if (mBean != null && mBean.size() > 0) {
            for (int i = 0; i < mBean.size(); i++) {
               showSpotList.add(mBean.get(i).getName());
            }
        }

        view = LayoutInflater.from(this).inflate(R.layout.popupwindow_one_select, null);
        popupSpotWindowUtils = new PopupWindowUtils(this, view);
        popupSpotWindowUtils.setPopupWindowInterface(new PopupWindowUtils.PopupWindowInterface() {
            @Override
            public void selected(int position) {
                //选择
                if (showSpotList.size() > 0) {
                    selectSpotText = showSpotList.get(position);
                    mIndex = position;
                }

            }

            @Override
            public void finished() {
                if (showSpotList.size() > 0) {
                    tv_release_spot.setText(selectSpotText);
                    // The id is read from mBean at the remembered index, because the popup reports
                    // positions, not ids.
                    scenicId = mBean.get(mIndex).getId();
                }
            }

            @Override
            public void cancel() {
                // Cancelling clears the chosen area id even though the label keeps its old text,
                // so the next button will ask for an area again.
                scenicId = "";
            }
        });
        popupSpotWindowUtils.initOneView(showSpotList);
        popupSpotWindowUtils.bottomDismiss();
    }

    /**
     * 获取景点列表
     */
    private void getSpotList() {
        RequestPresent present = new RequestPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseData = (BaseData) response.body();
                if (baseData == null) {
                    return;
                }
                if (baseData.getData() != null) {
                    mScenicAreaBean = (ArrayList<ScenicAreaBean>) baseData.getData();
                    initSpotPop(mScenicAreaBean);
                    LogUtil.e(baseData.getMsg() + "//" + ((ArrayList<ScenicAreaBean>) baseData.getData()).toString());
                } else {
                    Util_Toast.ToastShowText(ReleaseGoodsActivity.this, baseData.getMsg());
                }
            }

            @Override
            public void onFailResult(String error) {
                Log.e("ReleaseGoodsActivity", error);
                Util_Toast.ToastShowText(ReleaseGoodsActivity.this, "网络错误");
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(ReleaseGoodsActivity.this, "网络错误");
            }
        });
        // loginId is added only when the user is logged in. The map built so far is then passed to
        // SignatureUtil.getCommomPararem, and its result is merged in, so loginId has to be
        // present before that call.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(MainApplication.getLoginId()))
            map.put("loginId", MainApplication.getLoginId());
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getResult(present.apiService.getScenicAreaList(map));
    }

    /**
     * 获取商品类别
     */
    private void getGoodsType() {
        RequestPresent present = new RequestPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseData = (BaseData) response.body();
                if (baseData == null) {
                    return;
                }
                if (baseData.getData() != null) {
                    // A non-empty list builds the picker first. Only then are the goods details
                    // loaded for editing, so a prefilled category exists alongside a working
                    // picker.
                    if (((ArrayList<GoodsType>) baseData.getData()).size() > 0) {
                        LogUtil.e(baseData.getMsg() + "11//" + ((ArrayList<GoodsType>) baseData.getData()).get(0).getName());
                        goodsTypeList = (ArrayList<GoodsType>) baseData.getData();
                        InitPickView(goodsTypeList);
                        if (!goodsId.equals("")) {
                            getGoodsDetailById();
                        }
                    }
                } else {
                    Util_Toast.ToastShowText(ReleaseGoodsActivity.this, baseData.getMsg());
                }
            }

            @Override
            public void onFailResult(String error) {
                Log.e("ReleaseGoodsActivity", error);
                Util_Toast.ToastShowText(ReleaseGoodsActivity.this, "网络错误");
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(ReleaseGoodsActivity.this, "网络错误");
            }
        });
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(MainApplication.getLoginId()))
            map.put("loginId", MainApplication.getLoginId());
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getResult(present.apiService.getGoodsType(map));
    }

    /**
     * 获取修改商品的详细信息
     */
    private void getGoodsDetailById() {
        RequestPresent present = new RequestPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseData = (BaseData) response.body();
                if (baseData == null) {
                    return;
                }
                if (baseData.getData() != null) {
                    mGoodsInfo= (GoodsInfo) baseData.getData();
                    showGoodsInfo(mGoodsInfo);
                    LogUtil.e(baseData.getMsg() + "//" + ((GoodsInfo) baseData.getData()).getGoodsName());
                } else {
                    Util_Toast.ToastShowText(ReleaseGoodsActivity.this, baseData.getMsg());
                }
            }

            @Override
            public void onFailResult(String error) {
                Log.e("ReleaseGoodsActivity", error);
                Util_Toast.ToastShowText(ReleaseGoodsActivity.this, "网络错误");
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(ReleaseGoodsActivity.this, "网络错误");
            }
        });
        HashMap<String, String> map = new HashMap<>();
        // goodsId goes into the map before the common parameters are computed from it, together
        // with the optional loginId.
        map.put("goodsId", goodsId);
        if (!TextUtils.isEmpty(MainApplication.getLoginId()))
            map.put("loginId", MainApplication.getLoginId());
        map.putAll(SignatureUtil.getCommomPararem(map));
        Log.e("parms", new Gson().toJson(map));
        present.getResult(present.apiService.getGoodsDetailById(map));
    }

    /**
     * 回显示数据
     *
     * @param goodsInfo
     */
    private void showGoodsInfo(GoodsInfo goodsInfo) {
        edt_release_title.setText(goodsInfo.getGoodsName());
        edt_release_content.setText(goodsInfo.getInitText());
        // The stored image paths arrive as one comma-separated string.
        String[] picArray = goodsInfo.getOriginalImg().split(",");

        for (int i = 0; i < picArray.length; i++) {
            // Each path is inserted at its own index, ahead of the trailing empty slot, and any
            // overflow past six is dropped from the end. With three images the list becomes
            // ["a","b","c",""]. The sixth image pushes the size to seven, so the empty slot is
            // removed. A seventh would be inserted at index 6 and removed straight away, which
            // keeps only the first six.
            uploadPathList.add(i, picArray[i]);
            if (uploadPathList.size() > 6) {
                uploadPathList.remove(uploadPathList.size() - 1);
            }
            photoAdapter.notifyDataSetChanged();
        }
        tv_release_spot.setText(goodsInfo.getAreaName());
        // The area and category ids are set directly from the goods, so the next button's checks
        // pass without the user choosing them again.
        scenicId = goodsInfo.getAreaId();
        goodsTypeId = goodsInfo.getCatId();
        tv_release_type.setText(goodsInfo.getCatName());

    }

    @Override
    public void takeSuccess(TResult result) {
        //替换加号图片之前的位置
        ArrayList<String> paths = new ArrayList<>();
        // Only the single image in the result is uploaded. Nothing is added to the list until the
        // upload succeeds.
        paths.add(result.getImage().getOriginalPath());
        Log.e("takeSuccess", result.getImage().getOriginalPath() + "");
        UploadImgUtils.uploadReleaseGoodsImg(dialog, activity, paths, new UploadImgInterface() {
            @Override
            public void successResult(UploadImgBean baseData) {
                // The first returned server path goes just before the last entry, the empty slot.
                // If that makes seven entries, the slot is dropped. With five photos plus the
                // slot, the new path gives seven entries, and removing the last leaves six real
                // photos.
                uploadPathList.add(uploadPathList.size() - 1, baseData.getData().get(0).getFilePath());
                if (uploadPathList.size() > 6) {
                    uploadPathList.remove(uploadPathList.size() - 1);
                }
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void failtureResult(String error) {
                Util_Toast.ToastShowText(activity, error);
            }
        });


    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.e("====", "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
    }

    /**
     * Three parallel lists feed the picker. provinceBeanList holds level-one names, cityList holds
     * the level-two names under each level-one index, and districtList holds the level-three names
     * under each level-one and level-two pair.
     */
    ArrayList<String> provinceBeanList = new ArrayList<>();
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<List<String>>> districtList = new ArrayList<>();

    private OptionsPickerView pvOptions;

    private void InitPickView(ArrayList<GoodsType> cityData) {
        parseJson(cityData);


        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // A value other than -1 for options3 takes the three-level path. The label joins
                // the chosen names with spaces, for example "A B C".
                if (options3 != -1) {//三级联动
                    String regionTag;
                    if (provinceBeanList != null && provinceBeanList.size() > 0) {
                        regionTag = provinceBeanList.get(options1);
                        if (cityList != null && cityList.size() > 0 && cityList.get(options1).size() > 0) {
                            regionTag = regionTag + " " + cityList.get(options1).get(options2);
                            if (districtList != null && districtList.get(options1).size() > 0 && districtList.get(options1).get(options2).size() > 0) {
                                regionTag = regionTag + " " + districtList.get(options1).get(options2).get(options3);
                            }
                        }
                    } else {
                        regionTag = "";
                    }

                    tv_release_type.setText(regionTag);
                    // This local typelv2_Id hides the field of the same name, so the field is set
                    // only by the two-level branch further down.
                    String typelv2_Id = cityData.get(options1).getList().get(options2).getId();
                    String typelv3_Id = "";


                    if (cityData.get(options1).getList().get(options2).getList() != null) {
                        typelv3_Id = cityData.get(options1).getList().get(options2).getList().get(options3).getId();
                    }

                    //优先保存最后一级不为空则上传
                    if (typelv2_Id == null || typelv2_Id.equals("") || typelv3_Id == null || typelv3_Id.equals("")) {
                        if (typelv2_Id != null && !typelv2_Id.equals("")) {
                            goodsTypeId = typelv2_Id;
                        } else {
                            goodsTypeId = "";
                        }
                    } else {
                        goodsTypeId = typelv3_Id;
                    }
                } else {
                    // The two-level path labels the choice "A B" and takes the level-two id. It
                    // uses that id only when the level-two entry has a non-null sub-list and a
                    // non-null id; otherwise it stores "".
                    String regionTag;
                    if (provinceBeanList != null && provinceBeanList.size() > 0) {
                        regionTag = provinceBeanList.get(options1);
                        if (cityList != null && cityList.size() > 0 && cityList.get(options1).size() > 0) {
                            regionTag = regionTag + " " + cityList.get(options1).get(options2);
                        }
                    } else {
                        regionTag = "";
                    }
                    tv_release_type.setText(regionTag);
                    typelv2_Id = cityData.get(options1).getList().get(options2).getId();

                    if (cityData != null && cityData.size() > 0
                            && cityData.get(options1).getList() != null
                            && cityData.get(options1).getList().size() > 0
                            && cityData.get(options1).getList().get(options2).getList() != null
                            && cityData.get(options1).getList().get(options2).getId() != null) {
                        typelv2_Id = cityData.get(options1).getList().get(options2).getId();
                    } else {
                        typelv2_Id = "";
                    }
                    goodsTypeId = typelv2_Id;
                }
            }
        }).
                build();
        // The three lists must stay index-aligned with cityData, because the selection callback
        // reads ids from cityData by the same options indexes.
        pvOptions.setPicker(provinceBeanList, cityList, districtList);//三级选择器
    }

    /**
     * Scratch lists that parseJson replaces for each level-one and level-two entry before adding
     * them to the picker lists. The type and id fields below are shared with the two-level branch
     * of the selection callback.
     */
    ArrayList<String> cities;
    ArrayList<String> district;
    ArrayList<List<String>> districts;
    private String typelv1;
    private String typelv2_Name;
    private String typelv3_Name;
    private String typelv2_Id;
    private String typelv3_Id;

    /**
     * Walks the category tree and adds one entry per node to each level. A level-two node without
     * children still adds an empty list, so indexes stay aligned. For example, A with children B
     * (children C and D) and E (none) gives [A], [[B,E]] and [[[C,D],[]]]. Each call appends to
     * the existing lists without clearing them, and every level-one node is expected to have a
     * non-null child list.
     */
    public void parseJson(ArrayList<GoodsType> datas) {//解析数据
        for (int i = 0; i < datas.size(); i++) {
            String provinceName = (datas.get(i).getName());
            provinceBeanList.add(provinceName);

            cities = new ArrayList<>();
            districts = new ArrayList<>();
            for (int c = 0; c < datas.get(i).getList().size(); c++) {
                String cityName = (datas.get(i).getList().get(c).getName());
                cities.add(cityName);
                district = new ArrayList<>();
                if (datas.get(i).getList().get(c).getList() != null) {
                    for (int d = 0; d < datas.get(i).getList().get(c).getList().size(); d++) {
                        String areaName = (datas.get(i).getList().get(c).getList().get(d).getName());
                        district.add(areaName);
                    }
                }
                districts.add(district);
            }
            districtList.add(districts);
            cityList.add(cities);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unbinds the ButterKnife views and then removes the EventBus subscription added in
        // onCreate, so no further events are delivered to this screen.
        mUnbinder.unbind();

        //注销
        EventBus.getDefault().unregister(this);
    }
}
