/*
 * Exposes a cell's subtitle as an observable optional text stream alongside its title.
 */
package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.Optional

import io.reactivex.rxjava3.core.Observable

interface SubtitleViewModel : TitleViewModel {
  val subtitleObservable: Observable<Optional<out CharSequence>>
}
