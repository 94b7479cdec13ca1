/*
 * Callbacks through which CropImage.onResult reports cancellation, the written file or a failure.
 */
package com.norvonor.widget.cropimage;

import android.net.Uri;

/**
 * CropImage的结果回调，完成时给出输出文件的file: Uri
 */
public interface CropListener {
    void onCropComplete(Uri pictureUrl);

    void onCropCancel();

    void onCropError(Exception e);
}
