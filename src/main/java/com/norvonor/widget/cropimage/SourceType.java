/*
 * Chooses which intent CropImage.createIntent builds and how onResult reads the picture.
 */
package com.norvonor.widget.cropimage;

/**
 * 图片来源：拍照或相册
 */
public enum SourceType {
    CAMERA, GALLERY
}
