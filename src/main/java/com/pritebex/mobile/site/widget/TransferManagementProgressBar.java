/*
 * A horizontal progress bar that shows a signed score by clamping it and shifting it onto a range
 * that starts at zero.
 */
package com.pritebex.mobile.site.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal bar of the transfer credit score, from MIN_SCORE (-13, red) to MAX_SCORE (13, green).
 */
public class TransferManagementProgressBar extends ProgressBar {

    public static final int MIN_SCORE = -13;
    public static final int MAX_SCORE = 13;

    public TransferManagementProgressBar(Context context) {
        this(context, null);
    }

    public TransferManagementProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // A max of 13 - (-13) = 26 gives each whole score from -13 to 13 its own step on the bar.
        setMax(MAX_SCORE - MIN_SCORE);
    }

    /** Shows score, held within MIN_SCORE..MAX_SCORE. */
    public void setSocre(int score) {
        // The score is clamped first, then shifted by -MIN_SCORE. A score of 5 gives progress 18
        // of 26, and a score of -20 clamps to -13 and gives 0.
        setProgress(Math.max(MIN_SCORE, Math.min(MAX_SCORE, score)) - MIN_SCORE);
    }
}
