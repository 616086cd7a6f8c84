package com.renlabex.families.android.fragment.dashboard;

import com.renlabex.families.android.fragment.BaseFragment;

/**
 * Base fragment to mount fragments in the dashboard {@link android.app.Activity}.
 */
public abstract class BaseDashboardFragment extends BaseFragment { }
