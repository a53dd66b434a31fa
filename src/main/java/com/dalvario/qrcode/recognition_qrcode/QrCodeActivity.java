package com.dalvario.qrcode.recognition_qrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

/**
 * The scan screen: shows the image given under the extra "path" and scans it for a QR code.
 * A found code is offered on the button, which returns it to the caller; a tap elsewhere
 * closes the screen with no result.
 */
public class QrCodeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.qr_image);
        findViewById(ViewIds.root_view).setOnClickListener(new FinishClickListener(this));
        TextView button = findViewById(ViewIds.btn);
        button.setEnabled(false);
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        if (bitmap == null) return;
        ((ImageView) findViewById(ViewIds.img_view)).setImageBitmap(bitmap);
        BarcodeScanning.getClient().process(InputImage.fromBitmap(bitmap, 0)).addOnSuccessListener(codes -> {
            if (codes.isEmpty()) return;
            String value = codes.get(0).getRawValue();
            button.setText(value);
            button.setEnabled(true);
            button.setOnClickListener(new ReturnResultClickListener(this, value));
        });
    }
}
