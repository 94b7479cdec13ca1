package com.norvonor.widget.cropimage;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

/**
 * 无界面的Fragment，替CropImage启动相机或相册并接收结果，处理后移除自己
 */
public class CropFragment extends Fragment {
    static final String TAG = "crop_image";
    private static final int REQUEST_IMAGE = 1;

    CropImage cropImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across rotation, so the result still reaches the same CropImage.
        setRetainInstance(true);
        if (savedInstanceState == null) {
            startActivityForResult(cropImage.createIntent(), REQUEST_IMAGE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        // After the process was killed and restored there is no CropImage to report to.
        if (cropImage != null) {
            cropImage.onResult(resultCode, data);
        }
    }
}
