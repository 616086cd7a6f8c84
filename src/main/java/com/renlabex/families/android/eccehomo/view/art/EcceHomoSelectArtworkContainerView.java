/*
 * Builds the artwork picker as a vertical layout whose toolbar and recycler children are inflated
 * from a layout resource, then hands each child its part of a SelectArtworkViewModel.
 */
package com.renlabex.families.android.eccehomo.view.art;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkViewModel;

public final class EcceHomoSelectArtworkContainerView extends LinearLayout {

  @BindView(R.id.select_artwork_toolbar)
  EcceHomoSelectArtworkToolbarView toolbarView;

  @BindView(R.id.select_artwork_recycler_view)
  EcceHomoSelectArtworkRecyclerView recyclerView;

  public EcceHomoSelectArtworkContainerView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public EcceHomoSelectArtworkContainerView(Context context,
      AttributeSet attributeSet,
      int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);

    setOrientation(LinearLayout.VERTICAL);

    // attachToRoot is true, so the inflated children are added directly under this layout.
    // ButterKnife.bind must follow this step so the IDs can be found.
    LayoutInflater.from(context)
        .inflate(R.layout.eccehomo_select_artwork_container_contents, this, true);

    ButterKnife.bind(this);
  }

  /**
   * Relies on the constructor's binding having set both fields, and splits the view model into the
   * toolbar and recycler parts.
   */
  public void setViewModel(SelectArtworkViewModel viewModel) {
    toolbarView.setViewModel(viewModel.toolbarViewModel());
    recyclerView.setViewModel(viewModel.recyclerViewModel());
  }
}
