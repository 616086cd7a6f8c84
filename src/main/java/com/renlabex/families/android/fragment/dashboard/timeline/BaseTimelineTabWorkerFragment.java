/*
 * Shared base type for the retained workers behind timeline tabs.
 */
package com.renlabex.families.android.fragment.dashboard.timeline;

import com.renlabex.families.android.fragment.BaseRetainedFragment;

abstract class BaseTimelineTabWorkerFragment extends BaseRetainedFragment {
}
