package com.renlabex.families.android.viewmodel.capture.share2.service;

import com.jakewharton.rxbinding.internal.Preconditions;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * The selection lives in a BehaviorRelay, so each new subscriber gets the current selection at
 * once.
 */
final class MomentEditorChildrenServiceImpl implements MomentEditorChildrenService {
  private final BehaviorRelay<List<Child>> childrenRelay;

  /**
   * Creates a new default MomentEditorChildrenServiceImpl for the current editor's context.
   * Available children will be all children of the session. Initially selected children will be
   * the children of the Moment being edited, otherwise the administerable children of the current
   * user, or the current children if there are none.
   *
   * @param refreshObservable not used
   * @param priorMoment the Moment being edited to take initial values from. Will be null if creating
   * a new moment from the composer.
   */
  MomentEditorChildrenServiceImpl(Observable<Unit> refreshObservable, Moment priorMoment) {
    // An edited moment keeps its own children, or an empty selection if it has none. It never
    // falls back to the session defaults.
    if(priorMoment != null) {
      childrenRelay
          = BehaviorRelay.create(Objects.firstNonNull(priorMoment.children(), Collections.emptyList()));
    } else {
      childrenRelay = BehaviorRelay.create(new ArrayList<>(defaultSelectedChildren()));
    }
  }

  @Override
  public Observable<List<Child>> selectedChildrenObservable() {
    return childrenRelay;
  }

  @Override
  public Observable<List<Child>> availableChildrenObservable() {
    return Session.allChildrenObservable();
  }

  @Override
  public void setChildren(List<Child> children) {
    Preconditions.checkUiThread();
    // Copied so later changes to the caller's list don't alter the selection already emitted.
    childrenRelay.call(new ArrayList<>(children));
  }

  private static List<Child> defaultSelectedChildren() {
    List<Child> adminChildren = Session.adminChildren();
    // With no admin children, the session's current children are used instead.
    if (CollectionUtils.size(adminChildren) > 0) {
      return adminChildren;
    } else {
      return Session.currentChildren();
    }
  }
}
