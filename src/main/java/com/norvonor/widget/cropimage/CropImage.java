/*
 * Builds a request with chained setters, then start adds a CropFragment that holds this object.
 * The fragment launches createIntent and passes the result back to onResult. onResult takes either
 * the camera's thumbnail or a gallery image decoded at reduced size, center-crops it to the output
 * size when enabled, writes it as JPEG to outputFile and reports to the listener. The fields are
 * read only after start, so they must be set before it is called.
 */
package com.norvonor.widget.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 拍照或从相册选图，按outputSize居中裁剪缩放后写入outputFile，再回调CropListener。
 * 结果由CropFragment接收，调用的Activity不需要重写onActivityResult。
 * 例：CropImage.with(activity).sourceType(SourceType.GALLERY).enableCrop().outputSize(200, 200)
 * .outputFile(file).listener(listener).start();
 */
public class CropImage {
    private final Activity activity;
    private SourceType sourceType = SourceType.GALLERY;
    private boolean crop;
    /**
     * Both stay 0 unless outputSize is called, and decode reads them even when cropping is off.
     */
    private int outputWidth;
    private int outputHeight;
    private File outputFile;
    private CropListener listener;

    private CropImage(Activity activity) {
        this.activity = activity;
    }

    public static CropImage with(Activity activity) {
        return new CropImage(activity);
    }

    public CropImage sourceType(SourceType sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public CropImage enableCrop() {
        this.crop = true;
        return this;
    }

    public CropImage outputSize(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
        return this;
    }

    public CropImage outputFile(File outputFile) {
        this.outputFile = outputFile;
        return this;
    }

    public CropImage listener(CropListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        CropFragment fragment = new CropFragment();
        // Set before the fragment is added, because the fragment's onCreate passes this object's
        // intent to startActivityForResult.
        fragment.cropImage = this;
        activity.getFragmentManager().beginTransaction().add(fragment, CropFragment.TAG).commit();
    }

    /**
     * 拍照时不指定输出文件，相机在结果中返回缩略图（"data"）
     */
    Intent createIntent() {
        if (sourceType == SourceType.CAMERA) {
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    void onResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            listener.onCropCancel();
            return;
        }
        try {
            Bitmap bitmap;
            if (sourceType == SourceType.CAMERA) {
                // The camera returns a small bitmap in the extras. Null data or a missing extra
                // throws, and the failure is reported through onCropError.
                bitmap = (Bitmap) data.getExtras().get("data");
            } else {
                bitmap = decode(data.getData());
            }
            if (crop) {
                bitmap = centerCrop(bitmap);
            }
            FileOutputStream out = new FileOutputStream(outputFile);
            // Always written as JPEG at the highest quality, whatever the file name's extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            listener.onCropComplete(Uri.fromFile(outputFile));
        } catch (Exception e) {
            listener.onCropError(e);
        }
    }

    /**
     * 解码相册图片，按2的幂缩小，但不小于输出尺寸
     */
    private Bitmap decode(Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int sampleSize = 1;
        // Doubles the sample size while the next halving still keeps both sides at least the
        // output size. E.g. 1600x1200 into 200x200 stops at 4, because 8 would give a height of
        // 150, so the image is decoded at about 400x300. The third test ends the loop once halving
        // would make the width 0.
        while (options.outWidth / (sampleSize * 2) >= outputWidth
                && options.outHeight / (sampleSize * 2) >= outputHeight
                && options.outWidth / (sampleSize * 2) > 0) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        in = activity.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        // decodeStream returns null for data it cannot read as an image, and this becomes an error
        // for the listener.
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode " + uri);
        }
        return bitmap;
    }

    /**
     * 取中间与输出尺寸同比例的最大区域，再缩放到输出尺寸
     */
    private Bitmap centerCrop(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The larger ratio makes the crop fill the output on both sides. E.g. 400x300 into 200x200
        // gives scale 0.667 and a 300x300 crop at x 50, y 0, which is then scaled down to 200x200.
        float scale = Math.max((float) outputWidth / width, (float) outputHeight / height);
        // The min keeps rounding from producing a crop one pixel larger than the source.
        int cropWidth = Math.min(width, Math.round(outputWidth / scale));
        int cropHeight = Math.min(height, Math.round(outputHeight / scale));
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, outputWidth, outputHeight, true);
    }
}
