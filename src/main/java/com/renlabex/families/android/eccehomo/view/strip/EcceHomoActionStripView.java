/*
 * Abstract base for a strip that lays out one button per Action inside a content container and
 * reports where the last action came from. Parents supply a spring system, streams of view models
 * and a State. A subject combined with switchMap always follows the newest supplied stream. On
 * attach, the view caches the latest view model and hands the same stream to the subclass through
 * onBindToViewModel, and the subclass then calls setActions to rebuild the buttons. The spring
 * system must be connected before setActions runs, because building a button needs it.
 */
package com.renlabex.families.android.eccehomo.view.strip;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.action.Action;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.view.EcceHomoView;
import com.renlabex.families.android.eccehomo.view.strip.transition.ActionOriginProvider;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Sequence;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public abstract class EcceHomoActionStripView extends FrameLayout
    implements EcceHomoViewModel.Subscriber,
    EcceHomoView.SpringSystemConnectable,
    EcceHomoContextualStrip,
    ActionOriginProvider {

  /**
   * BehaviorSubject replays the most recent stream, so a stream provided before attach still
   * reaches the subscriptions made in onAttachedToWindow.
   */
  private final BehaviorSubject<Observable<EcceHomoViewModel>> viewModelObservableSubject =
      BehaviorSubject.create();
  /**
   * switchMap drops the previous inner stream whenever a new one is supplied, so only view models
   * from the newest stream flow through.
   */
  private final Observable<EcceHomoViewModel> viewModelObservable = viewModelObservableSubject
      .switchMap(o -> o);

  @BindView(R.id.content_view) ViewGroup contentView;

  /**
   * Null until a button is clicked, and reset whenever the buttons are rebuilt so it never refers
   * to a removed view.
   */
  private EcceHomoActionStripButtonView lastActionedButton;

  private Optional<State> state = Optional.empty();
  private Optional<EcceHomoViewModel> viewModel = Optional.empty();
  private Optional<SpringSystem> springSystem = Optional.empty();

  public EcceHomoActionStripView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EcceHomoActionStripView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding happens here because contentView is one of the children inflated from XML.
    ButterKnife.bind(this);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    bindToEcceHomo();
  }

  @Override
  public void onSpringSystemConnected(SpringSystem springSystem) {
    this.springSystem = Optional.of(springSystem);
  }

  @Override public void onEcceHomoViewModelProvided(Observable<EcceHomoViewModel> viewModel) {
    viewModelObservableSubject.onNext(viewModel);
  }

  @Override public void setState(State state) {
    this.state = Optional.of(state);
  }

  @Override public State state() {
    // Throws a NullPointerException if setState has not been called.
    return state.orElseThrow(() -> new NullPointerException("state == null"));
  }

  /**
   * Without a clicked button, falls back to the strip's own centre; for example, a 1080x150 strip
   * at (0,1200) gives (540,1275).
   */
  @Override public Point getActionOrigin() {
    if (lastActionedButton != null) {
      return lastActionedButton.getLastPointerCoordinates();
    }

    int[] coordinates = new int[2];
    getLocationInWindow(coordinates);
    coordinates[0] += getMeasuredWidth() / 2;
    coordinates[1] += getMeasuredHeight() / 2;
    return new Point(coordinates[0], coordinates[1]);
  }

  private void bindToEcceHomo() {
    // bindView ends this subscription when the view detaches, and each new attach subscribes
    // again.
    viewModelObservable.compose(RxLifecycleAndroid.bindView(this))
        .subscribe(viewModel -> this.viewModel = Optional.of(viewModel));
    onBindToViewModel(viewModelObservable);
  }

  protected abstract void onBindToViewModel(Observable<EcceHomoViewModel> viewModel);

  protected void setActions(List<Action> actions) {
    // Clearing the container first means repeated calls replace the buttons rather than append to
    // them.
    contentView.removeAllViews();
    lastActionedButton = null;

    Sequence.of(actions).each(this::insertAction);
  }

  private void insertAction(Action action) {
    // Throws if onSpringSystemConnected has not run yet.
    SpringSystem springSystem = this.springSystem.orElseThrow(() ->
        new NullPointerException("sprinSystem == null"));
    EcceHomoActionStripButtonView button =
        new EcceHomoActionStripButtonView(getContext(), springSystem, action);

    LayoutParams params = generateDefaultLayoutParams();
    // Each button wraps its width and fills the strip's height.
    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    button.setLayoutParams(params);
    contentView.addView(button);

    button.setOnClickListener(view -> {
      // The button is recorded before the action is triggered, so later getActionOrigin calls
      // return this button's centre.
      this.lastActionedButton = button;
      // If no view model has arrived yet, the click only records the button.
      viewModel.ifPresent(viewModel -> viewModel.triggerAction(action));
    });
  }
}
