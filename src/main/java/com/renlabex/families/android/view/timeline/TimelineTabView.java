/*
 * Builds the page for one collection tab: it inflates the shared tab contents and adds a date
 * header only when the view model is a MomentsCollectionTabViewModel. It then binds the child
 * views and hands the same view model to the refresh layout, the list and, if present, the date
 * view. Attach and detach events are passed to the view model, so its work is tied to the page
 * being on screen.
 */
package com.renlabex.families.android.view.timeline;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatFrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.timeline.MomentsCollectionTabViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineCollectionTabViewModel;

final class TimelineTabView extends AppCompatFrameLayout {

  static TimelineTabView newInstance(Context c, TimelineCollectionTabViewModel viewModel) {
    return new TimelineTabView(c, viewModel);
  }

  /**
   * Read by the pager adapter's getItemPosition to match this page back to the tab that holds the
   * same view model object.
   */
  final TimelineCollectionTabViewModel viewModel;

  @Nullable
  @BindView(R.id.date)
  TimelineMomentsDateView dateView;

  @BindView(R.id.swipe_refresh)
  TimelineTabRefreshLayout refreshLayout;

  @BindView(R.id.recycler_view)
  TimelineTabRecyclerView recyclerView;

  private TimelineTabView(Context context, TimelineCollectionTabViewModel viewModel) {
    super(context);

    LayoutInflater.from(context).inflate(R.layout.timeline_tab_contents, this, true);

    // The date layout has to be inflated before ButterKnife.bind so the optional dateView field
    // can be found; for other view models the field stays null.
    if (viewModel instanceof MomentsCollectionTabViewModel) {
      LayoutInflater.from(context).inflate(R.layout.timeline_moments_date_view, this, true);
    }

    // Binding comes after both inflations and before the setViewModel calls, because those calls
    // need the bound child views.
    ButterKnife.bind(this);

    this.viewModel = viewModel;

    this.refreshLayout.setViewModel(viewModel);
    this.recyclerView.setViewModel(viewModel);

    if (this.dateView != null) {
      this.dateView.setViewModel((MomentsCollectionTabViewModel) viewModel);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.viewModel.onAttached();
  }

  @Override
  protected void onDetachedFromWindow() {
    this.viewModel.onDetached();
    super.onDetachedFromWindow();
  }

}
