package com.renlabex.families.android.ui.cell

import com.google.android.material.datepicker.MaterialDatePicker
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.ui.StatefulChildViewModel
import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Date
import java.util.UUID

/**
 * A date field: shows the text stream, and on selectDate asks [context] for a date picker titled
 * with the latest title and opened at the latest date. A picked date goes to valueChanged. It
 * holds subscriptions, so it must be cleared with its parent.
 */
class SimpleStandardDatePickerViewModel(
    override val uniqueId: Any = UUID.randomUUID(),
    override val textObservable: Observable<Optional<String>>,
    placeholderObservable: Observable<Optional<out CharSequence>> = Observable.just(Optional.empty()),
    override val viewStateObservable: Observable<ViewState> = Observable.just(ViewState.Normal),
    titleObservable: Observable<Optional<out CharSequence>> = Observable.just(Optional.empty()),
    dateObservable: Observable<Date>,
    private val context: RoutingViewModel,
    private val valueChanged: (Date) -> Unit,
) : StandardDatePickerViewModel, StatefulChildViewModel {

    override var onClearedObserver: (() -> Unit)? = null

    override val hintObservable: Observable<Optional<out CharSequence>> = placeholderObservable

    private val titleRelay = BehaviorRelay.createDefault<Optional<out CharSequence>>(Optional.empty())
    private val dateRelay = BehaviorRelay.create<Date>()

    private val disposables = CompositeDisposable(
        titleObservable.subscribe(titleRelay),
        dateObservable.subscribe(dateRelay)
    )

    override fun selectDate() {
        val builder = MaterialDatePicker.Builder.datePicker()
        titleRelay.value?.takeIf { it.isPresent }?.let { builder.setTitleText(it.get()) }
        dateRelay.value?.let { builder.setSelection(it.time) }
        context.requestDialog(
            builder,
            "date_picker",
            { millis: Long -> valueChanged(Date(millis)) },
            null,
            null
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
