/*
 * Inherits everything from BoldTagSpanner except the tag name, which is strong.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

class StrongTagSpanner extends BoldTagSpanner {
    static final StrongTagSpanner INSTANCE = new StrongTagSpanner();

    @Override
    public String tagName() {
        return "strong";
    }
}
