/*
 * Binds the audio_response_view layout, whose root is an AudioResponseView containing a play/pause
 * image, a seek bar and a time label. The inflate overloads create the tree and pass it to bind.
 * bind finds the three children in a fixed order and throws naming the first one not found, so
 * only a complete set yields a binding.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.common.media.AudioResponseView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class AudioResponseViewBinding implements ViewBinding {
  @NonNull
  private final AudioResponseView rootView;

  @NonNull
  public final ImageView audioPlayPause;

  @NonNull
  public final SeekBar audioSeekBar;

  @NonNull
  public final RegularTextView audioTime;

  private AudioResponseViewBinding(@NonNull AudioResponseView rootView,
      @NonNull ImageView audioPlayPause, @NonNull SeekBar audioSeekBar,
      @NonNull RegularTextView audioTime) {
    this.rootView = rootView;
    this.audioPlayPause = audioPlayPause;
    this.audioSeekBar = audioSeekBar;
    this.audioTime = audioTime;
  }

  @Override
  @NonNull
  public AudioResponseView getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioResponseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioResponseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the new root but is not attached to here; attachment
    // follows only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_response_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioResponseViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // For example, with audio_play_pause and audio_seek_bar found but audio_time missing, id ends
    // as R.id.audio_time and that name goes into the exception.
    missingId: {
      id = R.id.audio_play_pause;
      ImageView audioPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayPause == null) {
        break missingId;
      }

      id = R.id.audio_seek_bar;
      SeekBar audioSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (audioSeekBar == null) {
        break missingId;
      }

      id = R.id.audio_time;
      RegularTextView audioTime = ViewBindings.findChildViewById(rootView, id);
      if (audioTime == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be an AudioResponseView; otherwise a
      // ClassCastException is thrown instead.
      return new AudioResponseViewBinding((AudioResponseView) rootView, audioPlayPause,
          audioSeekBar, audioTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
