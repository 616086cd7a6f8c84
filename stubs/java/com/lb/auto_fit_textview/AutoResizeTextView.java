package com.lb.auto_fit_textview;

/**
 * Stand-in for the auto-fit text view library (not on Maven Central). The app uses only its listener interface;
 * the auto-fitting itself is the app's EcceHomoAutofitEditText.
 */
public final class AutoResizeTextView {

    private AutoResizeTextView() {}

    public interface TextSizeChangeListener {
        void onTextSizeChanged(float size);
    }
}
