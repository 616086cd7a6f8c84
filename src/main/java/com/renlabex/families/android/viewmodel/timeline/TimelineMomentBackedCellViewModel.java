/*
 * Package-private contract for cells whose moment can be replaced through setMoment.
 */
package com.renlabex.families.android.viewmodel.timeline;

import com.renlabex.families.android.model.entity.Moment;

interface TimelineMomentBackedCellViewModel extends TimelineCellViewModel {
    void setMoment(Moment moment);
}
