package br.com.welvanix.branovia.sp.ui.helper;

import android.widget.ProgressBar;

/**
 * Utilitário para barras de progresso.
 */
public class ProgressHelper {

    /**
     * Define a cor de uma progress bar.
     */
    public static void setColorOfProgressBar(ProgressBar progressBar, int color) {
        // The indeterminate drawable is tinted in every case. SRC_ATOP keeps the drawable's shape
        // and replaces its colour.
        progressBar.getIndeterminateDrawable().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);


        // The progress drawable is tinted only in determinate mode.
        if (!progressBar.isIndeterminate()) {
            progressBar.getProgressDrawable().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
    }
}
