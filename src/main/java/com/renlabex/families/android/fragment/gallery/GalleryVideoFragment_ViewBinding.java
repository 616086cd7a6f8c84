/*
 * Binds GalleryVideoFragment's view fields to views found under a source view, and attaches click
 * handlers for play/pause, the error view and the background. The constructor looks up each view
 * by id, checking its type where the field needs one, and keeps each clickable view so unbind can
 * detach its listener later. unbind nulls every field and listener and can run only once; a second
 * call throws IllegalStateException. The anonymous listeners hold the target, so removing them
 * releases the fragment from those views.
 */
package com.renlabex.families.android.fragment.gallery;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.gallery.GalleryVideoContainer;

public final class GalleryVideoFragment_ViewBinding implements Unbinder {
  private GalleryVideoFragment target;

  private View view2131361964;

  /**
   * Each of these three fields keeps one clickable view, so unbind can reach it after the
   * fragment's own field is cleared or when the fragment has no field for it.
   */
  private View view2131361792;

  private View view2131361886;

  public GalleryVideoFragment_ViewBinding(final GalleryVideoFragment target, View source) {
    this.target = target;

    View view;
    target.indeterminate = Utils.findRequiredView(source, R.id.indeterminate, "field 'indeterminate'");
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", GalleryVideoContainer.class);
    target.seek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seek'", SeekBar.class);
    target.bottomChrome = Utils.findRequiredView(source, R.id.bottom_chrome, "field 'bottomChrome'");
    // The description names both the field and the click method, so the error raised for a missing
    // view points at both uses.
    view = Utils.findRequiredView(source, R.id.play_pause, "field 'playPauseButton' and method 'onPlayPauseClicked'");
    // castView checks the already-found view is a TextView instead of searching the hierarchy
    // again.
    target.playPauseButton = Utils.castView(view, R.id.play_pause, "field 'playPauseButton'", TextView.class);
    view2131361964 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPauseClicked();
      }
    });
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.remaining = Utils.findRequiredViewAsType(source, R.id.remaining, "field 'remaining'", TextView.class);
    view = Utils.findRequiredView(source, R.id.error, "field 'error' and method 'onErrorClicked'");
    target.error = view;
    view2131361792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorClicked();
      }
    });
    // The background has no fragment field; only its click is bound, and the clicked view is
    // passed through to the handler.
    view = Utils.findRequiredView(source, R.id.background, "method 'onBackgroundClicked'");
    view2131361886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    GalleryVideoFragment target = this.target;
    // Cleared before anything else, so any later call to unbind hits the guard above.
    this.target = null;

    target.indeterminate = null;
    target.video = null;
    target.seek = null;
    target.bottomChrome = null;
    target.playPauseButton = null;
    target.position = null;
    target.remaining = null;
    target.error = null;

    // Removing the listeners drops their captured references to the fragment.
    view2131361964.setOnClickListener(null);
    view2131361964 = null;
    view2131361792.setOnClickListener(null);
    view2131361792 = null;
    view2131361886.setOnClickListener(null);
    view2131361886 = null;
  }
}
