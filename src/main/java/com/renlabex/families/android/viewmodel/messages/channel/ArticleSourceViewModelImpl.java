/*
 * Maps one stream of ArticleSource values into three display streams, each suppressing consecutive
 * repeats.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import com.renlabex.families.android.model.entity.ArticleSource;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class ArticleSourceViewModelImpl extends BaseViewModelImpl implements ArticleSourceViewModel {
    private final Observable<ArticleSource> articleSourceObservable;

    ArticleSourceViewModelImpl(Observable<ArticleSource> articleSourceObservable) {
        this.articleSourceObservable = articleSourceObservable;
    }

    @Override public Observable<String> imageUrlObservable() {
        // Each call builds a new chain on the source stream; nothing is cached, so every
        // subscriber subscribes upstream separately.
        return articleSourceObservable.map(ArticleSource::imageUrl).distinctUntilChanged();
    }

    @Override public Observable<? extends CharSequence> titleObservable() {
        return articleSourceObservable.map(ArticleSource::title).distinctUntilChanged();
    }

    @Override public Observable<? extends CharSequence> subtitleObservable() {
        // Null dates are dropped and repeats are compared on the raw date before timeAgo formats
        // it, so the relative text is recomputed only when the date itself changes.
        return articleSourceObservable.map(ArticleSource::date)
                .filter(RxUtils.nonNull())
                .distinctUntilChanged()
                .map(DateUtils::timeAgo);
    }
}
