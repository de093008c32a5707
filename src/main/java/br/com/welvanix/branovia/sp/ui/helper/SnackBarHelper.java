package br.com.welvanix.branovia.sp.ui.helper;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.snackbar.Snackbar;

/**
 * Classe responsável por criar e exibir as SnackBarHelpers.
 */
public class SnackBarHelper {

    /**
     * The CoordinatorLayout the SnackBarHelper is shown on, held weakly so the Activity that owns it
     * can be collected.
     */
    private static WeakReference<CoordinatorLayout> mCoordinatorLayoutRef;

    /**
     * Default duration of the SnackBarHelper.
     */
    private static final int mTime = Snackbar.LENGTH_LONG;

    /**
     * The message text color of the SnackBarHelper.
     */
    private static int mTextColor = Color.WHITE;

    /**
     * An instance of this class ready to be shown.
     */
    private static final SnackBarHelper ourInstance = new SnackBarHelper();

    /**
     * A color resource id, applied with setBackgroundResource rather than as an ARGB value.
     */
    private static final int mBackgroundColor = R.color.branovia_color;


    /**
     * Private constructor; use getInstance.
     */
    private SnackBarHelper() {
    }

    /**
     * Gets an instance of this class to call its methods.
     *
     * @param layout - a reference to your CoordinatorLayout to show the SnackBarHelper on.
     * @return the instance of the class, ready to initialize and show.
     */

    public static SnackBarHelper getInstance(CoordinatorLayout layout) {
        // Static field: each call replaces the layout for every holder of the single instance, and
        // show() uses whichever layout was set last.
        mCoordinatorLayoutRef = new WeakReference<>(layout);
        return ourInstance;
    }


    /**
     * Sets the message text color of the SnackBarHelper. Initial value is white.
     *
     * @param color - the ARGB color.
     */
    public void setTextColor(int color) {
        // Static, so the colour stays for every later snackbar until it is set again.
        mTextColor = color;
    }

    /**
     * Creates and shows the SnackBarHelper.
     *
     * @param message - the string resource of the message to be displayed.
     * @param length  - the duration of the SnackBarHelper (Snackbar.LENGTH_*).
     */
    public void show(int message, int length) {
        // message is a string resource id. getInstance must have been called first so that a
        // layout is set.
        Snackbar snackbar = Snackbar.make(mCoordinatorLayoutRef.get(), message, length);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundResource(mBackgroundColor);
        // Finds the message view by the Material library's snackbar_text id so it can be
        // recoloured.
        TextView snackTextView = (TextView) snackBarView.findViewById(com.google.android.material.R.id.snackbar_text);
        snackTextView.setTextColor(mTextColor);
        snackbar.show();

    }
}
