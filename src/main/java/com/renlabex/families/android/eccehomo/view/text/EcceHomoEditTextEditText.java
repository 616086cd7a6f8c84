/*
 * Keeps an auto-fitting edit field in two-way sync with the entity being edited in the view model.
 * A view model observable arrives through onEcceHomoViewModelProvided, and bindToEcceHomo uses it
 * on each attach. The entity's colour, font and hint colour drive the field, its first text seeds
 * the field, and each keystroke is written back as the entity's text. Measured width and auto-fit
 * text size also flow back to the model, but only while it reports an entity being edited; the
 * latest model is cached for those synchronous callbacks.
 */
package com.renlabex.families.android.eccehomo.view.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lb.auto_fit_textview.AutoResizeTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.entity.TextEntity;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Optional;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Auto-fitting EditText bound to the editing text entity of the
 * {@link EcceHomoViewModel}.
 */
public class EcceHomoEditTextEditText extends EcceHomoAutofitEditText implements EcceHomoViewModel
    .Subscriber, AutoResizeTextView.TextSizeChangeListener {
  /**
   * The BehaviorSubject keeps the last provided observable for subscriptions made on later
   * attaches, and switchMap drops the previous model stream whenever a new one is provided.
   */
  private final BehaviorSubject<Observable<EcceHomoViewModel>> viewModelObservableSubject =
      BehaviorSubject.create();
  private final Observable<EcceHomoViewModel> viewModelObservable = viewModelObservableSubject
      .switchMap(observable -> observable);

  /**
   * Stays empty until the first model passes through bindToEcceHomo, so onMeasure and
   * onTextSizeChanged do nothing until then.
   */
  private Optional<EcceHomoViewModel> viewModel = Optional.empty();

  @BindDimen(R.dimen.ecce_homo_edit_text_padding)
  float superPadding;

  @BindString(R.string.ecce_homo_text_entity_edit_hint)
  String hint;

  public EcceHomoEditTextEditText(final Context context) {
    this(context, null);
  }

  public EcceHomoEditTextEditText(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EcceHomoEditTextEditText(final Context context, final AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setTextSizeChangeListener(this);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    bindToEcceHomo();
  }

  @Override
  protected void onDetachedFromWindow() {
    // The listener is cleared on detach and set again in bindToEcceHomo once an entity arrives
    // after reattaching, so size changes are not pushed while no entity is bound.
    setTextSizeChangeListener(null);
    super.onDetachedFromWindow();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Update view model with the measured width of the editing TextEntity.
    viewModel.ifPresent(model -> {
      if (model.isEditingTextEntity()) {
        // The second argument is the spec's size widened by padding on both sides, e.g. a 300px
        // spec with 8px padding gives 316.
        model.updateEditingTextEntityWidth(getMeasuredWidth(), MeasureSpec.getSize
            (widthMeasureSpec) + (2 * superPadding));
      }
    });
  }

  @Override
  public void onEcceHomoViewModelProvided(Observable<EcceHomoViewModel> viewModelObservable) {
    viewModelObservableSubject.onNext(viewModelObservable);
  }

  private void bindToEcceHomo() {
    final Observable<TextEntity> textEntityObservable = viewModelObservable
        .doOnNext(model -> this.viewModel = Optional.of(model))
        .switchMap(EcceHomoViewModel::editingEntityObservable)
        .filter(entity -> entity != null);

    // Bind to color
    textEntityObservable.map(TextEntity::getColor)
        .distinctUntilChanged()
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(this::setTextColor);

    // Bind to font
    textEntityObservable.map(TextEntity::getFont)
        .distinctUntilChanged()
        .map(EcceHomoTypefaceHelper::loadTypeface)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(this::setTypeface);

    // Bind to hint color
    textEntityObservable
        .map(EcceHomoEditTextEditText::hintColorForEntity)
        .distinctUntilChanged()
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(this::setHintTextColor);

    // Set initial text
    textEntityObservable.map(TextEntity::getText)
        .take(1)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(text -> {
          // Only the first entity's text is applied, so later entity updates, including those
          // caused by this field's own edits, never overwrite what is being typed.
          setText(text);

          // Put cursor at the end.
          setSelection(getText().length());
        });

    // Register the text size listener again once an entity is available
    textEntityObservable.take(1)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(entity -> setTextSizeChangeListener(this));

    // Bind EditText back to the ViewModel
    RxTextView.textChanges(this)
        .map(String::valueOf)
        .doOnNext(string -> setHint(TextUtils.isEmpty(string) ? hint : null))
        .switchMap(string -> viewModelObservable.take(1)
            .map(viewModel -> Tuple.create(string, viewModel)))
        .filter(tuple -> tuple.second.isEditingTextEntity())
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(tuple -> tuple.second.updateEditingTextEntityText(tuple.first));
  }

  @Override
  public void onTextSizeChanged(float size) {
    viewModel.filter(EcceHomoViewModel::isEditingTextEntity)
        .ifPresent(viewModel -> viewModel.updateEditingTextEntitySize(size));
  }

  public static int hintColorForEntity(TextEntity entity) {
    // & binds tighter than |, so the RGB bits are kept and alpha is forced to 0x99, e.g.
    // 0xFF112233 becomes 0x99112233.
    return entity.getColor() & 0xFFFFFF | 0x99000000;
  }
}
