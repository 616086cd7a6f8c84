/*
 * Binds one color swatch row: it paints the swatch, sends its color to the view model on click,
 * and uses a spring to shrink the swatch while pressed. The spring is created once per holder from
 * the first bound item's spring system and reused on rebinds. Its listener maps the spring value
 * to a scale and is added or removed as the holder is subscribed and unsubscribed, with a flag
 * keeping it from being added twice.
 */
package com.renlabex.families.android.eccehomo.view.entity;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;

public class EcceHomoEntityColorSelectHolder
    extends RxRecyclerHolder<Tuple3<Integer, EcceHomoViewModel, SpringSystem>> {

  /**
   * Rebound tension 330 and friction 15.
   */
  private static final SpringConfig SPRING_CONFIG = new SpringConfig(330, 15);

  @BindView(R.id.view) View view;

  private int color;
  private EcceHomoViewModel ecceHomo;
  private Spring spring;
  private final SpringListener springListener = new SimpleSpringListener() {
    @Override public void onSpringUpdate(Spring spring) {
      // Linear map of spring value 0..1 to scale 1..0.85; a value of 0.5 gives 0.925.
      float scale = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1,
          0.85);
      view.setScaleX(scale);
      view.setScaleY(scale);
    }
  };

  /**
   * True while springListener is registered on spring.
   */
  private boolean listeningToSpring;

  public static EcceHomoEntityColorSelectHolder newInstance(
      LayoutInflater layoutInflater, ViewGroup parent) {
    View view = layoutInflater.inflate(R.layout.ecce_homo_select_color, parent, false);
    return new EcceHomoEntityColorSelectHolder(view);
  }

  private EcceHomoEntityColorSelectHolder(View itemView) {
    super(itemView);
  }

  @Override public void onSubscribe() {
    // Only re-registers once a spring exists, that is after the first onBind.
    if (spring != null && !listeningToSpring) bindToSpring();
  }

  @Override public void onUnsubscribe() {
    if (spring != null) {
      spring.removeListener(springListener);
      listeningToSpring = false;
    }
  }

  @Override public void onBind(Tuple3<Integer, EcceHomoViewModel, SpringSystem> item) {
    color = item.first;
    ecceHomo = item.second;
    // Created only on the first bind; spring systems in later items are not used.
    if (spring == null) spring = item.third.createSpring().setSpringConfig(SPRING_CONFIG);

    view.setBackgroundColor(color);
    // Registers here as well, so a holder bound while already subscribed responds to touches at
    // once.
    if (!isUnsubscribed() && !listeningToSpring) bindToSpring();
  }

  private void bindToSpring() {
    spring.addListener(springListener);
    listeningToSpring = true;
  }

  @OnClick(R.id.view) void onClick() {
    ecceHomo.suggestSelectedEntityColor(color);
  }

  @OnTouch(R.id.view) boolean onTouch(MotionEvent event) {
    // Down drives the spring toward 1 (smaller swatch); up or cancel returns it to 0 (full size).
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        spring.setEndValue(0);
        break;

      case MotionEvent.ACTION_DOWN:
        spring.setEndValue(1);
        break;
    }

    // Returning false leaves the event unconsumed, so the view still handles the click.
    return false;
  }
}
