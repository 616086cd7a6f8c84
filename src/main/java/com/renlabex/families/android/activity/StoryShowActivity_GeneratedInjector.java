package com.renlabex.families.android.activity;

/**
 * Declares the hook that injects dependencies into a StoryShowActivity.
 */
public interface StoryShowActivity_GeneratedInjector {
    void injectStoryShowActivity(StoryShowActivity storyShowActivity);
}
