/*
 * Contract a toolbar view binds to: an observable title, back button state and a list of
 * right-side buttons, plus callbacks for back and right-button taps. Right-side items are a tagged
 * union built only through the two create factories, which set the type code and fill the matching
 * payload. Subscriber lets a component receive a stream of toolbar view models.
 */
package com.renlabex.families.android.viewmodel.toolbar;

import android.content.Context;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.common.OverflowMenuViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import rx.Observable;

public interface ToolbarViewModel extends BaseViewModel {

  /**
   * Takes a Context so that implementations can resolve string resources into the title.
   */
  Observable<Optional<String>> titleObservable(final Context context);

  Observable<Boolean> backVisibleObservable();

  Observable<Boolean> backEnabledObservable();

  Observable<List<? extends RightBarButtonItem>> rightBarButtonItemsObservable(
      final Context context);

  void tappedSimple(final RightBarButtonItem rightBarButtonItem);

  Observable<Boolean> rightBarButtonVisibleObservable();

  Observable<Boolean> rightBarButtonEnabledObservable();

  void back();

  abstract class RightBarButtonItem {

    /**
     * Source retention: the annotation is discarded at compile time, and only its int constants
     * are used as values of type().
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
      int SIMPLE = 0;

      int OVERFLOW = 1;
    }

    public abstract int type();

    public abstract Simple simple();

    public abstract Overflow overflow();

    /**
     * Simple item: type SIMPLE with the overflow payload null.
     */
    public static RightBarButtonItem create(int iconResId, String label) {
      return new AutoValue_ToolbarViewModel_RightBarButtonItem(Type.SIMPLE,
          new AutoValue_ToolbarViewModel_RightBarButtonItem_Simple(iconResId, label), null);
    }

    /**
     * Overflow item: type OVERFLOW with the simple payload null; a null view model throws
     * NullPointerException in the Overflow constructor.
     */
    public static RightBarButtonItem create(OverflowMenuViewModel viewModel) {
      return new AutoValue_ToolbarViewModel_RightBarButtonItem(Type.OVERFLOW, null,
          new AutoValue_ToolbarViewModel_RightBarButtonItem_Overflow(viewModel));
    }

    public static abstract class Simple {

      public abstract int iconResId();

      public abstract String label();
    }

    public static abstract class Overflow {

      public abstract OverflowMenuViewModel viewModel();
    }
  }

  interface Subscriber {
    void onToolbarViewModelProvided(Observable<ToolbarViewModel> viewModelObservable);
  }
}
