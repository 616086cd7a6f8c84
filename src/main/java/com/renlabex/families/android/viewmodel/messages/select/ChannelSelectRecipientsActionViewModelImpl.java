/*
 * Action-bar logic for the recipient picker, driven entirely by the parent view model. The title
 * follows the number of selected recipients and the picker type. The label is fixed for the type.
 * The enabled flag mirrors the parent's validity stream, and back and forward call the parent's
 * back and finish.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class ChannelSelectRecipientsActionViewModelImpl extends BaseViewModelImpl
    implements ChannelSelectRecipientsActionViewModel {

  private final ChannelSelectRecipientsViewModelInternal parentViewModel;

  ChannelSelectRecipientsActionViewModelImpl(
      ChannelSelectRecipientsViewModelInternal parentViewModel) {
    this.parentViewModel = parentViewModel;
  }

  @Override
  public Observable<? extends CharSequence> titleObservable(Context context) {
    // Only the count of recipients matters, so distinctUntilChanged stops a new title when
    // membership changes but the size stays the same. Swapping one user for another, for example,
    // emits nothing. The type is read again on each emission.
    return parentViewModel.recipientsObservable()
        .map(users -> users.size())
        .distinctUntilChanged()
        .map(count -> {
          // Types TYPE_COMPOSE, TYPE_EDIT_COMPOSE and TYPE_EDIT_CHANNEL each have their own title,
          // with a separate string when count is 0. Any other type throws inside map, which ends
          // the stream with an error.
          switch (parentViewModel.type()) {
            case ChannelSelectRecipientsViewModel.TYPE_COMPOSE: {
              // With TYPE_COMPOSE and 3 recipients, this yields the compose title formatted with
              // 3. With 0 it yields the separate empty-state string.
              return count == 0
                  ? context.getString(R.string.channel_select_recipients_title_compose_empty)
                  : context.getString(R.string.channel_select_recipients_title_compose, count);
            }
            case ChannelSelectRecipientsViewModel.TYPE_EDIT_COMPOSE: {
              return count == 0
                  ? context.getString(R.string.channel_select_recipients_title_edit_compose_empty)
                  : context.getString(R.string.channel_select_recipients_title_edit_compose,
                      count);
            }
            case ChannelSelectRecipientsViewModel.TYPE_EDIT_CHANNEL: {
              return count == 0
                  ? context.getString(R.string.channel_select_recipients_title_edit_channel_empty)
                  : context.getString(R.string.channel_select_recipients_title_edit_channel, count);
            }
            default: {
              throw new IllegalStateException("type == " + parentViewModel.type());
            }
          }
        });
  }

  @Override
  public Observable<? extends CharSequence> actionLabelObservable(Context context) {
    final CharSequence label;
    // The type is read once, when this method is called. An unknown type throws from the method
    // itself rather than inside a stream.
    switch (parentViewModel.type()) {
      case ChannelSelectRecipientsViewModel.TYPE_COMPOSE: {
        label = context.getString(R.string.channel_select_recipients_action_label_compose);
        break;
      }
      case ChannelSelectRecipientsViewModel.TYPE_EDIT_COMPOSE: {
        label = context.getString(R.string.channel_select_recipients_action_label_edit_compose);
        break;
      }
      case ChannelSelectRecipientsViewModel.TYPE_EDIT_CHANNEL: {
        label = context.getString(R.string.channel_select_recipients_action_label_edit_channel);
        break;
      }
      default: {
        throw new IllegalStateException("type == " + parentViewModel.type());
      }
    }
    // Emits the single label once and then completes. A later type change is not reflected.
    return Observable.just(label);
  }

  @Override
  public Observable<Boolean> actionEnabledObservable() {
    // Repeated equal validity values are dropped, so the view only toggles the button on a real
    // change.
    return parentViewModel.validResultObservable().distinctUntilChanged();
  }

  @Override
  public void back() {
    parentViewModel.back();
  }

  @Override
  public void forward() {
    // Forward completes the flow through the parent's finish; nothing is validated here.
    parentViewModel.finish();
  }
}
