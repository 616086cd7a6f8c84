/*
 * Adapts a TakeoverAction entity into a button view model. The colour strings are parsed once at
 * construction. Pressing the button requests routing to the action's destination when there is
 * one. It then notifies the observer supplied by the owner so that the owner can react, for
 * example by closing the takeover.
 */
package com.renlabex.families.android.viewmodel.engagment;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.renlabex.families.android.model.entity.TakeoverAction;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observer;

@SuppressWarnings("AndroidApiChecker")
final class TakeoverActionViewModelImpl
    extends BaseViewModelImpl
    implements TakeoverActionViewModel {

  private final TakeoverAction action;
  private final int backgroundColor;
  private final int tintColor;

  private final Observer<Void> actionObserver;

  /**
   * Color.parseColor throws IllegalArgumentException on a colour string it cannot parse, so a bad
   * colour fails construction rather than rendering.
   */
  TakeoverActionViewModelImpl(TakeoverAction action, Observer<Void> actionObserver) {
    this.action = action;
    this.actionObserver = actionObserver;
    backgroundColor = Color.parseColor(action.backgroundColor());
    tintColor = Color.parseColor(action.tintColor());
  }

  //region TakeoverActionViewModel

  @Override
  public CharSequence title() {
    return action.title();
  }

  @Override
  public int backgroundColor() {
    return backgroundColor;
  }

  @Override
  public int tintColor() {
    return tintColor;
  }

  @Override
  public int type() {
    // TextUtils.equals handles null. Any type other than "call_to_action", including null, maps to
    // TYPE_DEFAULT.
    return TextUtils.equals(action.type(), "call_to_action")
        ? TYPE_CALL_TO_ACTION
        : TYPE_DEFAULT;
  }

  /**
   * Routing happens only for a non-null destination. The observer is notified in every case, after
   * any routing request.
   */
  @Override
  public void action() {
    String destinationUri = action.destinationUri();
    if (destinationUri != null) {
      routingRequestedSubject.onNext(Tuple.create(Uri.parse(destinationUri), null));
    }
    actionObserver.onNext(null);
  }

  //endregion TakeoverActionViewModel
}
