/*
 * Shows a document's name and size and lets the user download or open it. setViewModel feeds a
 * BehaviorRelay. onAttachedToWindow subscribes each stream to that relay, bound to the view's
 * attachment so they end on detach and are rebuilt on the next attach. Download requests from the
 * model go to the system DownloadManager. A tap opens the model that is current at the moment of
 * the tap.
 */
package com.renlabex.families.android.view.common;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.ContextUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.text.RxTextViewCompat;
import com.renlabex.families.android.viewmodel.common.DocumentViewModel;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import timber.log.Timber;

public final class DocumentView extends LinearLayout {
  @BindView(R.id.name) TextView name;
  @BindView(R.id.size) TextView size;

  /**
   * Replays the latest model, so setViewModel may be called before the view is attached.
   */
  private final BehaviorRelay<DocumentViewModel> viewModelRelay = BehaviorRelay.create();

  public DocumentView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public DocumentView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setViewModel(DocumentViewModel viewModel) {
    viewModelRelay.call(viewModel);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Child views exist only once inflation finishes, so fields are bound here rather than in a
    // constructor.
    ButterKnife.bind(this);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Observe name
    viewModelRelay.switchMap(DocumentViewModel::nameObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextViewCompat.text(name));

    // Observe size
    viewModelRelay.switchMap(DocumentViewModel::sizeObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextViewCompat.text(size));

    // Observe enabled
    viewModelRelay.switchMap(EnabledViewModel::enabledObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxView.enabled(this));

    // Setting up downloads
    final Context context = getContext();
    // Downloads need an Activity. If the context does not unwrap to one, download requests are not
    // observed at all.
    final Activity activity = ContextUtils.unwrapActivity(context);
    if (activity != null) {
      // Each tuple carries the request to enqueue as first and, as second, the value that is
      // logged and routed to if enqueueing fails.
      viewModelRelay.switchMap(viewModel -> viewModel.downloadRequestObservable(activity))
          .compose(RxLifecycleAndroid.bindView(this))
          .subscribe(tuple -> {
            final DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            // When the download service is unavailable the request is dropped without a message.
            if (downloadManager != null) {
              try {
                downloadManager.enqueue(tuple.first);
                Toast.makeText(activity, R.string.channel_post_attachment_download, Toast.LENGTH_LONG).show();
              } catch (Exception e) {
                Timber.e(e, "Failed to download uri " + tuple.second);
                Routing.route(activity, tuple.second);
              }
            }
          });
    }

    // Opening file
    RxView.clicks(this)
        .switchMap(ignored -> viewModelRelay.take(1))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(DocumentViewModel::open);
  }
}
