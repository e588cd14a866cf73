/*
 * Shows a product's parameter list in a bottom sheet. The caller's list goes straight to a
 * vertically scrolling RecyclerView through ProductParameterAdapter, and the OK text view
 * dismisses the sheet.
 */
package com.obrabex.aihuaan.Module.Goods.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Goods.Adapter.ProductParameterAdapter;
import com.obrabex.aihuaan.Module.Goods.Data.ProductParamsItem;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;
import java.util.List;

public class Home_Store_Shop_Info_Dialog extends BottomSheetDialog {


    TextView tv_Ok;

    /**
     * The list passed here replaces the empty ArrayList from the field initializer, because field
     * initializers run before the constructor body. The adapter later gets this same list object,
     * so the list must be set before the dialog is first shown.
     */
    public Home_Store_Shop_Info_Dialog(@NonNull Context context,List<ProductParamsItem> list) {
        super(context);
        this.context = context;
        this.list = list;
    }

    RecyclerView recyclerView;
    private Context context;
    ProductParameterAdapter adapter;
    private List<ProductParamsItem> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view has to be in place before InitView, because every findViewById there
        // searches this layout.
        setContentView(R.layout.dialog_home_store_shop_info);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView(){

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ProductParameterAdapter(context,list);
        recyclerView.setAdapter(adapter);
        tv_Ok = findViewById(R.id.tv_Ok);
        tv_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
