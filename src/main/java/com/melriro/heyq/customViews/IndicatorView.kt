/*
 * Builds a full-size black loading overlay in code, with a fixed "Loading..." caption, a looping
 * ten-frame animation and a message line below it. The constructor adds each child with a
 * generated id, then clones the layout into a ConstraintSet, links the children around the
 * vertically centred image and applies it. Callers change the message through setIndicatorLabel,
 * setIndicatorStr or the indicatorLabel property, and all three write the same TextView. show and
 * dismiss toggle visibility.
 */
package com.melriro.heyq.customViews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.melriro.heyq.R
import kotlin.math.roundToInt

class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init; every message setter and the indicatorLabel getter go through this
     * TextView.
     */
    var indicatorLabelTextView: TextView
    /**
     * Set only by setIndicatorStr, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var indicatorStr: String

    init {
        //indicator view layout
        val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT)
        setBackgroundColor(Color.BLACK)
        layoutParams = params

        // loading label
        val indicatorTxv = TextView(context).apply {
            id = View.generateViewId()
            text = "Loading..."
            textSize = 18F
            setTextColor(resources.getColor(android.R.color.white))
        }
        addView(indicatorTxv)

        // animated loading image
        val indicatorImv = ImageView(context).apply {
            id = View.generateViewId()
            // dpToPx is declared further down but can be called here, since member functions are
            // available during init and it only reads resources, which the View constructor has
            // already set up.
            layoutParams = ConstraintLayout.LayoutParams(dpToPx(120), dpToPx(120))

            // Ten frames at 180 ms each make one 1800 ms cycle, and AnimationDrawable repeats it
            // because oneShot defaults to false.
            val myAnimationDrawable: AnimationDrawable = AnimationDrawable();
            myAnimationDrawable.addFrame(resources.getDrawable(R.drawable.heyqgif1), 180);
            myAnimationDrawable.addFrame(resources.getDrawable(R.drawable.heyqgif2), 180);
            myAnimationDrawable.addFrame(resources.getDrawable(R.drawable.heyqgif3), 180);
            myAnimationDrawable.addFrame(resources.getDrawable(R.drawable.heyqgif4), 180);
            myAnimationDrawable.addFrame(resources.getDrawable(R.drawable.heyqgif5), 180);
            myAnimationDrawable.addFrame(resources.getDrawable(R.drawable.heyqgif6), 180);
            myAnimationDrawable.addFrame(resources.getDrawable(R.drawable.heyqgif7), 180);
            myAnimationDrawable.addFrame(resources.getDrawable(R.drawable.heyqgif8), 180);
            myAnimationDrawable.addFrame(resources.getDrawable(R.drawable.heyqgif9), 180);
            myAnimationDrawable.addFrame(resources.getDrawable(R.drawable.heyqgif10), 180);
            setImageDrawable(myAnimationDrawable)
            // Started during construction, so callers never have to start the animation
            // themselves.
            myAnimationDrawable.start();
        }
        addView(indicatorImv)

        // indicator message label
        val indicatorMessage = TextView(context).apply {
            id = View.generateViewId()
            textSize = 16F
            textAlignment = TEXT_ALIGNMENT_CENTER
            setTextColor(resources.getColor(android.R.color.white))
        }
        // Stored in the field before addView so the constraints and setters below can reach it;
        // the message stays empty until a setter writes it.
        indicatorLabelTextView = indicatorMessage
        addView(indicatorLabelTextView)

        // set constraints for child views
        ConstraintSet().apply {
            clone(this@IndicatorView)
            connect(indicatorTxv.id, ConstraintSet.START, this@IndicatorView.id, ConstraintSet.START, 10)
            connect(indicatorTxv.id, ConstraintSet.END, this@IndicatorView.id, ConstraintSet.END, 10)
            // The caption has no top link; it sits 30 dp above the image and moves with it.
            connect(
                    indicatorTxv.id,
                    ConstraintSet.BOTTOM,
                    indicatorImv.id,
                    ConstraintSet.TOP,
                    dpToPx(30)
            )

            connect(indicatorImv.id, ConstraintSet.START, this@IndicatorView.id, ConstraintSet.START, 10)
            connect(indicatorImv.id, ConstraintSet.END, this@IndicatorView.id, ConstraintSet.END, 10)
            connect(
                    indicatorImv.id,
                    ConstraintSet.TOP,
                    this@IndicatorView.id,
                    ConstraintSet.TOP,
                    dpToPx(10)
            )
            // With both top and bottom tied to the container, the image is centred vertically and
            // anchors the other two children.
            connect(
                    indicatorImv.id,
                    ConstraintSet.BOTTOM,
                    this@IndicatorView.id,
                    ConstraintSet.BOTTOM,
                    dpToPx(10)
            )

            connect(indicatorLabelTextView.id, ConstraintSet.START, this@IndicatorView.id, ConstraintSet.START, 10)
            connect(indicatorLabelTextView.id, ConstraintSet.END, this@IndicatorView.id, ConstraintSet.END, 10)
            // The message hangs 30 dp below the image, matching the caption's gap above it.
            connect(
                    indicatorLabelTextView.id,
                    ConstraintSet.TOP,
                    indicatorImv.id,
                    ConstraintSet.BOTTOM,
                    dpToPx(30)
            )

            applyTo(this@IndicatorView)
        }
    }

    /**
     * For example, 120 dp at density 2.625 gives 315.0, so 315 px; exact halves round up, as 10 dp
     * at density 1.75 gives 18 px.
     */
    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp.toFloat() * density).roundToInt()
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun dismiss() {
        // GONE also gives up the space the overlay took in its parent's layout.
        visibility = View.GONE
    }

    fun setIndicatorLabel(label: String){
        // Writes only the TextView, so indicatorStr keeps its earlier value and can differ from
        // the text on screen.
        indicatorLabelTextView.text = label
    }

    /**
     * Keeps the string in indicatorStr and shows it as the message. The JVM name differs from
     * the property's own setter.
     */
    @JvmName("setIndicatorStrLabel")
    fun setIndicatorStr(label: String){
        indicatorStr = label
        // Writing both keeps indicatorStr and the shown text in step, which setIndicatorLabel does
        // not do.
        indicatorLabelTextView.text = label
    }

    /**
     * Property form of the message, for callers that assign indicatorLabel.
     */
    var indicatorLabel: String
        get() = indicatorLabelTextView.text.toString()
        /**
         * The getter reads the TextView, so it reports the last text from any of the three
         * setters; the custom JVM name keeps this setter from clashing with the
         * setIndicatorLabel(String) method above, which has the same signature.
         */
        @JvmName("setIndicatorLabelText") set(value) = setIndicatorLabel(value)
}
