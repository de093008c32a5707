package br.com.branovia.camerax.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.core.view.updatePaddingRelative
import java.util.concurrent.Executor
import kotlin.math.hypot

private const val ANIMATION_DURATION = 250L

/**
 * Flips a two-state button: [flag] is the current state. The button turns by [rotationAngle],
 * shows [secondIcon] when the new state is on and [firstIcon] when it is off, and [action] gets
 * the new state (!flag).
 */
fun ImageButton.toggleButton(
    flag: Boolean,
    rotationAngle: Float,
    @DrawableRes firstIcon: Int,
    @DrawableRes secondIcon: Int,
    action: (Boolean) -> Unit
) {
    val newFlag = !flag
    animate().rotationBy(rotationAngle).setDuration(ANIMATION_DURATION).start()
    setImageResource(if (newFlag) secondIcon else firstIcon)
    action(newFlag)
}

/**
 * Shows this view with a circle growing from the centre of [button].
 */
fun View.circularReveal(button: View) {
    visibility = View.VISIBLE
    if (!isAttachedToWindow) return
    val (cx, cy) = centerOf(button)
    ViewAnimationUtils.createCircularReveal(this, cx, cy, 0f, maxRadius(cx, cy))
        .setDuration(ANIMATION_DURATION)
        .start()
}

/**
 * Hides this view (GONE) with a circle shrinking into the centre of [button], then runs [action].
 */
fun View.circularClose(button: View, action: () -> Unit = {}) {
    if (!isAttachedToWindow) {
        visibility = View.GONE
        action()
        return
    }
    val (cx, cy) = centerOf(button)
    ViewAnimationUtils.createCircularReveal(this, cx, cy, maxRadius(cx, cy), 0f).apply {
        duration = ANIMATION_DURATION
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                action()
            }
        })
    }.start()
}

// Centre of the button in this view's coordinates.
private fun View.centerOf(button: View): Pair<Int, Int> {
    val self = IntArray(2).also { getLocationInWindow(it) }
    val other = IntArray(2).also { button.getLocationInWindow(it) }
    return Pair(other[0] - self[0] + button.width / 2, other[1] - self[1] + button.height / 2)
}

// Distance from (cx, cy) to the farthest corner of this view.
private fun View.maxRadius(cx: Int, cy: Int): Float {
    val dx = maxOf(cx, width - cx).toDouble()
    val dy = maxOf(cy, height - cy).toDouble()
    return hypot(dx, dy).toFloat()
}

/**
 * Lets the content draw behind the system bars; views then apply the insets themselves through
 * [onWindowInsets].
 */
fun Window.fitSystemWindows() {
    WindowCompat.setDecorFitsSystemWindows(this, false)
}

/**
 * Calls [action] with this view and the window insets each time they are applied to it.
 */
fun View.onWindowInsets(action: (View, WindowInsetsCompat) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        action(view, insets)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

fun View.setTopMargin(value: Int) = updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = value }

fun View.setBottomMargin(value: Int) = updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = value }

fun View.setEndMargin(value: Int) = updateLayoutParams<ViewGroup.MarginLayoutParams> { marginEnd = value }

fun View.setTopPadding(value: Int) = updatePadding(top = value)

fun View.setStartPadding(value: Int) = updatePaddingRelative(start = value)

/**
 * Executor that runs tasks on the main thread of [context]'s app.
 */
fun mainExecutor(context: Context): Executor = ContextCompat.getMainExecutor(context)
