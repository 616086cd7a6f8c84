/*
 * Describes a document cell that shows a name and a size, and that can be downloaded or opened.
 */
package com.renlabex.families.android.viewmodel.common;

import android.app.Activity;
import android.app.DownloadManager;
import android.net.Uri;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface DocumentViewModel extends BaseViewModel, EnabledViewModel {

    Observable<Optional<? extends CharSequence>> nameObservable();

    Observable<Optional<? extends CharSequence>> sizeObservable();

    /**
     * Emits a download request paired with a Uri, and needs an Activity rather than a plain
     * Context.
     */
    Observable<Tuple2<DownloadManager.Request, Uri>> downloadRequestObservable(Activity context);

    /**
     * Opens the document.
     */
    void open();
}
