/*
 * Card that shows a preview: media at the top, several text lines, a row of meta info items, an
 * enabled state and tap handling. setViewModel pushes into a BehaviorRelay. onAttachedToWindow
 * subscribes every stream to it for the view's attachment, so they stop on detach. Meta info item
 * views are reused through a scrap heap rather than inflated again on each emission. When the
 * media model has no child media, the media view is hidden and the content's top margin drops from
 * the media height to zero.
 */
package com.renlabex.families.android.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.ViewUtils;
import com.renlabex.families.android.utility.rx.text.RxTextViewCompat;
import com.renlabex.families.android.view.ListMediaView;
import com.renlabex.families.android.view.common.responses.ResponsesHeaderItemView;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.LinkedList;
import java.util.List;

public final class PreviewView extends CardView {
  @BindView(R.id.media) ListMediaView listMediaView;
  @BindView(R.id.content) ViewGroup content;
  @BindView(R.id.display_subtitle) TextView displaySubtitle;
  @BindView(R.id.label) TextView label;
  @BindView(R.id.description) TextView description;
  @BindView(R.id.author_name) TextView authorName;
  @BindView(R.id.author_subtitle) TextView authorSubtitle;
  @BindView(R.id.items_container) ViewGroup itemsContainer;

  /**
   * Pixel height reserved above content for the media view. It is applied as content's top margin
   * while media is shown.
   */
  @BindDimen(R.dimen.collection_show_story_note_media_view_height) int mediaViewSize;
  /**
   * Fixed pixel width given to every meta info item view.
   */
  @BindDimen(R.dimen.preview_responses_header_item_width) int responsesHeaderItemWidth;

  private final BehaviorRelay<PreviewViewModel> viewModelRelay = BehaviorRelay.create();
  /**
   * Spare item views kept for reuse by ViewUtils.prepareForScrappableCount.
   */
  private final List<ResponsesHeaderItemView> itemViewScrapHeap = new LinkedList<>();

  public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public PreviewView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setViewModel(PreviewViewModel viewModel) {
    viewModelRelay.call(viewModel);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    listMediaView.setForeground(null);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Observe display subtitle
    viewModelRelay.switchMap(viewModel -> viewModel.displaySubtitleObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextViewCompat.text(displaySubtitle));

    // Observe label
    viewModelRelay.switchMap(viewModel -> viewModel.labelObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextViewCompat.text(label));

    // Observe description
    viewModelRelay.switchMap(viewModel -> viewModel.descriptionObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextViewCompat.text(description, 4));

    // Observe author name
    viewModelRelay.switchMap(viewModel -> viewModel.authorNameObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextViewCompat.text(authorName));

    // Author subtitle
    viewModelRelay.switchMap(viewModel -> viewModel.authorSubtitleObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextViewCompat.text(authorSubtitle));

    // Observe meta info view models
    viewModelRelay.switchMap(PreviewViewModel::metaInfoViewModelsObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(viewModels -> {
          // The loop below reads child i for each model and casts it to ResponsesHeaderItemView.
          // This call must therefore leave that many responses_header_item children in
          // itemsContainer, drawing spare ones from itemViewScrapHeap.
          ViewUtils.prepareForScrappableCount(viewModels.size(), itemsContainer, itemViewScrapHeap, R.layout.responses_header_item);

          for (int index = 0; index < viewModels.size(); index++) {
            final ResponsesHeaderItemView itemView = (ResponsesHeaderItemView) itemsContainer.getChildAt(index);
            itemView.setViewModel(viewModels.get(index));
            // The width is set on every emission, so views reused from the scrap heap get the same
            // width as new ones.
            itemView.getLayoutParams().width = responsesHeaderItemWidth;
          }
        });

    // Observe enabled
    viewModelRelay.switchMap(EnabledViewModel::enabledObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxView.enabled(this));

    // Handle clicks/taps
    RxView.clicks(this)
        .switchMap(ignored -> viewModelRelay.take(1))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(PreviewViewModel::tapped);

    // The media model is read directly from each bound model with map, not switchMap.
    // listMediaView gets a new model exactly when the preview model changes.
    viewModelRelay.map(PreviewViewModel::listMediaViewModel)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(listMediaView::setViewModel);

    // Example: switching from a model with three child media to one with none emits true. That
    // hides listMediaView and sets content's top margin to 0. distinctUntilChanged skips the
    // relayout when emptiness stays the same.
    viewModelRelay.map(PreviewViewModel::listMediaViewModel)
        .switchMap(ListMediaViewModel::childMediaViewModelsObservable)
        .map(List::isEmpty)
        .distinctUntilChanged()
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(hideListMediaView -> {
          listMediaView.setVisibility(hideListMediaView ? GONE : VISIBLE);
          ((MarginLayoutParams) content.getLayoutParams()).topMargin = hideListMediaView ? 0 : mediaViewSize;
          // The margin is changed in place on the existing params, so a layout request follows to
          // apply it.
          requestLayout();
        });
  }
}
