// Stand-in for libzxing's CaptureActivity (not served by any registry; the camera is a device): the
// user types the code instead of scanning it, and the screen hands it back as the scanner does, in
// the "result" extra with RESULT_OK.
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setId(android.R.id.edit);
        code.setHint("code");
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("result", code.getText().toString());
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            finish();
        });
        root.addView(code);
        root.addView(done);
        setContentView(root);
    }
}
