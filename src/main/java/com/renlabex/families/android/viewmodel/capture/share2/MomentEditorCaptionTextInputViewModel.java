/*
 * Caption field for the moment editor. The initial text is read from the meta service, and every
 * edit is pushed back to it as a String until the unregister stream emits.
 */
package com.renlabex.families.android.viewmodel.capture.share2;

import android.content.Context;

import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.share2.service.MomentEditorMetaService;
import com.renlabex.families.android.viewmodel.common.TextInputViewModel;

import rx.Observable;

final class MomentEditorCaptionTextInputViewModel extends BaseViewModelImpl
    implements TextInputViewModel {

  private final PublishRelay<CharSequence> textChangedRelay;
  private final Observable<? extends CharSequence> textObservable;

  MomentEditorCaptionTextInputViewModel(MomentEditorMetaService momentEditorMetaService,
      Observable<Unit> unregisterObservable) {
    textChangedRelay = PublishRelay.create();
    // take(1) means only the first caption value reaches the view; later caption changes,
    // including those caused by setText, are not re-emitted.
    this.textObservable = momentEditorMetaService.captionObservable().take(1);

    // Subscribed in the constructor, so edits are forwarded from creation onward; after
    // unregisterObservable emits, setText still accepts text but nothing reaches setCaption.
    textChangedRelay
        .takeUntil(unregisterObservable)
        .map(String::valueOf)
        .subscribe(momentEditorMetaService::setCaption);
  }

  @Override
  public Observable<? extends CharSequence> textObservable(Context context) {
    return textObservable;
  }

  @Override
  public Observable<? extends CharSequence> hintObservable(Context context) {
    return Observable.just(context.getString(R.string.capture_en_masse_caption_hint));
  }

  @Override
  public Observable<Boolean> enabledObservable() {
    return Observable.just(true);
  }

  @Override
  public void setText(CharSequence text) {
    textChangedRelay.call(text);
  }
}
