/*
 * Presents one media document as a list item. It exposes the file name and a readable size, turns
 * open requests into document routing, and turns download triggers into DownloadManager requests.
 * Opening goes through a relay: open() emits, and routingRequestedObservable maps each emission to
 * a route, after resolving redirects for some URLs. The item's stable id and hash both come from
 * the document id.
 */
package com.renlabex.families.android.viewmodel.common;

import android.app.Activity;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.MediaCaptureUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RedirectResolveUtil;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.StringUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdViewModel;

import kotlin.Unit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public final class CommonDocumentViewModel extends BaseViewModelImpl
        implements DocumentViewModel, StableIdViewModel {

    private final Media document;
    /**
     * Each emission starts one permission check and, if that passes, one download request in
     * downloadRequestObservable.
     */
    private final PublishSubject<Void> downloadDocumentSubject = PublishSubject.create();
    /**
     * Fired by open() and consumed only by routingRequestedObservable.
     */
    private final PublishRelay<Unit> openRequestedRelay = PublishRelay.create();

    public CommonDocumentViewModel(@NonNull Media document) {
        this.document = document;
    }

    @Override public Observable<Optional<? extends CharSequence>> nameObservable() {
        // A missing file name shows as the literal "(null)".
        return Observable.just(
                Optional.of(Objects.firstNonNull(document.fileName(), "(null)")));
    }

    @Override public Observable<Optional<? extends CharSequence>> sizeObservable() {
        // The size string is parsed as a long, with a missing size treated as "0", and the
        // formatted count is wrapped in parentheses. A null size goes through as 0.
        return Observable.just(
                Optional.of("(" + StringUtils.humanReadableByteCount(Long.parseLong(
                        Objects.firstNonNull(document.fileSize(), "0")), true) + ")"));
    }

    @Override public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        // Base routing requests are merged with open requests. switchMap drops an unfinished
        // redirect lookup when open is requested again.
        return Observable.merge(super.routingRequestedObservable(),
                openRequestedRelay.switchMap(unit -> {
                    // Links on the app's own host may redirect, so resolve them before opening
                    if (document.originalUrl().contains("photostories.example")) {
                        // The lookup runs on the io scheduler and delivers on the main thread. Any
                        // error falls back to the original URL, and take(1) routes only the first
                        // resolved URL.
                        return RedirectResolveUtil.resolveRedirectUrl(
                                Uri.parse(document.originalUrl()), true)
                                .map(Uri::toString)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorResumeNext(e -> Observable.just(document.originalUrl()))
                                .map(url -> Tuple.create(Routing.DOCUMENT, Routing.DocumentExtras
                                        .create(url, document.contentType(), document.fileName())
                                        .toBundle()))
                                .take(1);
                    } else {
                        // Other URLs route right away with the original URL, content type and file
                        // name.
                        return Observable.just(Tuple.create(Routing.DOCUMENT, Routing.DocumentExtras
                                .create(document.originalUrl(), document.contentType(),
                                        document.fileName())
                                .toBundle()));
                    }
                }));
    }

    @Override
    public Observable<Tuple2<DownloadManager.Request, Uri>> downloadRequestObservable(final Activity activity) {
        // Permission errors count as no permission, and a denied check is filtered out, so nothing
        // is emitted for that trigger.
        return downloadDocumentSubject.switchMap(__ -> MediaCaptureUtils.hasStoragePermissions(activity).onErrorResumeNext(
                Observable.just(false)).filter(hasStorage -> hasStorage))
                .doOnNext(__ -> Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs())
                .map(__ -> {
                    Uri uri = Uri.parse(document.originalUrl());
                    // The request allows mobile and Wi-Fi, shows a notification on completion, and
                    // saves under the URI-encoded file name ("(null)" when missing). The source
                    // URI is returned alongside it.
                    return Tuple.create(new DownloadManager.Request(uri).setAllowedNetworkTypes(
                            DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                                    Uri.encode(Objects.firstNonNull(document.fileName(), "(null)"))), uri);
                });
    }

    @Override public void open() {
        // With no URL, open is ignored and no route is emitted.
        if (document.originalUrl() != null) {
            openRequestedRelay.call(Unit.INSTANCE);
        }
    }

    /**
     * Delegates to stableId, so two items for the same document id hash alike.
     */
    @Override public int hashCode() {
        return stableId();
    }

    @Override public int stableId() {
        return document.id().hashCode();
    }
}
