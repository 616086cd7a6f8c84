/*
 * Draws one text entity with its stored text, colour, pixel size, font and alpha, at the entity's
 * exact width. After attach it also listens to the view model. While this entity is the selected
 * one and the model offers a suggested alpha or colour, those replace the stored values; otherwise
 * the stored values come back. setEntity must be called before the bindings show anything but
 * their fallbacks.
 */
package com.renlabex.families.android.eccehomo.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.renlabex.families.android.eccehomo.model.entity.Entity;
import com.renlabex.families.android.eccehomo.model.entity.TextEntity;
import com.renlabex.families.android.eccehomo.view.entity.EcceHomoEntityView;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxViewUtils;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class EcceHomoEntityTextView extends TextView implements
    EcceHomoEntityView.EntityChild {
  /**
   * The BehaviorSubject replays the last provided observable to bindings made on attach, and
   * switchMap drops the previous model stream when a new one is provided.
   */
  private final BehaviorSubject<Observable<EcceHomoViewModel>> viewModelObservableSubject =
      BehaviorSubject.create();
  private final Observable<EcceHomoViewModel> viewModelObservable = viewModelObservableSubject
      .switchMap(observable -> observable);
  /**
   * Read by onMeasure and both bindings; empty means no width forcing and fallback alpha and
   * colour.
   */
  private Optional<Entity> entity = Optional.empty();

  public EcceHomoEntityTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public EcceHomoEntityTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    bindToEcceHomo();
  }

  @Override
  public void onEcceHomoViewModelProvided(Observable<EcceHomoViewModel> viewModelObservable) {
    viewModelObservableSubject.onNext(viewModelObservable);
  }

  @Override
  public void setEntity(Entity baseEntity) {
    this.entity = Optional.of(baseEntity);

    // Only a TextEntity is accepted; any other type, including null, throws
    // IllegalArgumentException.
    if (baseEntity instanceof TextEntity) {
      setEntity((TextEntity) baseEntity);
    } else {
      throw new IllegalArgumentException("entity == " + baseEntity);
    }
  }

  private void setEntity(TextEntity textEntity) {
    setText(textEntity.getText());
    setTextColor(textEntity.getColor());
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textEntity.getTextSize());
    setTypeface(EcceHomoTypefaceHelper.loadTypeface(textEntity.getFont()));
    setAlpha(textEntity.getAlpha());
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // A mutable holder is needed because the lambda below cannot assign a local. For example, an
    // entity width of 240.7 becomes an EXACTLY spec of 240.
    AtomicInteger newWidthMeasureSpec = new AtomicInteger(widthMeasureSpec);

    // Force the width measure spec to the TextEntity's width.
    entity.ifPresent(entity -> {
      if (entity instanceof TextEntity) {
        newWidthMeasureSpec.set(
            MeasureSpec.makeMeasureSpec((int) ((TextEntity) entity).getWidth(), MeasureSpec
                .EXACTLY));
      }
    });

    super.onMeasure(newWidthMeasureSpec.get(), heightMeasureSpec);
  }

  private void bindToEcceHomo() {
    // Alpha and color bindings.
    bindToAlphaChanges();
    bindToColorChanges();
  }

  private void bindToAlphaChanges() {
    final EcceHomoEntityTextView view = this;
    // combineLatest emits only after both the selection and the suggestion streams have emitted.
    // The subscription ends on the first emission of RxViewUtils.unsafeDetaches(this).
    viewModelObservable
        .switchMap(vm -> Observable.combineLatest(vm.selectedEntityObservable(),
            vm.suggestedSelectedEntityAlphaObservable(), Tuple::create))
        .compose(RxLifecycle.bind(RxViewUtils.unsafeDetaches(this)))
        .map(tuple -> entity.map(entity -> {
          if (tuple.first == null || // Not editing
              !tuple.first.equals(entity) ||
              tuple.second == null) { // Editing, but no suggested alpha
            // The stored alpha is used unless this exact entity, by equals, is selected and a
            // suggestion exists. With no entity set, alpha falls back to 1, fully opaque.
            return entity.getAlpha();
          }

          // Editing, with suggested alpha
          return tuple.second;
        }).orElse(1f))
        .subscribe(view::setAlpha);
  }

  private void bindToColorChanges() {
    final EcceHomoEntityTextView view = this;
    viewModelObservable
        .switchMap(vm -> Observable.combineLatest(vm.selectedEntityObservable(),
            vm.suggestedSelectedEntityColorObservable(), Tuple::create))
        .compose(RxLifecycle.bind(RxViewUtils.unsafeDetaches(this)))
        .map(tuple -> entity.map(entity -> {
          if (tuple.first == null || // Not editing
              !tuple.first.equals(entity) ||
              tuple.second == null) { // Editing, but no suggested color
            // The same selection rule as alpha applies. With no entity set, the colour falls back
            // to 0, which is fully transparent in ARGB.
            return entity.getColor();
          }

          // Editing, with suggested color
          return tuple.second;
        }).orElse(0))
        .subscribe(view::setTextColor);
  }
}
