package br.com.welvanix.libreconhecimento.camera.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.os.SystemClock
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator

import br.com.welvanix.libreconhecimento.camera.view.FaceGraphic
import br.com.welvanix.libreconhecimento.camera.view.GraphicOverlay
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionInstance
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionX

import kotlin.math.PI
import kotlin.math.sin

/**
 * Drives one FaceGraphic: animated resize with a comet sweep, border colour per state, a pulse
 * while approved and a final success spin. State requests made during a resize are held and only
 * the latest is applied when it ends.
 */
class GraphicController(
    private val widht : Int,
    private val height : Int,
    private val activity: Activity,
    private val graphicOverlay : GraphicOverlay
) {
    //dimension inicial
    val dimensionPerto : DimensionX = DimensionInstance(widht,height).dimensionPerto

    //variáveis
    private val faceGraphic : FaceGraphic = FaceGraphic(graphicOverlay, dimensionPerto, COLOR_NEUTRAL)
    private var resizeAnimator: ValueAnimator? = null
    private var colorAnimator: ValueAnimator? = null
    private var pulseAnimator: ValueAnimator? = null
    private var successAnimator: ValueAnimator? = null
    // Geração vigente: callbacks de animações antigas viram no-op.
    private var generation = 0
    // Último estado solicitado. Durante o resize pode mudar várias vezes;
    // a UI aplica apenas este estado ao fim.
    @Volatile
    private var requestedState = BorderState.NEUTRAL
    @Volatile
    private var displayedState = BorderState.NEUTRAL
    @Volatile
    private var transitioning = false
    @Volatile
    private var finished = false
    @Volatile
    private var transitionStartedAt = 0L
    // Destino atual do redimensionamento.
    @Volatile
    private var targetDimension = dimensionPerto

    /**
     * Bounded by 5 × 400 = 2000 ms, so a resize whose end never arrives stops blocking state
     * changes after 2 s. A normal resize is at most 300 + 1300 = 1600 ms.
     */
    val isTransitioning
        get() = transitioning && SystemClock.uptimeMillis() - transitionStartedAt < SAFETY_MS * 5

    init {
        graphicOverlay.clear()
        graphicOverlay.add(faceGraphic)
    }

    fun setInitialPosition() {
        changeGraphicAnimated(dimensionPerto)
    }

    /** Anima o redimensionamento; ao terminar aplica a cor/pulso do estado vigente. */
    // Sincronizado: pode ser chamado fora da thread principal; a animação roda na UI.
    fun changeGraphicAnimated(endDimension: DimensionX) {
        synchronized(this) {
            // Only size is compared, so a target with equal size but other width/height is
            // ignored.
            if (endDimension.size == targetDimension.size) {
                // Mesmo tamanho do destino atual: nada a fazer.
                return
            }
            // Set under the lock before posting, so a requestState right after this call already
            // sees the transition and defers.
            targetDimension = endDimension
            transitionStartedAt = SystemClock.uptimeMillis()
            transitioning = true
        }
        activity.runOnUiThread {
            startResize(endDimension)
        }
    }

    private fun startResize(position: DimensionX) {
        // Incrementing before cancel matters: cancel fires onAnimationEnd, and the old listener
        // must see a stale token and skip finishResize.
        val token = ++generation
        resizeAnimator?.cancel()
        transitioning = true
        transitionStartedAt = SystemClock.uptimeMillis()

        // Estado base: borda neutra, sem pulso.
        val hadMotionColor = faceGraphic.borderColor != COLOR_NEUTRAL
        // Resetting displayedState makes applyState at the end repaint the requested state even if
        // it equals the one shown before.
        displayedState = BorderState.NEUTRAL
        cancelPulse()
        animateColor(COLOR_NEUTRAL)

        val fromSize = faceGraphic.dimension.size
        val toSize = position.size
        // Equal sizes skip the animation but still go through finishResize to apply the pending
        // state.
        if (fromSize == toSize) {
            finishResize(token, position)
            return
        }

        resizeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DURATION
            // Se a borda não estava neutra, espera a transição de cor (300ms) antes do redimensionamento.
            startDelay = if (hadMotionColor) 300L else 0L
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener { anim ->
                if (token != generation) return@addUpdateListener
                val t = anim.animatedValue as Float
                val fraction = anim.animatedFraction
                faceGraphic.dimension = DimensionX.get(
                    position.width, position.height,
                    fromSize + (toSize - fromSize) * t
                )
                // Cometa: uma volta completa durante o redimensionamento.
                val sweep = COMET_TURNS * fraction
                faceGraphic.cometAngle = sweep * 360f
                faceGraphic.cometAlpha = cometAlphaAt(fraction)
                graphicOverlay.postInvalidate()
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // A transição já virou obsoleta.
                    if (token != generation) return
                    finishResize(token, position)
                }
            })

            start()
        }
    }

    private fun finishResize(token: Int, position: DimensionX) {
        // Also reached directly from startResize, so the token is checked here too.
        if (token != generation) return
        resizeAnimator = null
        // Garante a dimensão final antes de aplicar o estado pendente.
        faceGraphic.dimension = position
        faceGraphic.cometAlpha = 0f
        graphicOverlay.postInvalidate()
        synchronized(this) {
            // A newer target was set meanwhile; stay transitioning and let that resize apply the
            // state.
            if (targetDimension.size != position.size) return
            transitioning = false
        }
        // Aplica o último estado solicitado durante a transição.
        applyState(requestedState)
    }

    fun setAprove(isAprove : Boolean) {
        requestState(if (isAprove) BorderState.APROVE else BorderState.REPROVE)
    }

    fun setNoFace() {
        requestState(BorderState.NEUTRAL)
    }

    /**
     * finished is set before posting, so any later setAprove or setNoFace is dropped and the
     * success look stays.
     */
    fun playSuccessAnimation(onEnd: () -> Unit) {
        finished = true
        activity.runOnUiThread {
            val token = ++generation
            resizeAnimator?.cancel()
            resizeAnimator = null
            successAnimator?.cancel()
            transitioning = false
            displayedState = BorderState.APROVE
            cancelPulse()
            animateColor(COLOR_APROVE)
            // Duas voltas do cometa.
            val spin = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = SUCCESS_DURATION
                interpolator = AccelerateDecelerateInterpolator()

                addUpdateListener { anim ->
                    if (token != generation) return@addUpdateListener
                    val t = anim.animatedValue as Float
                    val fraction = anim.animatedFraction
                    faceGraphic.cometAngle = SUCCESS_TURNS * t * 360f
                    faceGraphic.cometAlpha = cometAlphaAt(fraction)
                    graphicOverlay.postInvalidate()
                }

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // After release or a newer generation, onEnd is never called.
                        if (token != generation) return
                        successAnimator = null
                        faceGraphic.cometAlpha = 0f
                        graphicOverlay.postInvalidate()
                        onEnd()
                    }
                })

                start()
            }
            successAnimator = spin
        }
    }

    fun release() {
        // Bumped before the cancels so the cancelled animators' end callbacks are no-ops.
        generation += 1
        resizeAnimator?.cancel()
        colorAnimator?.cancel()
        pulseAnimator?.cancel()
        successAnimator?.cancel()
        resizeAnimator = null
        colorAnimator = null
        pulseAnimator = null
        successAnimator = null
        transitioning = false
    }

    /**
     * May run on any thread. requestedState is always recorded; the posted block re-checks
     * isTransitioning and reads requestedState at run time, so only the newest request is shown.
     */
    private fun requestState(requested: BorderState) {
        if (finished) return
        requestedState = requested
        // Dentro da transição a mudança fica pendente e é aplicada apenas no fim.
        if (isTransitioning || requested == displayedState) return
        activity.runOnUiThread {
            if (!isTransitioning) applyState(requestedState)
        }
    }

    // Animação de cor/pulso por estado ----------------------------------------------------------

    private fun applyState(state: BorderState) {
        // REPROVE uses the neutral colour, so NEUTRAL ↔ REPROVE changes displayedState without
        // visible colour change.
        if (state == displayedState) return
        displayedState = state
        animateColor(colorOf(state))
        if (state == BorderState.APROVE) pulse() else cancelPulse()
    }

    private fun colorOf(state: BorderState): Int {
        return when (state) {
            BorderState.NEUTRAL -> COLOR_NEUTRAL
            BorderState.REPROVE -> COLOR_REPROVE
            BorderState.APROVE -> COLOR_APROVE
        }
    }

    private fun animateColor(targetColor: Int) {
        colorAnimator?.cancel()
        // Starting from the current colour lets a retarget continue from a mid-fade value instead
        // of jumping.
        val start = faceGraphic.borderColor
        if (start == targetColor) {
            colorAnimator = null
            return
        }
        colorAnimator = ValueAnimator.ofArgb(start, targetColor).apply {
            duration = COLOR_DURATION
            addUpdateListener {
                faceGraphic.borderColor = it.animatedValue as Int
                graphicOverlay.postInvalidate()
            }
            start()
        }
    }

    private fun pulse() {
        // Dois pulsos de espessura separados por um intervalo, pausa e repete. Não reinicia com chamadas repetidas.
        if (pulseAnimator != null) return
        // 750 ms per cycle: sine 0–200 ms, flat 200–250, sine 250–450, flat 450–750. Width peaks
        // at 26 + 6 = 32 px at 100 ms and 350 ms.
        val cycleDuration = PULSE_DURATION * 2 + PULSE_BETWEEN + PULSE_PAUSE
        pulseAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = cycleDuration
            repeatCount = ValueAnimator.INFINITE
            // Linear: o tempo dentro do ciclo acompanha a fração.
            interpolator = LinearInterpolator()
            addUpdateListener { anim ->
                val time = anim.animatedFraction * cycleDuration
                val pulsePhase = when {
                    time < PULSE_DURATION -> sin(PI * time / PULSE_DURATION).toFloat()
                    time < PULSE_DURATION + PULSE_BETWEEN -> 0f
                    time < PULSE_DURATION * 2 + PULSE_BETWEEN ->
                        sin(PI * (time - (PULSE_DURATION + PULSE_BETWEEN)) / PULSE_DURATION)
                            .toFloat()
                    else -> 0f
                }
                // Espessura base de 26px, até 32px no pico do pulso.
                faceGraphic.borderWidth = pulsePhase * 6f + 26f
                graphicOverlay.postInvalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                // Ao cancelar ou terminar, volta à espessura base.
                override fun onAnimationEnd(animation: Animator) {
                    faceGraphic.borderWidth = 26f
                    graphicOverlay.postInvalidate()
                }
            })
            start()
        }
    }

    private fun cancelPulse() {
        pulseAnimator?.cancel()
        pulseAnimator = null
    }

    /**
     * Fades in over the first 15% and out over the last 20%; e.g. 0.075 → 0.5, 0.9 → 0.5.
     */
    private fun cometAlphaAt(fraction: Float): Float {
        val fadeIn = 0.15f
        val fadeOut = 0.80f
        return when {
            fraction < fadeIn -> fraction / fadeIn
            fraction > fadeOut -> (1f - fraction) / 0.2f
            else -> 1f
        }
    }

    private enum class BorderState {
        NEUTRAL,
        REPROVE,
        APROVE
    }
    companion object {
        /**
         * Same value as FaceTempos.RESIZE_MS.
         */
        const val DURATION = 1300L        // tempo total da animação de resize/comet

        private const val TAG = "GraphicController"

        private val COLOR_NEUTRAL = Color.parseColor("#9E9E9E")            // neutro/sem rosto
        private val COLOR_REPROVE = COLOR_NEUTRAL // reprovado (mesmo tom do neutro)
        private val COLOR_APROVE = Color.parseColor("#006EB5") // aprovado/sucesso

        private const val COLOR_DURATION = 300L  // transição gradual entre cores
        private const val PULSE_BETWEEN = 50L    // intervalo entre os 2 pulsos
        private const val PULSE_DURATION = 200L  // tempo de cada pulso de espessura
        private const val PULSE_PAUSE = 300L // pausa após os 2 pulsos
        private const val PULSE_WIDTH = 32f    // espessura máxima do pulso
        private const val COMET_TURNS = 1          // UMA volta completa do comet
        private const val SUCCESS_DURATION = 1_200L // animação final + fechamento
        private const val SUCCESS_TURNS = 2 // duas voltas do cometa

        private const val SAFETY_MS = 400L
    }

}
