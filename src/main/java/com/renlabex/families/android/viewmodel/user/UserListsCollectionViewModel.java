/*
 * Exposes the ordered rows the user-lists screen renders, as a stream of whole lists.
 */
package com.renlabex.families.android.viewmodel.user;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface UserListsCollectionViewModel extends BaseViewModel {

  Observable<List<UserListsCellViewModel>> dataSourceObservable();
}
