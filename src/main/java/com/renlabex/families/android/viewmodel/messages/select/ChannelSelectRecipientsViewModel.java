/*
 * Public contract of the recipient-selection screen's view model. It exposes child view models for
 * actions, tags and the collection, plus event streams the host screen reacts to: going back,
 * finishing with a result bundle, or opening compose with a bundle. The Type constants decide
 * which finishing outcome applies. onComposeChannel feeds the compose screen's returned intent
 * back in. Subscriber and Provider let a host pass the view model stream to the parts that need
 * it.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;

public interface ChannelSelectRecipientsViewModel extends BaseViewModel {

    /**
     * With SOURCE retention, this IntDef limits annotated ints to the three constants below at
     * lint time only; nothing is checked at run time.
     */
    @IntDef({ TYPE_COMPOSE, TYPE_EDIT_COMPOSE, TYPE_EDIT_CHANNEL })
    @Retention(RetentionPolicy.SOURCE)
    @interface Type { }

    int TYPE_COMPOSE = 0;
    int TYPE_EDIT_COMPOSE = 1;
    int TYPE_EDIT_CHANNEL = 2;

    Observable<ChannelSelectRecipientsActionViewModel> actionViewModelObservable();
    Observable<ChannelSelectRecipientsTagsViewModel> tagsViewModelObservable();
    Observable<ChannelSelectRecipientsCollectionViewModel> collectionViewModelObservable();

    Observable<Void> backObservable();
    Observable<Bundle> finishWithResultObservable();

    Observable<Bundle> composeChannelObservable();

    /**
     * The data passed here becomes this screen's own result.
     */
    void onComposeChannel(@NonNull Intent intent);

    interface Subscriber {

        void onChannelSelectRecipientsViewModelProvided(Observable<ChannelSelectRecipientsViewModel> observable);

    }

    interface Provider {

        Observable<ChannelSelectRecipientsViewModel> channelSelectRecipientsViewModelObservable();

    }

}
