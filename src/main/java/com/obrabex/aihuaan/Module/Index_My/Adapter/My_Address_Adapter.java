/*
 * Lists delivery addresses, each row showing the consignee, the mobile number, the joined region
 * and street, and a default marker. The adapter never changes the list itself. Taps on the marker,
 * edit and delete areas are passed by row position to the AddressInterface, which must be set
 * through setAddressInterface before any tap. Delete asks for confirmation in a MyDialog first,
 * and set-default fires only for a row that is not already the default.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Index_My.Activity.MyAddressActivity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.MyDialog;
import com.hf.retrofitlib.mine.bean.AddressListBean;

import java.util.ArrayList;

public class My_Address_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<AddressListBean.AddressBean> dataList;
    private MyAddressActivity my_address_activity;

    public AddressInterface getAddressInterface() {
        return addressInterface;
    }

    public interface AddressInterface {
        void del(int pos);
        void setDefault(int pos);
        void edit(int pos);
    }
    private AddressInterface addressInterface;
    public void setAddressInterface(AddressInterface mAddressInterface) {
        this.addressInterface = mAddressInterface;
    }
    public My_Address_Adapter(Context context, ArrayList<AddressListBean.AddressBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.my_address_activity=my_address_activity;
    }

    @Override
    public int getCount() {
        // dataList must not be null; the constructor keeps the caller's list itself, so changes to
        // it appear after notifyDataSetChanged.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are reused, but views are looked up on each call and all three click listeners are
        // reattached, so a recycled row reports the current position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_address, parent, false);
        }
        TextView name=convertView.findViewById(R.id.tv_name);
        TextView phone=convertView.findViewById(R.id.tv_phone);
        TextView address=convertView.findViewById(R.id.tv_Address);
        ImageView imgv=convertView.findViewById(R.id.imgv_icon_default);
        TextView tv_text_default=convertView.findViewById(R.id.tv_text_default);
        name.setText(dataList.get(position).getConsignee());
        phone.setText(dataList.get(position).getMobile());
        // Province, city, district and street are joined with no separator, e.g. "P", "C", "D" and
        // "12 Rd" give "PCD12 Rd".
        address.setText(dataList.get(position).getProvince() + dataList.get(position).getCity()+ dataList.get(position).getDistrict() + dataList.get(position).getAddress());
        boolean isDefault = dataList.get(position).isIsDefault();
        // Both branches set the icon and the colour, so a reused row shows this item's default
        // state.
        if(isDefault){
            imgv.setImageResource(R.mipmap.addr_choosed);
            tv_text_default.setTextColor(Color.parseColor("#2E9507"));
        }else{
            imgv.setImageResource(R.mipmap.addr_choose);
            tv_text_default.setTextColor(Color.parseColor("#4D4D4D"));
        }
        imgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("---","===" + dataList.get(position).isIsDefault());
                 // The flag is read at click time, so a row that is already the default ignores
                 // the tap even if the flag changed after binding.
                 if(!dataList.get(position).isIsDefault()){
                    addressInterface.setDefault(position);
                }
            }
        });
        LinearLayout Editor=convertView.findViewById(R.id.ly_Editor);
        Editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑地址
                addressInterface.edit(position);
            }
        });
        LinearLayout Delete=convertView.findViewById(R.id.ly_Delete);
        Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button calls del; the negative button's listener does nothing.
                new MyDialog(context).builder().setMsg("是否确认删除该地址").setMsgColor(context.getResources().getColor(R.color.A333333)).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addressInterface.del(position);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });
        return convertView;
    }
}
