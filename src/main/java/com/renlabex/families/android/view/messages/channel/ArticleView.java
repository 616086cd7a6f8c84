/*
 * Renders an article entry from an ArticleViewModel: an optional source header, list media, title,
 * description, a tappable target area, and either a divider or a content separator. setViewModel
 * feeds a BehaviorSubject, and viewModelObservable filters out repeat sends of the same model
 * instance. onAttachedToWindow subscribes each field to that observable, and all streams end on
 * detach. The source header sits in a ViewStub that is inflated the first time a model carries a
 * source view model; after that it is shown or hidden for each later model. A tap on the target
 * opens the current model through its show method.
 */
package com.renlabex.families.android.view.messages.channel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatFrameLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.ListMediaView;
import com.renlabex.families.android.viewmodel.messages.channel.ArticleViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ArticleView extends AppCompatFrameLayout {

    @BindView(R.id.article_content) View articleContent;
    @BindView(R.id.article_source_stub) ViewStub articleSourceStub;
    /**
     * Not bound by ButterKnife. It is filled by articleSource(true) when the stub is first
     * inflated and stays null until then.
     */
    ArticleSourceView articleSource;
    @BindView(R.id.media) ListMediaView media;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.target_container) View targetContainer;
    @BindView(R.id.target) View target;
    @BindView(R.id.divider) View divider;
    @BindView(R.id.content_separator) View contentSeparator;
    /**
     * Pixel size of the bottom margin given to articleContent when there is no target.
     */
    @BindDimen(R.dimen.post_gutter_vertical) int verticalGutter;

    private final BehaviorSubject<ArticleViewModel> viewModelSubject;
    private final Observable<ArticleViewModel> viewModelObservable;

    public ArticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        viewModelSubject = BehaviorSubject.create();
        // Compares by identity, not equals. Setting the very same instance again emits nothing,
        // while an equal but distinct model is still rebound. Each new subscriber still receives
        // the latest model on subscribing.
        viewModelObservable = viewModelSubject.distinctUntilChanged((previous, current) -> previous == current);

        LayoutInflater.from(context).inflate(R.layout.channel_article_contents, this, true);
        ButterKnife.bind(this);
    }

    void setViewModel(ArticleViewModel viewModel) {
        viewModelSubject.onNext(viewModel);
    }

    /**
     * Returns the cached source view if it is already inflated. Otherwise it inflates the stub
     * only when show is true, because a stub can be inflated only once, and returns null when show
     * is false.
     */
    private ArticleSourceView articleSource(boolean show) {
        if (articleSource != null) {
            return articleSource;
        } else if (show) {
            articleSource = (ArticleSourceView) articleSourceStub.inflate();
            return articleSource;
        } else {
            return null;
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        viewModelObservable
            .map(ArticleViewModel::articleSourceViewModel)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(articleSourceViewModel -> {
                // A null source view model hides the header only if it already exists; otherwise
                // the stub stays uninflated.
                if (articleSourceViewModel != null) {
                    ArticleSourceView articleSource = articleSource(true);
                    articleSource.setViewModel(articleSourceViewModel);
                    articleSource.setVisibility(VISIBLE);
                } else {
                    ArticleSourceView articleSource = articleSource(false);
                    if (articleSource != null) {
                        articleSource.setVisibility(GONE);
                    }
                }
            });

        viewModelObservable
            .map(ArticleViewModel::listMediaViewModel)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(listMediaViewModel -> media.setViewModel(listMediaViewModel));

        // An empty title is hidden, and the visibility is set before the text.
        viewModelObservable
            .switchMap(ArticleViewModel::titleObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .doOnNext(text -> title.setVisibility(TextUtils.isEmpty(text)
                                                      ? GONE
                                                      : VISIBLE))
            .subscribe(RxTextView.text(title));

        // An empty description is hidden, and the visibility is set before the text.
        viewModelObservable
            .switchMap(ArticleViewModel::descriptionObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .doOnNext(text -> description.setVisibility(TextUtils.isEmpty(text)
                                                            ? GONE
                                                            : VISIBLE))
            .subscribe(RxTextView.text(description));

        viewModelObservable
            .switchMap(ArticleViewModel::hasTargetObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(RxView.visibility(targetContainer));

        // With a target, the content's bottom margin is 0, so it meets the target container.
        // Without one, targetContainer is GONE and the margin becomes verticalGutter.
        viewModelObservable
            .switchMap(ArticleViewModel::hasTargetObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(shouldShow -> {
                // The layout params are changed in place and then set back, because
                // setLayoutParams is what triggers a new layout.
                MarginLayoutParams params = (MarginLayoutParams) articleContent.getLayoutParams();
                params.bottomMargin = shouldShow ? 0 : verticalGutter;
                articleContent.setLayoutParams(params);
            });

        viewModelObservable
            .switchMap(ArticleViewModel::showContentSeparatorObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(RxView.visibility(contentSeparator));

        // The value is inverted, so the divider shows exactly when the separator does not.
        viewModelObservable
            .switchMap(ArticleViewModel::showContentSeparatorObservable)
            .map(RxUtils.invertBoolean())
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(RxView.visibility(divider));

        // Each tap on target takes the current model, waiting for the first one if none is set
        // yet, and calls show with this view's context.
        RxView.clicks(target)
            .switchMap(click -> viewModelObservable.take(1))
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(viewModel -> viewModel.show(getContext()));
    }

}
