/*
 * Builds the text row of a comment input: an editable text area inside a scroll container, a
 * placeholder at the bottom left and a send button at the bottom right, all driven by a stream of
 * container view models. The constructor inflates and binds the child views. onAttachedToWindow
 * then subscribes one pipeline per concern, each switching to the newest view model. Text flows
 * both ways, from the view model into the EditText and from edits back to the view model, and
 * equality checks stop the two directions from echoing each other. onMeasure picks a placeholder
 * text that fits and sizes the children, and onLayout pins them to their corners.
 */
package com.renlabex.families.android.view.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.ColorUtils;
import com.renlabex.families.android.utility.GoneOnCompletionAnimatorListener;
import com.renlabex.families.android.utility.MathUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.comment.CommentInputTextContainerViewModel;
import com.renlabex.families.android.viewmodel.comment.CommentInputTextViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;

final class CommentInputTextContainerView extends AppCompatViewGroup {

  @BindView(R.id.content_container)
  ScrollView contentContainer;

  @BindView(R.id.attachments_container)
  CommentInputAttachmentsContainerView attachmentsContainer;

  @BindView(R.id.text)
  EditText text;

  @BindView(R.id.placeholder)
  TextView placeholder;

  @BindView(R.id.send)
  AppCompatImageView send;

  /**
   * Supplies the fade duration for the send button and starts a delayed transition before the
   * attachments area changes visibility.
   */
  private final CommentInputTransitionDelegate transitionDelegate;
  private final Observable<CommentInputTextContainerViewModel> viewModelObservable;
  /**
   * Candidate placeholder texts, replaced by the placeholders subscription; the list is empty
   * until then, so onMeasure leaves the placeholder text alone.
   */
  private List<? extends CharSequence> placeholders = Collections.emptyList();

  CommentInputTextContainerView(Context context, CommentInputTransitionDelegate transitionDelegate,
      Observable<CommentInputTextContainerViewModel> viewModelObservable) {
    super(context);

    this.transitionDelegate = transitionDelegate;
    this.viewModelObservable = viewModelObservable;

    setForeground(AppCompatResources.getDrawable(context, R.drawable.comment_input_mask));
    setBackgroundResource(R.color.comment_input_text_background);
    // Inflating with attachToRoot true makes the layout's views direct children of this group.
    // ButterKnife.bind must come after it so the bound fields are filled before the next statement
    // uses attachmentsContainer.
    LayoutInflater.from(context).inflate(R.layout.comment_input_text_container, this, true);
    ButterKnife.bind(this);

    // The attachments view gets its own derived stream, which maps each container view model to
    // its nested attachments view model.
    attachmentsContainer.setViewModelObservable(viewModelObservable
        .map(vm -> vm.textViewModel().attachmentsViewModel()));
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Every subscription here uses RxLifecycleAndroid.bindView(this), which ends it when the view
    // detaches, so each attach builds a fresh set. The tint is applied in doOnNext before the
    // enabled state is set: the accent colour when enabled, the disabled text colour otherwise.
    viewModelObservable
        .switchMap(CommentInputTextContainerViewModel::sendEnabledObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .doOnNext(enabled -> send.setColorFilter(ColorUtils.getColor(
            enabled ? R.color.app_accent : R.color.normal_text_color_disabled)))
        .subscribe(RxView.enabled(send));

    viewModelObservable.switchMap(vm -> {
      // The flag is created inside switchMap, so it resets for each new view model. That model's
      // first visibility value is applied with zero duration instead of fading.
      AtomicBoolean firstEmission = new AtomicBoolean(true);
      return vm.sendVisibleObservable()
           .map(visible -> Tuple.create(firstEmission.get(), visible))
           .doOnNext(pair -> firstEmission.set(false));
    })
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(pair -> {
          boolean firstEmission = pair.first;
          boolean visible = pair.second;

          if (visible) {
            send.setVisibility(VISIBLE);
            // Clearing the listener stops one left over from an earlier fade-out from acting on
            // the view after it is shown again.
            send.animate()
                .alpha(1f)
                .setDuration(firstEmission ? 0 : transitionDelegate.transitionDuration())
                .setListener(null)
                .start();
          } else {
            // Fades to transparent over the delegate's duration. This branch does not change
            // visibility itself; the send view is handed to the listener.
            send.animate()
                .alpha(0f)
                .setDuration(firstEmission ? 0 : transitionDelegate.transitionDuration())
                .setListener(new GoneOnCompletionAnimatorListener(send))
                .start();
          }
        });

    // On each click the current view model is looked up once with take(1) and its send is called.
    // switchMap drops an earlier lookup that has not finished yet.
    RxView.clicks(send)
        .switchMap(o -> viewModelObservable.take(1))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(CommentInputTextContainerViewModel::send);

    viewModelObservable
        .switchMap(CommentInputTextContainerViewModel::placeholderVisibleObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxView.visibility(placeholder));

    viewModelObservable
        .switchMap(vm -> vm.placeholdersObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(phs -> {
          // The list is stored for onMeasure, which chooses among the texts by width.
          // requestLayout makes that choice run again for the new list.
          placeholders = phs;
          requestLayout();
        });

    viewModelObservable
        .switchMap(CommentInputTextContainerViewModel::mediaPlaceholderVisibleObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(visible -> placeholder.setCompoundDrawablesWithIntrinsicBounds(
            visible ? R.drawable.ic_attachment_placeholder : 0, 0, 0, 0));

    viewModelObservable
        .switchMap(CommentInputTextContainerViewModel::textVisibleObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxView.visibility(contentContainer));

    Observable<CommentInputTextViewModel> textViewModel = viewModelObservable
        .map(CommentInputTextContainerViewModel::textViewModel);
    // Pushes view model text into the EditText. Empty optionals are skipped, and the equality
    // filter drops text the field already holds. This keeps text that came from the user's own
    // typing from being set back into the field.
    textViewModel
        .switchMap(CommentInputTextViewModel::textObservable)
        .filter(Optional::isPresent)
        .map(Optional::get)
        .compose(RxLifecycleAndroid.bindView(this))
        .filter(textStr -> !TextUtils.equals(text.getText(), textStr))
        .subscribe(textStr -> {
          text.setText(textStr);
          // Moves the cursor after the last character of the new text.
          text.setSelection(textStr.length());
        });

    // The lambda parameter text is the emitted CharSequence and shadows the EditText field. Each
    // change is paired with the current text view model, and distinctUntilChanged drops
    // consecutive emissions with equal strings.
    RxTextView.textChanges(text)
        .switchMap(text -> textViewModel
            .take(1)
            .map(vm -> Tuple.create(vm, text.toString())))
        .distinctUntilChanged((last, current) -> TextUtils.equals(last.second, current.second))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(pair -> pair.first.setText(Optional.of(pair.second)));

    textViewModel
        .switchMap(CommentInputTextViewModel::requestFocusObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(focus -> {
          // When true, the field requests focus only if it lacks it, then the soft keyboard is
          // requested. When false, focus is cleared and the keyboard is hidden through the field's
          // window token.
          InputMethodManager imm = (InputMethodManager) getContext()
              .getSystemService(Context.INPUT_METHOD_SERVICE);
          if (focus) {
            if (!text.hasFocus()) {
              text.requestFocus();
            }
            imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
          } else {
            if (text.hasFocus()) {
              text.clearFocus();
            }
            imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
          }
        });

    // ReplayingShare lets the blur and tap subscribers below share a single focus listener.
    Observable<Boolean> focusChanges = RxView.focusChanges(text)
        .skip(1) // Ignore initial focus
        .compose(ReplayingShare.instance());
    // Losing focus reports inputDidBlur to the current text view model.
    focusChanges
        .filter(focused -> !focused)
        .switchMap(focused -> textViewModel.take(1))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(CommentInputTextViewModel::inputDidBlur);

    viewModelObservable
        .switchMap(CommentInputTextContainerViewModel::hasAttachmentsObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .doOnNext(a -> transitionDelegate.beginDelayedTransition())
        .subscribe(RxView.visibility(attachmentsContainer));

    // A click on this container and the field gaining focus both count as a tap and are reported
    // to inputTapped.
    Observable.merge(RxView.clicks(this), focusChanges.filter(focused -> focused))
        .switchMap(o -> textViewModel.take(1))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(CommentInputTextViewModel::inputTapped);
  }

  @OnTouch(R.id.send)
  boolean onSendTouched(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        // cancel existing animation when pressed
        send.animate().cancel();
        // The button is dimmed to 0.4 while pressed. Cancelling first stops a running show or hide
        // fade from overriding this alpha.
        send.setAlpha(0.4f);
        break;
      }
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP: {
        // restore after click animation
        send.animate().alpha(1f).setDuration(200L).start();
      }
    }

    return false;
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // With several candidates, each one is set and measured at most the available width in turn,
    // and the loop stops at the first whose first line has no ellipsized characters. For example,
    // with "Write a comment about this photo" and "Comment" in a narrow row, the first is
    // ellipsized and the second is kept. If none fits, the last one stays set.
    if (placeholders.size() > 1) {
      // Use the first placeholder that fits without being ellipsized
      for (int i = 0; i < placeholders.size(); i++) {
        placeholder.setText(placeholders.get(i));
        placeholder.measure(MeasureSpec.makeMeasureSpec(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.AT_MOST),
            heightMeasureSpec);
        if (i < placeholders.size() && placeholder.getLayout().getEllipsisCount(0) == 0) {
          break;
        }
      }
    } else if (placeholders.size() == 1) {
      placeholder.setText(placeholders.get(0));
    }

    int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
    int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

    // Only GONE children are skipped in measuring and height; INVISIBLE ones still take space.
    boolean sendVisible = send.getVisibility() != GONE;
    boolean contentVisible = contentContainer.getVisibility() != GONE;
    boolean placeholderVisible = placeholder.getVisibility() != GONE;

    if (sendVisible) {
      send.measure(
          MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST),
          MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST));
    }

    if (placeholderVisible) {
      // The placeholder is measured again at the full width, with its height taken exactly from
      // its layout params.
      placeholder.measure(
          MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(placeholder.getLayoutParams().height, MeasureSpec.EXACTLY));
    }

    if (contentVisible) {
      // Before the EditText has a layout, the scroll container may grow up to the parent's height.
      if (text.getLayout() == null) {
        contentContainer.measure(
            MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST));
      } else {
        // Once the EditText has a layout, the height is capped at the attachments height plus six
        // text sizes. For example, 120px of attachments with 40px text gives at most 120 + 240 =
        // 360px.
        int attachmentHeight = attachmentsContainer.getVisibility() != GONE
            ? attachmentsContainer.getLayoutParams().height : 0;
        int maxHeight = (int) (attachmentHeight + text.getTextSize() * 6);
        contentContainer.measure(
            MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
      }
    }

    // Width is the full spec size. Height comes from MathUtils.max over the visible children's
    // measured heights, using 0 for gone ones.
    setMeasuredDimension(parentWidth, MathUtils.max(
        sendVisible ? send.getMeasuredHeight() : 0,
        placeholderVisible ? placeholder.getMeasuredHeight() : 0,
        contentVisible ? contentContainer.getMeasuredHeight() : 0));
  }

  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    final int paddingLeft = getPaddingLeft();
    final int paddingTop = getPaddingTop();

    // These are the right and bottom edges inside the padding. Send goes in the bottom-right
    // corner, the placeholder at the bottom left and the content container at the top left, so the
    // children can overlap.
    final int childRight = getMeasuredWidth() - getPaddingRight();
    final int childBottom = getMeasuredHeight() - getPaddingBottom();

    if (send.getVisibility() != GONE) {
      final int widthUsed = send.getMeasuredWidth();
      final int heightUsed = send.getMeasuredHeight();
      final int childLeft = childRight - widthUsed;
      final int childTop = childBottom - heightUsed;
      send.layout(childLeft, childTop, childLeft + widthUsed, childTop + heightUsed);
    }

    if (placeholder.getVisibility() != GONE) {
      final int widthUsed = placeholder.getMeasuredWidth();
      final int heightUsed = placeholder.getMeasuredHeight();
      final int childLeft = paddingLeft;
      final int childTop = childBottom - heightUsed;
      placeholder.layout(childLeft, childTop, childLeft + widthUsed, childTop + heightUsed);
    }

    if (contentContainer.getVisibility() != GONE) {
      final int widthUsed = contentContainer.getMeasuredWidth();
      final int heightUsed = contentContainer.getMeasuredHeight();
      final int childLeft = paddingLeft;
      final int childTop = paddingTop;
      contentContainer.layout(childLeft, childTop, childLeft + widthUsed, childTop + heightUsed);
    }

    super.onLayout(true, left, top, right, bottom);
  }
}
