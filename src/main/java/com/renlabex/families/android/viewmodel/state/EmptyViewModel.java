/*
 * Marks an empty state, which is shown through the same members as an ErrorViewModel.
 */
package com.renlabex.families.android.viewmodel.state;

public interface EmptyViewModel extends ErrorViewModel {
}
