/*
 * Popup menu for a post, with items supplied by a PostPopupMenuViewModel. The constructor fills
 * the menu, and showObservable shows it and reports the first item click back to the view model.
 */
package com.renlabex.families.android.view.messages.channel;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.jakewharton.rxbinding.support.v7.widget.RxPopupMenu;
import com.renlabex.families.android.viewmodel.messages.channel.PostPopupMenuViewModel;

import rx.Observable;

final class PostPopupMenu extends PopupMenu {

  private final PostPopupMenuViewModel viewModel;

  PostPopupMenu(Context context, View anchor, PostPopupMenuViewModel viewModel) {
    super(context, anchor);

    this.viewModel = viewModel;

    Menu menu = getMenu();

    // Each tuple gives an item id and a title, and its index sets the order, so items appear in
    // the order the view model lists them.
    viewModel.menuItems(context)
             .eachWithIndex(
                 (index, tuple) -> menu.add(0, tuple.first, index, tuple.second));
  }

  Observable<Void> showObservable() {
    // show runs when this method is called, not on subscribe; the click is reported only once
    // subscribed, and take(1) ends the stream after the first click.
    show();

    return RxPopupMenu.itemClicks(this)
                      .take(1)
                      .doOnNext(menuItem -> viewModel.menuItemClicked(menuItem.getItemId()))
                      .map(ignored -> null);
  }
}
