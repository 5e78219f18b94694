// Replacement for PhotoView (com.github.chrisbanes.photoview, not served by any registry): only the members this project calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x, y: where the image was tapped, as fractions (0-1) of the shown image's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
