package com.renlabex.families.android.viewmodel.timeline;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface TimelineViewModelWorker extends TimelineViewModel {

    void save(@NonNull Bundle outState);
}
