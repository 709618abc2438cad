/*
 * Glide animator that fades an image view in over 1000 ms only the first time a URI is shown. It
 * records the URI in the collection shared with AnimateFirstDisplayListener, so later displays
 * skip the fade. The view must be an ImageView.
 */
package com.zenvevia.amp.lib.image;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class GlideFirstDisplayAnimation implements ViewPropertyAnimation.Animator {
    private final String imageUri;

    public GlideFirstDisplayAnimation(String imageUri){
        this.imageUri = imageUri;
    }

    @Override
    public void animate(View view) {
        ImageView imageView = (ImageView) view;
        boolean firstDisplay = !AnimateFirstDisplayListener.displayedImages.contains(imageUri);
        if (firstDisplay) {
            FadeInBitmapDisplayer.animate(imageView, 1000);
            AnimateFirstDisplayListener.displayedImages.add(imageUri);
        }
    }
}
