/*
 * Shows a bitmap supplied by the caller in a dialog styled with R.style.CustomDialog; the
 * constructor only stores the bitmap, and onCreate inflates the layout before initData puts the
 * bitmap into its image view.
 */
package com.obrabex.aihuaan.Module.Index_My.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.obrabex.aihuaan.R;

public class QrCodeDialog extends Dialog {


    private ImageView imageView;
    private Bitmap bitmap;
    private Context context;

    public QrCodeDialog(@NonNull Context context, Bitmap bitmap) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initData, because its findViewById searches this inflated
        // layout.
        setContentView(R.layout.layout_qrcode_image);
        super.onCreate(savedInstanceState);
        initData();

    }

    private void initData() {

        imageView = findViewById(R.id.imageView);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
