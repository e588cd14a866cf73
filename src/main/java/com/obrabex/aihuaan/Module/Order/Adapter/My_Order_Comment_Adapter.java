/*
 * Binds each order item that can be commented on to one row holding a text box, a score bar, a
 * cover image, a grid of picture slots and an anonymous toggle, and writes every edit straight
 * back into that row's My_Order_Comment_Data, so the list itself holds the form state. Each row's
 * pictures live in four parallel lists on the item, and a null entry is the add slot the grid
 * shows. Tapping an empty slot checks camera and storage permissions, then opens a chooser whose
 * two buttons start TakePhoto capture or a gallery pick with cropping into a new file, and passes
 * that file's URI and the row position to the owning activity. Tapping a filled slot asks for
 * confirmation before removing it from all four lists.
 */
package com.obrabex.aihuaan.Module.Order.Adapter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Index_My.Dialog.My_Choose_Picture_Daialog;
import com.obrabex.aihuaan.Module.Index_My.Dialog.My_Picture_Adapter;
import com.obrabex.aihuaan.Module.Order.Activity.Order_Comment_Activity;
import com.obrabex.aihuaan.Module.Order.Data.My_Order_Comment_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.FlexibleRatingBar;
import com.obrabex.aihuaan.Widget.IconView;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;

import java.io.File;
import java.util.ArrayList;

/**
 * List adapter that also acts as TakePhoto's result and permission listener; its result callbacks
 * only log, and invoke returns null.
 */
public class My_Order_Comment_Adapter extends BaseAdapter implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Used to inflate rows and build dialogs, to check and request permissions, and to receive
     * SetData after each photo request.
     */
    private Order_Comment_Activity order_comment_activity;
    private ArrayList<My_Order_Comment_Data> my_order_commentData;
    /**
     * Replaced by a new picture adapter on every getView, so after a pass it refers only to the
     * grid of the row bound last.
     */
    private My_Picture_Adapter myPicture_adapter;

    /**
     * The URI of the latest crop target; each pick overwrites it, and takeSuccess logs it.
     */
    private Uri imageUri;
    private File file;
    private TakePhoto takePhoto;

    private CropOptions cropOptions;

    /**
     * Written to the row item as the string "0" or "1". It is read from the row item on every
     * getView call and every tap.
     */
    private int isAnon = 0; //0 不匿名  1匿名

    /**
     * Total number of slots, compared with the grid's list size (nulls included) to tell the user
     * how many more pictures they may add. With [picture, null] the chooser reads 4 - 2 = 2.
     */
    private int AllPictureContent = 4;

    //动态获取权限
    private static final int MY_PERMISSIONS_CAMERA = 1;

    public My_Order_Comment_Adapter(Order_Comment_Activity order_comment_activity, ArrayList<My_Order_Comment_Data> my_order_commentData, TakePhoto takePhoto, CropOptions cropOptions) {
        this.order_comment_activity = order_comment_activity;
        this.my_order_commentData = my_order_commentData;
        this.takePhoto=takePhoto;
        this.cropOptions=cropOptions;
    }

    @Override
    public int getCount() {
        return my_order_commentData.size();
    }

    @Override
    public Object getItem(int position) {
        return my_order_commentData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (null == convertView) {
            // A recycled row view is reused as it is, so each widget below is reset from the item
            // at this position instead of keeping a previous row's state.
            convertView = LayoutInflater.from(order_comment_activity).inflate(R.layout.adapter_my_order_comment, parent, false);
        }

        //==================================修改评论内容==================================
        final EditText edt_Content = convertView.findViewById(R.id.edt_Content);
        // Every edit is copied into the item at this row's position as a String. A recycled view
        // drops its earlier row's watcher (kept in its tag) and shows this row's text first.
        edt_Content.removeTextChangedListener((TextWatcher) edt_Content.getTag());
        // The old watcher is already removed, so this setText writes nothing into the earlier
        // row's item; in the other order that row's text would be overwritten with this one.
        edt_Content.setText(my_order_commentData.get(position).getText());
        edt_Content.setTag(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // editable + "" stores the text as a String, so an emptied box stores "".
                my_order_commentData.get(position).setText(editable + "");
            }
        });
        // The watcher stays in the tag so the next bind of this view can find it and remove it.
        edt_Content.addTextChangedListener((TextWatcher) edt_Content.getTag());

        //==================================修改评分==================================
        final FlexibleRatingBar fb_score = convertView.findViewById(R.id.fb_score);
        fb_score.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Stores the rating as text, so 3.5 is stored as "3.5"; the next bind parses it
                // back with Float.parseFloat, which throws on a non-numeric score.
                my_order_commentData.get(position).setScore(fb_score.getRating() + "");
            }
        });
        // A recycled row shows this row's own score, 0 while it has none.
        fb_score.setRating(TextUtils.isEmpty(my_order_commentData.get(position).getScore()) ? 0 : Float.parseFloat(my_order_commentData.get(position).getScore()));

        //==================================获取图片==================================
        SimpleDraweeView sdv_ItemCoverImg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_ItemCoverImg);
        // The cover is set when a URL exists, else cleared.
        if (my_order_commentData.get(position).getGetItemCoverImg() != null) {
            sdv_ItemCoverImg.setImageURI(Uri.parse(my_order_commentData.get(position).getGetItemCoverImg()));
        } else {
            sdv_ItemCoverImg.setImageURI((Uri) null);
        }

        //==================================Gridview==================================
        final GridView gv_picture = (GridView) convertView.findViewById(R.id.gv_picture);
        // An item with no slots yet gets one null entry in each of the four lists, so its grid
        // starts with a single add slot and all four lists stay the same length; the delete path
        // depends on this to remove the same index from each list.
        if (my_order_commentData.get(position).getImgUrls().size() == 0) {
            my_order_commentData.get(position).getImgUrls().add(null);
            my_order_commentData.get(position).getImgPathList().add(null);
            my_order_commentData.get(position).getImgPathList_objectKey().add(null);
            my_order_commentData.get(position).getOssPaths().add(null);
        }
        Log.d("请求图片数量", my_order_commentData.get(position).getImgUrls().size() + "");
        myPicture_adapter = new My_Picture_Adapter(order_comment_activity, my_order_commentData.get(position).getImgUrls());
        // Kept per row so the delete dialog refreshes this row's grid, because by the time the
        // dialog is confirmed the myPicture_adapter field points at whichever row was bound last.
        final My_Picture_Adapter rowPicture_adapter = myPicture_adapter;
        gv_picture.setAdapter(myPicture_adapter);

        //==================================修改Gridview==================================
        gv_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position_imgls, long l) {
                //只处理前三个位置
                if (position_imgls < 3) {
                    // A null entry at the tapped index is the add slot; any other entry is an
                    // existing picture and opens the delete dialog.
                    if (my_order_commentData.get(position).getImgUrls().get(position_imgls) == null) {
                        //========================请求权限
                        if (ContextCompat.checkSelfPermission(order_comment_activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(order_comment_activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(order_comment_activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                ) {
                            // With all three permissions granted the chooser opens at once; the
                            // number shown is AllPictureContent minus the list size, for example 3
                            // when the list is just [null].
                            ChoosePicture(AllPictureContent - my_order_commentData.get(position).getImgUrls().size(), position);
                        } else {
                            // Otherwise this tap only requests the permissions under
                            // MY_PERMISSIONS_CAMERA and does not open the chooser.
                            ActivityCompat.requestPermissions(order_comment_activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_CAMERA);
                        }
                    } else {

                        Normal_Dialog TipDialog = new Normal_Dialog(order_comment_activity, "是否删除该图片", "", "取消", "删除", false, new NormalDialog_InterFace() {
                            @Override
                            public void onSure() {
                                // The same index is removed from all four parallel lists so they
                                // stay aligned.
                                my_order_commentData.get(position).getImgUrls().remove(position_imgls);
                                my_order_commentData.get(position).getImgPathList().remove(position_imgls);
                                my_order_commentData.get(position).getImgPathList_objectKey().remove(position_imgls);
                                my_order_commentData.get(position).getOssPaths().remove(position_imgls);

                                //获取剩余空图片个数来设置添加图片的功能
                                int grTotalNumNull = 0;
                                for (int j = 0; j < my_order_commentData.get(position).getImgUrls().size(); j++) {
                                    if (my_order_commentData.get(position).getImgUrls().get(j) == null) {
                                        grTotalNumNull = grTotalNumNull + 1;
                                    }
                                }

                                // If the removal took away the only null, one null is added to
                                // each list to bring back an add slot; for example, [a, b, c]
                                // without b becomes [a, c, null], while [a, null] without a stays
                                // [null].
                                if (grTotalNumNull == 0) {
                                    my_order_commentData.get(position).getImgUrls().add(null);
                                    my_order_commentData.get(position).getImgPathList().add(null);
                                    my_order_commentData.get(position).getImgPathList_objectKey().add(null);
                                    my_order_commentData.get(position).getOssPaths().add(null);
                                }
                                rowPicture_adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        TipDialog.show();
                    }
                }
            }
        });

        //==================================匿名点击修改==================================
        final IconView icon_isAnon = (IconView) convertView.findViewById(R.id.icon_isAnon);
        // The icon is drawn from the row item's stored flag on each bind.
        isAnon = "1".equals(my_order_commentData.get(position).getIsAnon()) ? 1 : 0;
        icon_isAnon.setTextColor(Color.parseColor(isAnon == 1 ? "#00bd0c" : "#B3B3B3"));

        // The handler reads the flag again from the item instead of the field, because isAnon is
        // shared by all rows and may hold another row's value when the tap arrives.
        icon_isAnon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the row item's flag between 0 (grey) and 1 (green) and stores the result
                // on it as "0" or "1".
                isAnon = "1".equals(my_order_commentData.get(position).getIsAnon()) ? 1 : 0;
                if (isAnon == 0) {
                    isAnon = 1;
                    icon_isAnon.setTextColor(Color.parseColor("#00bd0c"));
                } else {
                    isAnon = 0;
                    icon_isAnon.setTextColor(Color.parseColor("#B3B3B3"));
                }
                my_order_commentData.get(position).setIsAnon(isAnon + "");
            }
        });

        return convertView;
    }


    /**
     * 选择图片方式
     */
    private void ChoosePicture(int content, final int position) {

        // The confirm button starts the camera and the cancel button opens the gallery; content is
        // used only in the title text.
        My_Choose_Picture_Daialog my_choose_picture_daialog = new My_Choose_Picture_Daialog(order_comment_activity, "您还可选择" + content + "张", new NormalDialog_InterFace() {
            @Override

            public void onSure() {
                //=======================================拍照====================================
                picTyTakePhoto(position);
            }

            @Override
            public void onCancel() {
                //=======================================相册====================================
                pickPhoto(position);
            }
        });
        my_choose_picture_daialog.show();
    }

    /**
     * 为拍照存储图片创建路径
     */
    private Uri getImageCropUri() {
        // Each call makes a new file named after the current time in milliseconds, under a temp
        // folder on external storage, creates that folder if needed, and stores the file in the
        // file field.
        file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file); // 把文件路径转换成uri
    }

    //---------------------------------------------------------选择照片---------------------------------------------------------
    private void pickPhoto(int position) {
        imageUri = getImageCropUri();
        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
        // SetData runs right after the TakePhoto request starts and before any result arrives, so
        // the activity gets the target URI and the row position in advance.
        order_comment_activity.SetData(imageUri, position);
    }

    //---------------------------------------------------------拍照---------------------------------------------------------
    private void picTyTakePhoto(int position) {
        imageUri = getImageCropUri();
        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
        // Same order as pickPhoto: start the request first, then pass the URI and the row to the
        // activity.
        order_comment_activity.SetData(imageUri, position);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only logs; it does not add the picture to the row's lists.
        Log.d("请求图片返回值Adapter", imageUri + "--" + result.getImage().getOriginalPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.d("请求图片返回值", "失败" + msg);
    }

    @Override
    public void takeCancel() {
        Log.d("请求图片返回值", "取消");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        Log.d("请求图片返回值", "PermissionManager");
        return null;
    }
}
