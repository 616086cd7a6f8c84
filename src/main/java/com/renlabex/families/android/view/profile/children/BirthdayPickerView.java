/*
 * Field that shows a child's birthday and lets the user pick one. A view model arrives through
 * onAddChildViewModelProvided and a ViewModelForwarder into a BehaviorSubject. On each attach,
 * bindToViewModel subscribes four streams to it, and RxLifecycleAndroid ends each of them on
 * detach. Clicks pass this view, which is also the DatePickerDialog.OnDateSetListener, to the
 * latest view model's triggerSelectBirthday. onDateSet then sends the picked date back through
 * setBirthday.
 */
package com.renlabex.families.android.view.profile.children;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatFrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.rx.ViewModelForwarder;
import com.renlabex.families.android.viewmodel.profile.AddChildViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class BirthdayPickerView extends AppCompatFrameLayout implements AddChildViewModel.Subscriber, DatePickerDialog.OnDateSetListener {

  @BindView(R.id.switcher) ViewSwitcher switcher;
  @BindView(R.id.date_text) TextView dateText;

  /**
   * Keeps the latest view model, so streams subscribed later and withLatestFrom still see it.
   */
  private final BehaviorSubject<AddChildViewModel> viewModelSubject = BehaviorSubject.create();
  private final ViewModelForwarder<AddChildViewModel> viewModelForwarder =
      new ViewModelForwarder<>(this, viewModelSubject);
  private final PublishSubject<Date> dateSelectedSubject = PublishSubject.create();

  /**
   * Contents are inflated into this frame before ButterKnife.bind, because the bound views exist
   * only after inflation.
   */
  public BirthdayPickerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setBackgroundResource(R.drawable.abc_edit_text_material);
    LayoutInflater.from(context).inflate(R.layout.birthday_picker_contents, this, true);
    ButterKnife.bind(this);
  }

  public BirthdayPickerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Subscribes on every attach. The detach binding ends the previous subscriptions, so they do not
   * pile up.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    bindToViewModel();
    viewModelForwarder.restartIfStopped();
  }

  @Override
  public void onAddChildViewModelProvided(Observable<AddChildViewModel> viewModelObservable) {
    viewModelForwarder.forward(viewModelObservable);
  }

  /**
   * Calendar.getInstance keeps the current time of day. Only the year, the zero-based month (0 is
   * January) and the day are replaced.
   */
  @Override
  public void onDateSet(DatePickerDialog view, int year, int month, int day) {
    final Calendar date = Calendar.getInstance();
    date.set(year, month, day);
    dateSelectedSubject.onNext(date.getTime());
  }

  /**
   * The switcher shows child 0 while the birthday is null and child 1 once one is set.
   * withLatestFrom drops clicks and picked dates that arrive before any view model.
   */
  private void bindToViewModel() {
    viewModelSubject
        .switchMap(AddChildViewModel::birthdayInputObservable)
        .compose(RxLifecycleAndroid.bindView(BirthdayPickerView.this))
        .map(date -> (date != null))
        .map(hasValidBirthday -> hasValidBirthday ? 1 : 0)
        .subscribe(switcher::setDisplayedChild);

    viewModelSubject
        .switchMap(viewModel -> viewModel.birthdayDisplayObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(BirthdayPickerView.this))
        .subscribe(dateText::setText);

    RxView.clicks(this)
        .withLatestFrom(viewModelSubject, (clickEvent, viewModel) -> viewModel)
        .compose(RxLifecycleAndroid.bindView(BirthdayPickerView.this))
        .subscribe(viewModel -> viewModel.triggerSelectBirthday(BirthdayPickerView.this));

    dateSelectedSubject
        .withLatestFrom(viewModelSubject, Tuple::create)
        .compose(RxLifecycleAndroid.bindView(BirthdayPickerView.this))
        .subscribe(dateAndViewModelTuple -> dateAndViewModelTuple.second.setBirthday(dateAndViewModelTuple.first));
  }
}
