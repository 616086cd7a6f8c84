package com.renlabex.families.android.viewmodel.capture.share2.service;

import com.renlabex.families.android.model.entity.Child;

import java.util.List;

import rx.Observable;

/**
 * Keeps the children a moment is tagged with separate from the full list of children that can be
 * chosen.
 */
public interface MomentEditorChildrenService {
  /**
   * Observable that will emit a list of available children.
   */
  Observable<List<Child>> availableChildrenObservable();

  /**
   * Observable that will emit a list of selected children i.e. the children the Moment
   * is being tagged with.
   */
  Observable<List<Child>> selectedChildrenObservable();

  /**
   * Sets the list of selected children i.e. the children the Moment should be tagging.
   * Must be called on the UI thread.
   */
  void setChildren(List<Child> children);
}
