/*
 * Lets the user pick one sticker and returns it to the calling screen as a JSON string extra under
 * "sticker" with RESULT_OK. The Stickers object is built from any saved state before anything else
 * and is written back in onSaveInstanceState. Fragments reach shared state through
 * onAttachFragment: connectable fragments get the Stickers object, and worker targets get the
 * subject that carries the worker fragment.
 */
package com.renlabex.families.android.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.sticker.StickersWorkerFragment;
import com.renlabex.families.android.model.Sticker;
import com.renlabex.families.android.utility.JsonUtils;
import com.renlabex.families.android.view.stickers.StickersActionView;
import com.renlabex.families.android.viewmodel.Stickers;

import rx.subjects.BehaviorSubject;

/**
 * StickersActivity provides the functionality to find and select a Sticker.
 */
public final class StickersActivity extends ToolbarActivity {
  private static final String TAG_WORKER = StickersWorkerFragment.class.getName();

  /**
   * A BehaviorSubject replays the latest worker, so a target that subscribes after the worker has
   * attached still receives it.
   */
  private final BehaviorSubject<StickersWorkerFragment> stickersWorkerSubject;
  private Stickers stickers;

  public StickersActivity() {
    this.stickersWorkerSubject = BehaviorSubject.create();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // This must run before super.onCreate, because restored fragments can attach during that call,
    // and onAttachFragment would otherwise hand them a null Stickers.
    loadStickers(savedInstanceState);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_stickers);
    loadView(savedInstanceState);
    loadWorkers();
    bindToStickers();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Pairs with Stickers.with(savedInstanceState) in loadStickers, so a recreated activity gets
    // its state back.
    stickers.save(outState);
  }

  @Override public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof StickersWorkerFragment) {
      stickersWorkerSubject.onNext((StickersWorkerFragment) fragment);
    }
    if (fragment instanceof StickersWorkerFragment.StickersWorkerTarget) {
      ((StickersWorkerFragment.StickersWorkerTarget) fragment).onBindWorker(stickersWorkerSubject);
    }
    if (fragment instanceof Stickers.Connectable) {
      ((Stickers.Connectable) fragment).onStickersConnected(stickers);
    }
  }

  @Override protected String getScreenName() {
    return "stickers";
  }

  private void loadStickers(@Nullable final Bundle savedInstanceState) {
    stickers = Stickers.with(savedInstanceState);
  }

  private void loadView(@Nullable final Bundle savedInstanceState) {
    setCustomToolbarLayout(R.layout.action_bar_stickers);
    ((StickersActionView) getCustomToolbarLayout())
        .closeClickedObservable()
        .compose(bindToLifecycle())
        .subscribe(v -> onBackPressed());
  }

  private void loadWorkers() {
    addWorkerFragment(StickersWorkerFragment.class, TAG_WORKER);
  }

  private void bindToStickers() {
    stickers.stickerSelectedObservable()
        .compose(bindToLifecycle())
        .take(1)
        .subscribe(this::onSelectSticker);
  }

  private void onSelectSticker(final Sticker sticker) {
    final Intent data = new Intent();
    data.putExtra("sticker", JsonUtils.toJson(sticker));
    setResult(RESULT_OK, data);
    finish();
  }

}
