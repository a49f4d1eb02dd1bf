/*
 * Stand-in for the Megvii (Face++) ID-card scanner screen (com.megvii.idcardlib); the SDK and the
 * camera are not available. It returns at once what a scan returns: the extras "side" (as asked
 * for) and "idcardImg", a JPEG of a plain card-sized image.
 */
package com.megvii.idcardlib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

public class IDCardScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap card = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        card.eraseColor(0xff7fa7d9);
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        card.compress(Bitmap.CompressFormat.JPEG, 90, image);
        Intent data = new Intent();
        data.putExtra("side", getIntent().getIntExtra("side", 0));
        data.putExtra("idcardImg", image.toByteArray());
        setResult(RESULT_OK, data);
        finish();
    }
}
