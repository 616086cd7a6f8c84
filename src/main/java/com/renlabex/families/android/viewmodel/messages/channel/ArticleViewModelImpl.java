/*
 * Presents one ChannelItem's article as a channel cell. The item sits in a BehaviorSubject from
 * which every display stream is mapped, and the media list and optional source header are built
 * once in the constructor from that same stream. A separate flag set through setIsFinalArticle
 * drives the separator stream. Identity follows the item id, and show posts a web-view routing
 * request for the article's target URL.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.content.Context;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.ChannelItem;
import com.renlabex.families.android.model.entity.Article;
import com.renlabex.families.android.model.entity.ArticleSource;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModel;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModelImpl;
import com.renlabex.families.android.viewmodel.webview.WebViewViewModelImpl;

import java.util.Collections;

import rx.Observable;
import rx.subjects.BehaviorSubject;

final class ArticleViewModelImpl extends BaseViewModelImpl implements ArticleViewModel {
    private final ArticleSourceViewModel articleSourceViewModel;
    private final Observable<Article> articleObservable;
    private final ListMediaViewModel mediaViewModel;

    /**
     * Holds the item and replays it to subscribers at any time; equals, hashCode, show and
     * sourceSeriesId read its current value directly.
     */
    private final BehaviorSubject<ChannelItem> itemSubject;
    /**
     * Starts false and is replayed to late subscribers of showContentSeparatorObservable.
     */
    private final BehaviorSubject<Boolean> isFinalArticleSubject;

    ArticleViewModelImpl(ChannelItem channelItem, boolean showSource) {
        itemSubject = BehaviorSubject.create(channelItem);
        isFinalArticleSubject = BehaviorSubject.create(false);

        this.articleObservable = itemSubject.map(item -> item.article);

        // A null media list becomes an empty one, and ReplayingShare lets the child list and the
        // count derived from it share one mapping; the click listener is null, so taps on media do
        // nothing.
        this.mediaViewModel = new ListMediaViewModelImpl(
                articleObservable
                        .map(article -> Optional.ofNullable(article.media())
                                .orElse(Collections.emptyList()))
                        .compose(ReplayingShare.instance()),
                null);

        // Without showSource, articleSourceViewModel() returns null and callers must check; with
        // it, an article lacking a source emits nothing to the header.
        if (showSource) {
            this.articleSourceViewModel = new ArticleSourceViewModelImpl(
                    articleObservable
                            .map(Article::source)
                            .filter(RxUtils.nonNull()));
        } else {
            this.articleSourceViewModel = null;
        }
    }

    void setIsFinalArticle(boolean isFinalArticle) {
        isFinalArticleSubject.onNext(isFinalArticle);
    }

    @Override public Observable<? extends CharSequence> titleObservable() {
        return articleObservable.map(Article::title).distinctUntilChanged();
    }

    @Override public Observable<? extends CharSequence> descriptionObservable() {
        return articleObservable.map(Article::description).distinctUntilChanged();
    }

    @Override public Observable<Boolean> hasTargetObservable() {
        // True exactly when the article has a non-null target URL.
        return articleObservable.map(Article::targetUrl).map(RxUtils.nonNull()).distinctUntilChanged();
    }

    @Override public Observable<Boolean> showContentSeparatorObservable() {
        return isFinalArticleSubject;
    }

    @Override public ListMediaViewModel listMediaViewModel() {
        return mediaViewModel;
    }

    @Override public ArticleSourceViewModel articleSourceViewModel() {
        return articleSourceViewModel;
    }

    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ArticleViewModelImpl that = (ArticleViewModelImpl) o;
        // Two view models are equal when their items share an id, whatever the article content or
        // final-article flag; hashCode uses the same id, so the pair stays consistent.
        return itemSubject.getValue().id.equals(that.itemSubject.getValue().id);
    }

    @Override public int hashCode() {
        return itemSubject.getValue().id.hashCode();
    }

    @Override public void show(Context context) {
        // Reads the target at call time; with no target URL nothing is posted.
        String url = itemSubject.getValue().article.targetUrl();
        if (url != null) {
            routingRequestedSubject.onNext(Tuple.create(Routing.WEB_VIEW,
                    new WebViewViewModelImpl.Builder(url).build()));
        }
    }

    /**
     * Series id of the article's source, or null when the article has no source.
     */
    String sourceSeriesId() {
        return Optional.ofNullable(itemSubject.getValue().article.source())
                .map(ArticleSource::seriesId)
                .orElse(null);
    }
}
