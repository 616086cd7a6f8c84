/*
 * Shows an article's source as a circular image, a title and an optional subtitle, driven by an
 * ArticleSourceViewModel. setViewModel puts the model into a BehaviorSubject, and
 * onAttachedToWindow subscribes one switchMap stream per field, each ending when the view
 * detaches. The view inflates no layout of its own. Its children come from the layout it is
 * declared in and are bound once inflation of that layout finishes.
 */
package com.renlabex.families.android.view.messages.channel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.messages.channel.ArticleSourceViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.subjects.BehaviorSubject;

public final class ArticleSourceView extends LinearLayout {

    @BindView(R.id.image) CircleImageView image;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.subtitle) TextView subtitle;

    private final BehaviorSubject<ArticleSourceViewModel> viewModelSubject;

    public ArticleSourceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleSourceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        viewModelSubject = BehaviorSubject.create();
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        // Views are bound here rather than in the constructor because the children are only added
        // after the constructor runs. Until then the bound fields are null.
        ButterKnife.bind(this);
    }

    /**
     * Package-private so that the containing article view can set it. It may be called before
     * attach, since the subject replays the latest model.
     */
    void setViewModel(ArticleSourceViewModel viewModel) {
        viewModelSubject.onNext(viewModel);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        viewModelSubject
            .switchMap(ArticleSourceViewModel::titleObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(RxTextView.text(title));

        // An empty subtitle is hidden, and the visibility is set before the text.
        viewModelSubject
            .switchMap(ArticleSourceViewModel::subtitleObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .doOnNext(text -> subtitle.setVisibility(TextUtils.isEmpty(text)
                                                         ? GONE
                                                         : VISIBLE))
            .subscribe(RxTextView.text(subtitle));

        // The image is center-cropped with no transition and a plain color placeholder, and Glide
        // chooses the disk cache strategy automatically.
        viewModelSubject
            .switchMap(ArticleSourceViewModel::imageUrlObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(url -> Glide.with(getContext())
                .load(url)
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.color.media_placeholder)
                .into(image));
    }

}
