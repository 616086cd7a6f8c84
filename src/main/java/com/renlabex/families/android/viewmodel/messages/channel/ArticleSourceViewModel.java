/*
 * Contract for an article's source header: image URL, title and subtitle streams.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface ArticleSourceViewModel extends BaseViewModel {
    Observable<String> imageUrlObservable();
    Observable<? extends CharSequence> titleObservable();
    Observable<? extends CharSequence> subtitleObservable();
}
