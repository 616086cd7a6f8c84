/*
 * Overlay view that holds an edit text and an image view. It passes the view-model observable to
 * the edit text and the filtered-source observable to the image view, and it keeps the State it
 * was given so callers can read it back later. Tapping the scrim focuses the edit text if needed,
 * then asks the input method to show the soft keyboard for whichever view now has focus.
 */
package com.renlabex.families.android.eccehomo.view.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.view.EcceHomoView;
import com.renlabex.families.android.eccehomo.view.text.EcceHomoEditTextEditText;
import com.renlabex.families.android.eccehomo.view.text.EcceHomoEditTextImageView;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;

import rx.Observable;

public class EcceHomoEditTextOverlayView
    extends FrameLayout
    implements EcceHomoContextualOverlay,
               EcceHomoViewModel.Subscriber,
               EcceHomoView.FilteredSourceProviderConnectable
{
  /**
   * ButterKnife.bind fills these in during onFinishInflate, so they are null before then and the
   * forwarding methods below must run only after inflation.
   */
  @BindView(R.id.text) EcceHomoEditTextEditText editText;
  @BindView(R.id.image_view) EcceHomoEditTextImageView imageView;

  /**
   * Null until setState is called; state() returns it unchanged.
   */
  private State state;

  public EcceHomoEditTextOverlayView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EcceHomoEditTextOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding has to wait until the children are inflated, or the lookups of R.id.text and
    // R.id.image_view would fail.
    ButterKnife.bind(this);
  }

  @Override public void setState(State state) {
    this.state = state;
  }

  @Override public State state() {
    return state;
  }

  @Override public void onEcceHomoViewModelProvided(
      Observable<EcceHomoViewModel> ecceHomoViewModelObservable)
  {
    editText.onEcceHomoViewModelProvided(ecceHomoViewModelObservable);
  }

  @Override public void onFilteredSourceConnected(
      final Observable<EcceHomoView.FilteredSourceProvider> filteredSourceObservable)
  {
    imageView.onFilteredSourceConnected(filteredSourceObservable);
  }

  @OnClick(R.id.edit_text_scrim) void onTextScrimClicked() {
    // If the editText has focus, we can just show the keyboard.
    // If it doesn't have focus, re-focus first.
    if (!editText.hasFocus()) {
      editText.requestFocus();
    }

    InputMethodManager inputMethodManager =
        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // findFocus() returns the focused view inside this overlay, which the requestFocus above aims
    // to make the edit text; SHOW_IMPLICIT asks for the keyboard without marking it as an explicit
    // user request.
    inputMethodManager.showSoftInput(findFocus(), InputMethodManager.SHOW_IMPLICIT);
  }
}
