/*
 * An aspect-ratio frame that inflates its own contents in the constructor and exposes the
 * TextureView found there. The Rx chain runs synchronously on subscribe, so textureView is bound
 * before the constructor returns.
 */
package com.renlabex.families.android.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.AspectRatioFrameLayout;

import rx.Observable;

public final class GalleryVideoContainer extends AspectRatioFrameLayout {

    @BindView(R.id.video_texture)
    TextureView textureView;

    public GalleryVideoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // inflate with attachToRoot true returns the root, which is this container, so
        // ButterKnife.bind binds this view's textureView field.
        Observable.just(context)
                .map(LayoutInflater::from)
                .map((inflater) -> inflater.inflate(R.layout.include_gallery_video_container_contents, this, true))
                .doOnNext((view) -> ButterKnife.bind(view))
                .subscribe();
    }

    public TextureView getTextureView() {
        return textureView;
    }
}
