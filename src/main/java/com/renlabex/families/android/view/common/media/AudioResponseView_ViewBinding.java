/*
 * Looks up the play/pause image, the seek bar and the time label by id under a source view,
 * assigns them to the AudioResponseView fields, and clears them on unbind. The one-argument
 * constructor searches the view itself. A missing id or a wrong view type makes
 * findRequiredViewAsType fail with the field name in its message.
 */
package com.renlabex.families.android.view.common.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

@SuppressWarnings("unused")
public final class AudioResponseView_ViewBinding implements Unbinder {
  private AudioResponseView target;

  public AudioResponseView_ViewBinding(AudioResponseView target) {
    this(target, target);
  }

  public AudioResponseView_ViewBinding(AudioResponseView target, View source) {
    this.target = target;

    target.playPause = Utils.findRequiredViewAsType(source, R.id.audio_play_pause, "field 'playPause'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.audio_seek_bar, "field 'seekBar'", SeekBar.class);
    target.timeLabel = Utils.findRequiredViewAsType(source, R.id.audio_time, "field 'timeLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioResponseView target = this.target;
    // unbind is one-shot: the target is nulled before the fields are cleared, so a second call
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playPause = null;
    target.seekBar = null;
    target.timeLabel = null;
  }
}
