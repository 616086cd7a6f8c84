/*
 * Contract for an article cell in a channel: title, description, whether it has a target link, a
 * content separator flag, nested media and source view models, and a show action.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.content.Context;

import com.renlabex.families.android.viewmodel.media.ListMediaViewModel;

import rx.Observable;

public interface ArticleViewModel extends ChannelCellViewModel {
    Observable<? extends CharSequence> titleObservable();
    Observable<? extends CharSequence> descriptionObservable();
    Observable<Boolean> hasTargetObservable();
    Observable<Boolean> showContentSeparatorObservable();

    ListMediaViewModel listMediaViewModel();
    ArticleSourceViewModel articleSourceViewModel();

    void show(Context context);
}
