// Stand-in for the image cropper (com.theartofdev.edmodo.cropper.CropImageView, android-image-cropper 2.x): only the guideline option the app sets exists.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        ON
    }
}
