/*
 * A tappable cell with a label, an optional description and an enabled flag.
 */
package com.renlabex.families.android.viewmodel.common;

public interface StandardCellViewModel extends DescribedLabelViewModel, EnabledViewModel {

    void tapped();
}
