/*
 * Supplies the pager's pages from the TimelineTab list that the current view model publishes.
 * While attached, each new list replaces the data source and calls notifyDataSetChanged. The pager
 * then asks getItemPosition to locate each existing page, and keeps a page only if some tab still
 * holds the identical view model object. instantiateItem builds one of three page views by tab
 * type, and that view is itself the key object the pager tracks.
 */
package com.renlabex.families.android.view.timeline;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.TypefaceUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.plans.PlanningCyclesIndexView;
import com.renlabex.families.android.view.routines.RoutinesIndexView;
import com.renlabex.families.android.view.text.CustomTypefaceSpan;
import com.renlabex.families.android.viewmodel.timeline.TimelineCollectionTabViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineTab;
import com.renlabex.families.android.viewmodel.timeline.TimelineViewModel;
import com.renlabex.families.android.viewmodel.timeline.plans.PlanningCyclesIndexViewModel;
import com.renlabex.families.android.viewmodel.timeline.routines.RoutinesIndexViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class TimelineViewPagerAdapter extends PagerAdapter {

  private final Context context;
  private final Observable<TimelineViewModel> viewModelObservable;
  /**
   * Null until the first list arrives from the view model.
   */
  private List<TimelineTab<?>> dataSource;
  private Subscription subscription;

  TimelineViewPagerAdapter(Context context, Observable<TimelineViewModel> viewModel) {
    this.context = context;
    this.viewModelObservable = viewModel;
  }

  void onAttachedToWindow() {
    // Any earlier subscription is dropped first, so repeated attaches do not stack listeners on
    // the same stream.
    RxUtils.unsubscribeIfNonNull(subscription);
    subscription = viewModelObservable
        .switchMap(TimelineViewModel::tabsObservable)
        .subscribe(list -> {
          dataSource = list;
          notifyDataSetChanged();
        });
  }

  void onDetachedFromWindow() {
    // Stops list updates while detached; the last data source is kept as it is.
    RxUtils.unsubscribeIfNonNull(subscription);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Each page is keyed by its own view, because instantiateItem returns the view it added.
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    TimelineTab<?> tab = getItem(position);

    // Tab types: COLLECTION = collection tab, ROUTINES = routines, PLANS = planning cycles
    switch (tab.type()) {
      case TimelineTab.COLLECTION:
        TimelineTabView timelineTabView =
            TimelineTabView.newInstance(container.getContext(),
                (TimelineCollectionTabViewModel) tab.viewModel());

        container.addView(timelineTabView);

        return timelineTabView;

      case TimelineTab.ROUTINES:
        // Unlike the collection tab, which uses the container's context, the routines and plans
        // views are built with the adapter's context and given the container as parent.
        RoutinesIndexView routinesIndexView = RoutinesIndexView.newInstance(context, container);

        routinesIndexView.setViewModel((RoutinesIndexViewModel) tab.viewModel());

        container.addView(routinesIndexView);

        return routinesIndexView;

      case TimelineTab.PLANS:
        PlanningCyclesIndexView planningCyclesIndexView =
            PlanningCyclesIndexView.newInstance(context, container);

        planningCyclesIndexView.setViewModel((PlanningCyclesIndexViewModel) tab.viewModel());

        container.addView(planningCyclesIndexView);

        return planningCyclesIndexView;

      default:
        // An unknown tab type fails at once instead of producing a page with no view.
        throw new IllegalArgumentException("type == " + tab.type());
    }
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The object is the page view returned by instantiateItem, so removing it undoes the addView
    // there.
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return CollectionUtils.size(dataSource);
  }

  @Override
  public int getItemPosition(Object object) {
    // Matching uses reference equality on view models: with old tabs [A, B] and a new list [B, C],
    // the page for B moves to position 0 and the page for A gets POSITION_NONE, so the pager
    // destroys it.
    if (object instanceof TimelineTabView) {
      return FunctionalUtils.indexWhere(dataSource, tab ->
          tab.viewModel() == ((TimelineTabView) object).viewModel
      ).orElse(POSITION_NONE);
    } else if (object instanceof RoutinesIndexView) {
      return FunctionalUtils.indexWhere(dataSource, tab ->
          tab.viewModel() == ((RoutinesIndexView) object).viewModel()
      ).orElse(POSITION_NONE);
    } else if (object instanceof PlanningCyclesIndexView) {
      return FunctionalUtils.indexWhere(dataSource, tab ->
          tab.viewModel() == ((PlanningCyclesIndexView) object).viewModel()
      ).orElse(POSITION_NONE);
    } else {
      // Any other kind of view is treated as removed.
      return POSITION_NONE;
    }
  }

  public TimelineTab<?> getItem(int position) {
    return dataSource.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // The tab's title is wrapped in a SpannableString so that a Roboto typeface and the large text
    // size can cover its whole length.
    SpannableString spannableString = new SpannableString(getItem(position).viewModel().title(context));
    spannableString.setSpan(new CustomTypefaceSpan(TypefaceUtils.getTypeface("Roboto-Regular.ttf")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.text_size_large)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    return spannableString;
  }

}
