package com.github.drjacky.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.github.drjacky.imagepicker.constant.ImageProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the image picker library (com.github.drjacky:imagepicker), which is not served. Builds a
 * plain system intent for the chosen provider: a gallery pick, a camera capture, or a chooser offering
 * both. Crop and size requests travel as extras; nothing crops here.
 */
public final class ImagePicker {
    public static final String EXTRA_CROP_SQUARE = "extra.crop_square";
    public static final String EXTRA_MAX_WIDTH = "extra.max_width";
    public static final String EXTRA_MAX_HEIGHT = "extra.max_height";
    public static final String EXTRA_KEEP_RATIO = "extra.keep_ratio";

    private ImagePicker() {
    }

    public static Builder with(Activity activity) {
        return new Builder();
    }

    public static final class Builder {
        private ImageProvider provider = ImageProvider.BOTH;
        private boolean cropSquare;
        private int maxWidth;
        private int maxHeight;
        private boolean keepRatio;

        public Builder provider(ImageProvider provider) {
            this.provider = provider;
            return this;
        }

        public Builder cropSquare() {
            cropSquare = true;
            return this;
        }

        public Builder maxResultSize(int width, int height, boolean keepRatio) {
            maxWidth = width;
            maxHeight = height;
            this.keepRatio = keepRatio;
            return this;
        }

        /** Hands the intent to launch to {@code onResult}. */
        public void createIntentFromDialog(Function1<? super Intent, Unit> onResult) {
            Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Intent intent;
            switch (provider) {
                case GALLERY:
                    intent = gallery;
                    break;
                case CAMERA:
                    intent = camera;
                    break;
                default:
                    intent = Intent.createChooser(gallery, null)
                            .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
            intent.putExtra(EXTRA_CROP_SQUARE, cropSquare)
                    .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                    .putExtra(EXTRA_MAX_HEIGHT, maxHeight)
                    .putExtra(EXTRA_KEEP_RATIO, keepRatio);
            onResult.invoke(intent);
        }
    }
}
