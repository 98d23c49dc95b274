/*
 * Provides a slide-to-confirm control. A draggable knob is clamped between minLeft and a bound
 * near the right icon. When released past half of the measured width, it animates to maxRight and
 * calls listener.onFinish; otherwise it animates back and calls onBack. onMeasure sets
 * currentWidth and minLeft and ACTION_DOWN reads maxRight, so drags rely on both a measure pass
 * and a laid-out icon. Callers supply texts through bindTitle and assign listener themselves.
 */
package com.draralix.www.driver.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.draralix.www.driver.R

class StateSlideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle) {

    private var llLeft: ConstraintLayout? = null //拖动
    private var ivRight: ImageView? = null//背景

    private var tvState: TextView? = null //状态文字

    /**
     * Touch x inside the knob at ACTION_DOWN; subtracting it from rawX while moving keeps the grab
     * point under the finger.
     */
    private var leftX: Float = 0f
    private var minLeft: Float = 0f
    private var maxRight: Float = 0f
    private var state: Int = 0
    private var title: String = ""
    private var finishTitle: String = "" //完成以后的状态
    /**
     * Measured width from onMeasure; the knob's x is compared with currentWidth / 2, which is
     * integer division (301 gives 150).
     */
    public var currentWidth = 0

    init {
        View.inflate(context, R.layout.layout_state_slide_view, this)
        llLeft = findViewById(R.id.ll_left)
        ivRight = findViewById(R.id.iv_right)
        tvState = findViewById(R.id.tv_state)

        // title is still empty here, so the label stays blank until bindTitle is called.
        tvState?.text = title
        llLeft?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    state = 1
                    leftX = event.x
                    // The right bound is 5dp short of the icon's x, read here once layout has
                    // placed the icon.
                    maxRight = ivRight!!.x - ConvertUtils.dp2px(5f)
                    // The same midpoint test as during moves, so the hint is correct from the
                    // first touch.
                    if (v!!.x > currentWidth / 2) {
                        tvState?.text = "释放完成操作"
                    } else {
                        tvState?.text = "释放取消操作"
                    }
                }
                if (event?.action == MotionEvent.ACTION_MOVE) {

                    // Clamp example: with minLeft 40, maxRight 500 and a 100px knob, x stays
                    // within 40..400, so the knob's right edge stops at maxRight.
                    var x = event!!.rawX - leftX
                    if (x < minLeft) {
                        x = minLeft
                    } else if (x > maxRight - v!!.width) {
                        x = maxRight - v.width
                    }
                    v!!.x = x

                    if (v!!.x > currentWidth / 2) {
                        tvState?.text = "释放完成操作"
                    } else {
                        tvState?.text = "释放取消操作"
                    }
                }
                // On release, finishTitle is shown past the midpoint, otherwise the title is
                // restored. A cancelled gesture always springs back.
                if (event!!.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    if (v!!.x > currentWidth / 2 && event.action == MotionEvent.ACTION_UP) {
                        doAnimator(false)
                        tvState?.text = finishTitle
                    } else {
                        doAnimator(true)
                        tvState?.text = title
                    }
                }
                // Consuming every event keeps MOVE, UP and CANCEL coming to the knob.
                return true
            }
        })
    }

    /**
     * Sets the resting label and the label shown after a completed slide, and shows the resting
     * one at once.
     */
    fun bindTitle(title: String, finishTitle: String) {
        this.finishTitle = finishTitle
        this.title = title
        tvState?.text = title
    }

    //设置右侧检测icon
    fun setRightIcon(resID: Int) {
        ivRight?.setImageResource(resID)
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun doAnimator(isBack: Boolean) {
        if (isBack) {
            // Moves the knob back to translation 0 over 500 ms; onBack fires when the animation
            // ends.
            val translateAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
                llLeft,
                "translationX", llLeft?.x ?: 0f, 0f
            )
            translateAnimator.duration = 500
            translateAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    listener?.onBack()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
            translateAnimator.start()
        } else {
            // Moves the knob to maxRight, the bound computed on the last ACTION_DOWN, then reports
            // onFinish.
            val translateAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
                llLeft,
                "translationX", llLeft?.x ?: 0f, maxRight
            )
            translateAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    listener?.onFinish()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }

            })
            translateAnimator.duration = 500
            translateAnimator.start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        // EXACTLY keeps the spec size; AT_MOST caps it at 100px (a 720 spec gives 100);
        // UNSPECIFIED always uses 100.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = 100.coerceAtMost(widthSize)
            } else {
                widthSize = 100
            }
        }
        currentWidth = widthSize

        // Half the screen width not taken by this view, plus 5dp; for a 1080px screen and a 900px
        // view that is 90px plus 5dp.
        minLeft =
            (ScreenUtils.getScreenWidth() - widthSize) / 2f + ConvertUtils.dp2px(5f)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Receives completion and cancel callbacks; it stays null unless a caller sets it, and the
     * safe calls then skip them.
     */
    var listener: OnFinishListener? = null

    interface OnFinishListener {
        fun onFinish() //完成以后
        fun onBack() //取消以后
    }
}
