/*
 * Animates three signal views in a repeating wave until a connection is reported, then leaves
 * signal3Activ visible. Six alpha animators are built once at inflation and stored in a fixed
 * order. Each carries a listener that starts the next animator when it ends, so the loop runs by
 * itself once animateSignal starts it. The listener records the running animator in current, which
 * stop uses to cancel the right one and break the chain.
 */
package com.ixrevo.ui.components

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrevo.smokebeat.databinding.ConnectionSearchViewBinding

class ConnectionSearchView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(attrs)
    }

    private lateinit var binding: ConnectionSearchViewBinding
    /**
     * Order matters: indices 0 to 2 fade signal1, signal2 and signal3 in, and 3 to 5 fade them out
     * in reverse; each listener's next value is an index into this array.
     */
    lateinit var animations: Array<ObjectAnimator>
    /**
     * Index of the animator now running, written by ListenerToAnimation.onAnimationStart.
     */
    var current = 0

    private fun initView(attrs: AttributeSet?) {
        binding = ConnectionSearchViewBinding.inflate(LayoutInflater.from(context), this, true)
        // signal1 fades between 0.3 and 1 rather than from 0, so the first bar stays dimly visible
        // throughout the loop.
        val signal1On = binding.signal1.run {
            ObjectAnimator.ofFloat(binding.signal1, "alpha", 0.3f, 1f).apply {
                duration = 400
                interpolator = AccelerateDecelerateInterpolator()
                addListener(ListenerToAnimation(1))
            }
        }
        val signal2On = binding.signal2.run {
            ObjectAnimator.ofFloat(binding.signal2, "alpha", 0f, 1f).apply {
                duration = 300
                addListener(ListenerToAnimation(2))
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
        val signal3On = binding.signal3.run {
            ObjectAnimator.ofFloat(binding.signal3, "alpha", 0f, 1f).apply {
                duration = 200
                addListener(ListenerToAnimation(3))
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
        val signal3Off = binding.signal3.run {
            ObjectAnimator.ofFloat(binding.signal3, "alpha", 1f, 0f).apply {
                duration = 200
                addListener(ListenerToAnimation(4))
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
        val signal2Off = binding.signal2.run {
            ObjectAnimator.ofFloat(binding.signal2, "alpha", 1f, 0f).apply {
                duration = 200
                addListener(ListenerToAnimation(5))
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
        val signal1Off = binding.signal1.run {
            ObjectAnimator.ofFloat(binding.signal1, "alpha", 1f, 0.3f).apply {
                duration = 200
                addListener(ListenerToAnimation(0))
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
        animations = arrayOf(
            signal1On,
            signal2On,
            signal3On,
            signal3Off,
            signal2Off,
            signal1Off
        )
    }

    /**
     * Checked only when signal3Off ends, so a connection takes effect only once the wave reaches
     * that point.
     */
    var connected = false

    /**
     * next is the index of the animator to start when this one ends; for each of the six it is one
     * past the animator's own index, wrapping 5 to 0.
     */
    inner class ListenerToAnimation(val next: Int) : Animator.AnimatorListener {
        /**
         * Set on cancel so that the onAnimationEnd call that follows a cancel does not start the
         * next animator; it is cleared there so the listener works again on a later run.
         */
        private var cancelled = false

        override fun onAnimationEnd(animation: Animator) {
            if (cancelled) {
                cancelled = false
                return
            }
            // Once connected, the end of signal3Off shows signal3Activ instead of starting
            // signal2Off, which ends the loop.
            if (connected && next == 4) {
                binding.signal3Activ.visibility = View.VISIBLE
            } else {
                animations[next].start()
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationStart(animation: Animator) {
            // Maps next back to this animator's own index: next 1 gives 0, and next 0 gives 5.
            current =
                if (next == 0) {
                    5
                } else {
                    next.minus(1)
                }
        }
    }

    /**
     * Starts the loop at signal3Off, so it runs 3, 4, 5, 0, 1, 2 and back to 3.
     */
    fun animateSignal() {
        animations[3].start()
    }

    fun showConnected() {
        connected = true
    }

    fun stop() {
        // Cancelling the running animator sets its cancelled flag, so its end callback returns
        // without starting the next one.
        animations[current].cancel()
        clearAnimation()
    }

}
