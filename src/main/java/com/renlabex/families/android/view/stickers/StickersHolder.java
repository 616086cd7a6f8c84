/*
 * Grid cell that shows one sticker thumbnail and animates a press effect. onBind stores the
 * sticker, its Stickers view model and a shared SpringSystem, loads the thumbnail with Glide, and
 * creates this holder's spring once. onSubscribe and onUnsubscribe attach and detach the listener
 * that maps the spring value to scale and alpha. Touches drive the spring toward 1 on press and
 * back to 0 on release or cancel. A click reports the bound sticker to the view model.
 */
package com.renlabex.families.android.view.stickers;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Sticker;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.Stickers;

public class StickersHolder extends RxRecyclerHolder<Tuple3<Sticker, Stickers, SpringSystem>> {
    /**
     * One config shared by the spring of every holder.
     */
    private static final SpringConfig SPRING_CONFIG = new SpringConfig(330, 15);

    @BindView(R.id.image)
    ImageView image;

    private Spring spring;
    private Tuple3<Sticker, Stickers, SpringSystem> tuple;
    private final SpringListener scaleListener = new SimpleSpringListener() {
        @Override public void onSpringUpdate(Spring spring) {
            // Spring value 0 maps to scale 1 and value 1 maps to 0.85, so a pressed cell shrinks
            // by 15 percent; a value of 0.5 gives 0.925.
            final float scale = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1, 0.85);
            final float alpha = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1, 0.5);

            image.setScaleX(scale);
            image.setScaleY(scale);
            // Alpha runs from 1 down to 0.5 in the same way, then is clamped to 0..1, because a
            // bouncing spring can dip below 0 and map above 1.
            image.setAlpha(Math.min(1f, Math.max(0f, alpha)));
        }
    };

    public static StickersHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.stickers_grid_sticker, parent, false);

        return new StickersHolder(view);
    }

    private StickersHolder(View view) {
        super(view);
    }

    @Override
    public void onBind(Tuple3<Sticker, Stickers, SpringSystem> tuple) {
        this.tuple = tuple;

        Glide.with(getContext())
            .load(tuple.first.iconThumbUrl)
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(image);

        // The spring is created on the first bind only and reused when the holder is rebound to
        // another sticker; onSubscribe and the touch handler rely on it existing.
        if (spring == null) {
            spring = tuple.third.createSpring().setSpringConfig(SPRING_CONFIG);
        }
    }

    @Override public void onSubscribe() {
        spring.addListener(scaleListener);
    }

    @Override public void onUnsubscribe() {
        spring.removeListener(scaleListener);
    }

    @OnClick(R.id.image) void onImageClicked() {
        if (tuple != null) {
            tuple.second.stickerSelectedObserver().onNext(tuple.first);
        }
    }

    @OnTouch(R.id.image) boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                spring.setEndValue(1);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                spring.setEndValue(0);
                break;
        }

        // Returning false leaves the event unconsumed, so the click listener still fires.
        return false;
    }
}
