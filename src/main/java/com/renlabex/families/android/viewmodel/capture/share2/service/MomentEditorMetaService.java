package com.renlabex.families.android.viewmodel.capture.share2.service;

import java.util.Date;

import rx.Observable;

/**
 * Holds the date, caption and share-with-educators flag of the moment being edited.
 */
public interface MomentEditorMetaService {
  Observable<Date> dateObservable();

  Observable<Boolean> shareWithEducatorsObservable();

  Observable<String> captionObservable();

  /**
   * Sets date. Must be called on the UI thread.
   */
  void setDate(Date date);

  void setShareWithEducators(boolean shareWithEducators);

  void setCaption(String caption);
}
