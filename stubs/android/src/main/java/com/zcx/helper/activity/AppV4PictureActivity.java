// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** An activity that takes a picture from the camera or the album and hands photoResult a local file. */
public class AppV4PictureActivity extends AppV4Activity {
    private static final int PICTURE_CAMERA = 0x5a01;
    private static final int PICTURE_ALBUM = 0x5a02;
    /** A picture to crop is decoded down to no less than this on its short side. */
    private static final int CROP_SIZE = 800;

    private boolean crop;

    /** The next picture is cut to a centred square. */
    public void setCrop() {
        crop = true;
    }

    public void showCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICTURE_CAMERA);
    }

    public void showAlbum() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICTURE_ALBUM);
    }

    /** Receives the path of the picture copied into the app's cache. */
    public void photoResult(String path) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode != PICTURE_CAMERA && requestCode != PICTURE_ALBUM) || resultCode != RESULT_OK || data == null) {
            return;
        }
        boolean cropThis = crop;
        crop = false;
        try {
            File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
            Uri uri = data.getData();
            if (uri != null) {
                try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                // A camera given no output file returns a small bitmap in "data"
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                writeJpeg(bitmap, file);
            }
            photoResult(cropThis ? cropSquare(file) : file.getPath());
        } catch (IOException | RuntimeException e) {
            Log.w("AppV4PictureActivity", "picture not taken", e);
        }
    }

    private String cropSquare(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= CROP_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        File cropped = new File(getCacheDir(), "crop_" + file.getName());
        writeJpeg(square, cropped);
        return cropped.getPath();
    }

    private static void writeJpeg(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
