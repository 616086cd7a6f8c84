/*
 * Row holder for one child in the children settings list. onBind stores the view model and the
 * child from the tuple and at once loads the child's image and first name. onSubscribe wires the
 * overflow menu view: each tap builds a popup whose single entry depends on child.isAdmin, shows
 * it, and passes the chosen item to the view model. Both stored fields are read at tap time, so
 * onBind must precede any tap.
 */
package com.renlabex.families.android.view.settings.children;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.support.v7.widget.RxPopupMenu;
import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CharSequenceUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.settings.ChildrenSettingsViewModel;

import rx.Observable;
import rx.Subscription;

public final class SettingsChildViewHolder extends RxRecyclerHolder<Tuple2<ChildrenSettingsViewModel, Child>> {

  // region View Binding

  @BindView(R.id.icon) ImageView icon;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.menu) View menu;

  public static SettingsChildViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    final View adminView = inflater.inflate(R.layout.settings_child, parent, false);
    return new SettingsChildViewHolder(adminView);
  }

  // endregion

  // region Fields

  private ChildrenSettingsViewModel viewModel;
  private Subscription subscription;

  /**
   * Child shown in this row; it is read when the views are bound, when the popup is built and when
   * an item is chosen.
   */
  private Child child;

  // endregion

  // region Constructors

  @SuppressWarnings("WeakerAccess")
  private SettingsChildViewHolder(View itemView) {
    super(itemView);
  }

  // endregion

  // region Lifecycle

  @Override public void onBind(Tuple2<ChildrenSettingsViewModel, Child> tuple) {
    viewModel = tuple.first;
    child = tuple.second;

    bindToChild();
  }

  @Override public void onSubscribe() {
    // Releases the previous menu subscription so a repeated onSubscribe does not open two popups
    // per tap.
    RxUtils.unsubscribeIfNonNull(subscription);

    // The switchMap further down drops item clicks from the previous popup on each new tap, so
    // only the most recently opened popup can trigger an action.
    subscription = RxView.clicks(menu).switchMap(v -> {
      // this.menu is the anchor view field; the local variable named menu below shadows it, hence
      // the explicit this.
      final PopupMenu popupMenu = new PopupMenu(getContext(), this.menu);
      final Menu menu = popupMenu.getMenu();

      // Exactly one item is added: edit in the normal dark text colour when child.isAdmin is true,
      // otherwise unlink in the error colour.
      if (child.isAdmin) {
        menu.add(0, R.id.action_edit, 100, CharSequenceUtils.createMenuLabel(getContext(), R.string.settings_children_edit_child,
                getContext().getResources().getColor(R.color.normal_text_color_dark)));
      } else {
        menu.add(0, R.id.action_unlink, 101, CharSequenceUtils.createMenuLabel(getContext(), R.string.settings_children_unlink_child,
                getContext().getResources().getColor(R.color.text_color_error)));
      }

      // Wrapping the popup in just lets the chain emit it once per tap so that it can be shown and
      // its clicks observed.
      return Observable.just(popupMenu);
    })
    .doOnNext(PopupMenu::show)
    .switchMap(RxPopupMenu::itemClicks)
    .subscribe(item -> {
      // Only the two ids added above can arrive here; any other id throws.
      switch (item.getItemId()) {
        case R.id.action_edit:
          viewModel.triggerEditChild(child);
          break;
        case R.id.action_unlink:
          viewModel.triggerUnlinkChild(child);
          break;
        default:
          throw new IllegalArgumentException("itemId == " + item.getItemId());
      }
    });
  }

  @Override public void onUnsubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);
  }

  // endregion

  // region Other helpers

  private void bindToChild() {
    // Loads the child's image centre-cropped with no transition animation, caches both source and
    // transformed data on disk, and shows the placeholder colour until the load finishes.
    Glide.with(getContext())
        .load(child.imageUrl)
        .dontAnimate()
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.color.media_placeholder)
        .into(icon);

    // Only the first name is shown as the row title.
    title.setText(child.firstName);
  }

  // endregion
}
