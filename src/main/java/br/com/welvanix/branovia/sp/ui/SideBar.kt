/*
 * Sets up the activity's toolbar as its action bar, with a menu icon as the home button, tinted to
 * match the saved dark-mode setting. The constructor reads the dark-mode flag once and casts the
 * context to an activity. initToolbar then finds the toolbar, installs it, colors the icon and
 * title, and returns the action bar.
 */
package br.com.welvanix.branovia.sp.ui

import android.content.Context
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil

import com.google.android.material.color.MaterialColors

class SideBar(
    var context: Context,
    var sharedPreferences: SharedPreferences
) {

    var toolbar: Toolbar? = null
    /**
     * The context must be an AppCompatActivity; any other Context throws ClassCastException as
     * soon as the object is built.
     */
    var activity: AppCompatActivity = context as AppCompatActivity
    /**
     * Read once here, so a later change to the preference does not affect toolbars set up by this
     * instance.
     */
    private val isDark = DarkUtil.isAtivado(sharedPreferences)


    /**
     * The activity's current layout must hold a Toolbar with id toolbar, so call this after the
     * content view is set; a null title is shown as empty text.
     */
    fun initToolbar(title: String?): ActionBar {
        toolbar = activity.findViewById<View>(R.id.toolbar) as Toolbar
        activity.setSupportActionBar(toolbar)

        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            val upArrow = context.resources.getDrawable(R.drawable.ic_ab_drawer)

            // In dark mode, the fixed greyDark color tints the icon, title and subtitle. Otherwise
            // only the icon is tinted, using the theme's colorOnSurface resolved from the toolbar.
            // SRC_IN keeps the icon's shape and replaces its color.
            if(isDark){
                upArrow.setColorFilter(
                    context.resources.getColor(R.color.greyDark),
                    PorterDuff.Mode.SRC_IN
                )
                toolbar!!.setTitleTextColor(context.resources.getColor(R.color.greyDark))
                toolbar!!.setSubtitleTextColor(context.resources.getColor(R.color.greyDark))
            }else{
                upArrow.setColorFilter(
                    MaterialColors.getColor(
                        toolbar!!,
                        com.google.android.material.R.attr.colorOnSurface
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            }

            actionBar.setHomeAsUpIndicator(upArrow)
            actionBar.setDisplayHomeAsUpEnabled(true)

            if (title == null)
                actionBar.title = ""
            else
                actionBar.title = title
        }

        return actionBar!!
    }

}
