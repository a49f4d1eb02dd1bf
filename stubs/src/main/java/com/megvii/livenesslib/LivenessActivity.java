/*
 * Stand-in for the Megvii (Face++) liveness-detection screen (com.megvii.livenesslib); the SDK and
 * the camera are not available. It returns at once what a passed detection returns: the extra
 * "result", JSON whose "resultcode" is the string resource verify_success, and the extra "images",
 * a map whose "image_best" is a JPEG of a plain face-sized image.
 */
package com.megvii.livenesslib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.jalrotro.duoduobaika.R;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class LivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap face = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        face.eraseColor(0xffe8c4a0);
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 90, image);
        HashMap<String, byte[]> images = new HashMap<>();
        images.put("image_best", image.toByteArray());
        Intent data = new Intent();
        data.putExtra("result", "{\"resultcode\":" + R.string.verify_success + ",\"result\":\""
                + getString(R.string.verify_success) + "\"}");
        data.putExtra("images", images);
        setResult(RESULT_OK, data);
        finish();
    }
}
