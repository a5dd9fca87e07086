package com.tornetra.animal_elimination.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The game's loading bar (gpb_main). Each step covers a tenth of what is left, so it slows down
 * and only finishProgress fills it.
 */
class GameProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    init {
        max = 100
    }

    fun updateProgress() {
        if (progress < max - 1) {
            progress += maxOf(1, (max - progress) / 10)
        }
    }

    fun finishProgress(animate: Boolean) {
        setProgress(max, animate)
    }
}
