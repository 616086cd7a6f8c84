/*
 * Builds a standard cell row whose content sits inside a veil that shows a placeholder while
 * loading. newInstance inflates the cell, swaps its inner layout into the veil, and registers a
 * callback for when the cell is attached to a window. On each attach, two streams follow the
 * cell's current view model: one redraws the veil when title, subtitle or avatar presence changes,
 * and the other veils or unveils it as the view state enters or leaves Loading.
 */
package com.renlabex.families.android.ui.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlabex.families.android.R
import com.renlabex.families.android.databinding.DefaultVeilableBinding
import com.trello.rxlifecycle4.kotlin.bindToLifecycle
import io.reactivex.rxjava3.core.Observable

class SkeletonableStandardCellViewHolder(itemView: View) : StandardCellViewHolder(itemView) {

    companion object : CommonViewHolderConstructor<StandardCellViewModel> {
        override fun newInstance(layoutInflater: LayoutInflater, parent: ViewGroup): CommonViewHolder<StandardCellViewModel> {
            val viewHolder = StandardCellViewHolder(layoutInflater.inflate(R.layout.standard_cell, parent, false))
            // The cast assumes the root view of standard_cell is a StandardCell.
            val cell = viewHolder.itemView as StandardCell

            val binding = DefaultVeilableBinding.bind(layoutInflater.inflate(R.layout.default_veilable, cell, false))
            // The cell's own layout is taken out of the cell and handed to the veil, and the veil
            // takes its place in the cell.
            cell.removeView(cell.binding.layout)
            cell.addView(binding.veil)
            binding.veil.layout = cell.binding.layout

            // Both subscriptions are bound to the cell's lifecycle, and switchMap drops the
            // previous view model's streams when a new one arrives.
            cell.onAttachedToWindowCallback = { cell ->
                cell.viewModelObservable
                        .switchMap { viewModel ->
                            Observable.merge(
                                    viewModel.titleObservable.map { it.isPresent }.distinctUntilChanged().skip(1),
                                    viewModel.subtitleObservable.map { it.isPresent }.distinctUntilChanged().skip(1),
                                    viewModel.avatarImageObservable.map { it.isPresent }.distinctUntilChanged().skip(1)
                            )
                        }
                        .bindToLifecycle(cell)
                        .subscribe {
                            binding.veil.invalidateVeil()
                        }

                cell.viewModelObservable
                        .switchMap { viewModel ->
                            viewModel.viewStateObservable
                        }
                        .map { it == ViewState.Loading }
                        .distinctUntilChanged()
                        .bindToLifecycle(cell)
                        .subscribe {
                            if (it) {
                                binding.veil.veil()
                            } else {
                                binding.veil.unVeil()
                            }
                       }
            }

            return viewHolder
        }
    }

}
