/*
 * Contract for the editor's family sharing: an observable recipient list and a share-with-all
 * flag, each with its own setter.
 */
package com.renlabex.families.android.viewmodel.capture.share2.service;

import com.renlabex.families.android.model.entity.User;

import java.util.List;

import rx.Observable;

public interface MomentEditorFamilyService {
  Observable<List<User>> recipientsObservable();

  Observable<Boolean> sharedWithAllFamilyObservable();

  void setRecipients(List<User> recipients);

  void setSharedWithAllFamily(boolean shareWithAllFamily);
}
