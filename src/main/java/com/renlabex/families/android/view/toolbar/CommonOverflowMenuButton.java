/*
 * Backs a white-tinted toolbar overflow button with a menu list driven by an
 * OverflowMenuViewModel. setViewModel pushes into a behavior relay, so a model set before attach
 * is still seen. Once the button is attached, the inner adapter follows the latest model's list of
 * item view models and refreshes on each new list. Clicking a row calls tapped on the item view
 * model at that position, and rows are built through CommonOverflowMenuItemViewHolder and reused
 * through the view tag.
 */
package com.renlabex.families.android.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.view.action.overflow.OverflowMenuButton;
import com.renlabex.families.android.viewmodel.common.OverflowMenuItemViewModel;
import com.renlabex.families.android.viewmodel.common.OverflowMenuViewModel;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.List;

import rx.Observable;

public final class CommonOverflowMenuButton extends OverflowMenuButton {

  private final BehaviorRelay<OverflowMenuViewModel> viewModelRelay =
      BehaviorRelay.create();

  /**
   * The adapter reads the relay directly, so each view model passed to setViewModel reaches it
   * without a new adapter.
   */
  private final OverflowMenuAdapter adapter =
      new OverflowMenuAdapter(viewModelRelay);

  public CommonOverflowMenuButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CommonOverflowMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setViewModel(OverflowMenuViewModel viewModel) {
    viewModelRelay.call(viewModel);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // bindView ties the subscription to this view's attachment, so it ends on detach, and each
    // re-attach starts a fresh one.
    adapter.onSubscribe(RxLifecycleAndroid.bindView(this));
  }

  @Override
  protected int getTintColor() {
    return ContextCompat.getColor(getContext(), android.R.color.white);
  }

  @Override
  protected ListAdapter getAdapter() {
    return adapter;
  }

  @Override
  protected void onItemClick(int position) {
    // The position indexes the adapter's current list, so the item tapped is the one that row
    // shows.
    adapter.getItem(position).tapped();
  }

  private static final class OverflowMenuAdapter extends BaseAdapter {

    private final Observable<OverflowMenuViewModel> viewModelObservable;
    /**
     * Null until the first list arrives.
     */
    private List<OverflowMenuItemViewModel> dataSource;

    OverflowMenuAdapter(Observable<OverflowMenuViewModel> viewModelObservable) {
      this.viewModelObservable = viewModelObservable;
    }

    void onSubscribe(LifecycleTransformer<List<OverflowMenuItemViewModel>> lifecycleTransformer) {
      viewModelObservable.switchMap(OverflowMenuViewModel::dataSourceObservable)
          .compose(lifecycleTransformer)
          .subscribe(list -> {
            dataSource = list;
            notifyDataSetChanged();
          });
    }

    @Override
    public int getCount() {
      return CollectionUtils.size(dataSource);
    }

    @Override
    public OverflowMenuItemViewModel getItem(int position) {
      return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
      // Row ids come from each item's stableId, which is the basis for the hasStableIds answer
      // below.
      return getItem(position).stableId();
    }

    @Override
    public boolean hasStableIds() { return true; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      return getOverflowItem(position, convertView, parent);
    }

    private View getOverflowItem(int position, View v, ViewGroup parent) {
      View view;

      // A new row is inflated only when no recycled view is offered; the holder is stored as the
      // tag so a recycled view can find it again below.
      if (v == null) {
        CommonOverflowMenuItemViewHolder viewHolder =
            CommonOverflowMenuItemViewHolder.newInstance(
                LayoutInflater.from(parent.getContext()), parent);

        view = viewHolder.getItemView();
        view.setTag(viewHolder);
      } else {
        view = v;
      }

      CommonOverflowMenuItemViewHolder viewHolder =
          (CommonOverflowMenuItemViewHolder) view.getTag();

      // The view model is set every time, because a recycled row may still show an earlier item.
      viewHolder.setViewModel(getItem(position));

      return view;
    }
  }
}
