/*
 * Extends the public view-model contract with filter observation, filter suggestion and artwork
 * insertion. These are reachable only through this wider type.
 */
package com.renlabex.families.android.eccehomo.viewmodel;

import com.renlabex.families.android.eccehomo.model.entity.ArtworkEntity;
import com.renlabex.families.android.model.editor.Filter;

import rx.Observable;

public interface EcceHomoViewModelInternal extends EcceHomoViewModel {

  Observable<Filter> filterObservable();

  void addArt(ArtworkEntity artworkEntity, boolean caching, boolean removeBackground);

  void suggestFilter(Filter filter);
  Filter getSuggestedFilter();
}
