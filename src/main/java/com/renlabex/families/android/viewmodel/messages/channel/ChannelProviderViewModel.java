/*
 * Contract for a cell showing a provider's icon URL, name and description, with action as its tap
 * handler.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import rx.Observable;

public interface ChannelProviderViewModel extends ChannelCellViewModel {
    Observable<String> imageUrlObservable();
    Observable<? extends CharSequence> nameObservable();
    Observable<? extends CharSequence> descriptionObservable();

    void action();
}
