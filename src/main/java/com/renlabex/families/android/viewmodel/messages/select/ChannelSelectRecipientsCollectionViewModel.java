/*
 * Contract for the recipient list: one stream of the cell view models to display.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

/**
 * Each emission is the whole list to show, not a change to it.
 */
public interface ChannelSelectRecipientsCollectionViewModel extends BaseViewModel {

  Observable<List<? extends ChannelSelectRecipientsCellViewModel>> dataSourceObservable();
}
