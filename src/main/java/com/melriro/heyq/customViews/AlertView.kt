/*
 * Builds a full-size alert panel in code, with a title, an image, a message of up to two lines and
 * an OK image button stacked top to bottom. The constructor creates each child with a generated id
 * and adds it. It then clones the layout into a ConstraintSet, links the children and applies it,
 * so every id must exist before the clone. The image and message come from the alert_view styled
 * attributes, with fallbacks. show and dismiss toggle visibility, and a tap on OK calls whatever
 * alertOkListener holds at that moment.
 */
package com.melriro.heyq.customViews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.melriro.heyq.R
import kotlin.math.roundToInt

class AlertView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Scales dp by screen density and rounds to the nearest pixel; for example, 10 dp at density
     * 1.75 gives 17.5, which rounds to 18 px.
     */
    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp.toFloat() * density).roundToInt()
    }

    /**
     * Read at tap time rather than captured at construction, so a listener assigned after the view
     * is built still fires; while it is null, tapping OK does nothing.
     */
    var alertOkListener : (() -> Unit)? = null

    init {
        //alert view layout
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        background = resources.getDrawable(R.drawable.login_background)
        layoutParams = params
        setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10))

        // alert title label
        val alertLabel = TextView(context).apply {
            // Each child needs a real id before the ConstraintSet below is cloned, because
            // constraints are keyed by view id.
            id = View.generateViewId()
            text = "Alert "
            textSize = 22F
            setTextColor(resources.getColor(android.R.color.white))
        }
        addView(alertLabel)

        // alert image
        val alertImageView = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(dpToPx(200), dpToPx(200))
        }
        addView(alertImageView)

        //alert message label
        val alertMessage = TextView(context).apply {
            id = View.generateViewId()
            maxLines = 2
            textSize = 18F
            textAlignment = TEXT_ALIGNMENT_CENTER
            setTextColor(resources.getColor(android.R.color.white))
        }
        addView(alertMessage)

        //alert OK button
        val alertOK = ImageView(context).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.alertok)
            layoutParams = LayoutParams(dpToPx(120), dpToPx(100))
            setOnClickListener {
                alertOkListener?.invoke()
            }
        }
        addView(alertOK)

        // set constraints for child views
        ConstraintSet().apply {
            // Cloning first copies the children's current layout params, so the 200 dp image size
            // and the 120x100 dp button size survive applyTo.
            clone(this@AlertView)
            connect(alertLabel.id, ConstraintSet.START, this@AlertView.id, ConstraintSet.START, 10)
            connect(alertLabel.id, ConstraintSet.END, this@AlertView.id, ConstraintSet.END, 10)
            // The label has no top link; it hangs above the image with a 10 dp gap and moves with
            // it.
            connect(
                alertLabel.id,
                ConstraintSet.BOTTOM,
                alertImageView.id,
                ConstraintSet.TOP,
                dpToPx(10)
            )

            connect(alertImageView.id, ConstraintSet.START, this@AlertView.id, ConstraintSet.START, 10)
            connect(alertImageView.id, ConstraintSet.END, this@AlertView.id, ConstraintSet.END, 10)
            connect(
                alertImageView.id,
                ConstraintSet.TOP,
                this@AlertView.id,
                ConstraintSet.TOP,
                dpToPx(10)
            )
            // Tying the image to both the top and bottom of the container centres it vertically;
            // the label above it and the message and OK button below it are placed relative to it.
            connect(
                alertImageView.id,
                ConstraintSet.BOTTOM,
                this@AlertView.id,
                ConstraintSet.BOTTOM,
                dpToPx(10)
            )

            connect(alertMessage.id, ConstraintSet.START, this@AlertView.id, ConstraintSet.START, 10)
            connect(alertMessage.id, ConstraintSet.END, this@AlertView.id, ConstraintSet.END, 10)
            connect(
                alertMessage.id,
                ConstraintSet.TOP,
                alertImageView.id,
                ConstraintSet.BOTTOM,
                dpToPx(10)
            )

            connect(
                alertOK.id,
                ConstraintSet.TOP,
                alertMessage.id,
                ConstraintSet.BOTTOM,
                dpToPx(10)
            )
            connect(alertOK.id, ConstraintSet.START, this@AlertView.id, ConstraintSet.START, 10)
            connect(alertOK.id, ConstraintSet.END, this@AlertView.id, ConstraintSet.END, 10)


            applyTo(this@AlertView)
        }

        // Attributes are read by position in the alert_view styleable, with index 0 giving the
        // image resource and index 1 the message string; when an attribute is absent or attrs is
        // null, the confirmation alert drawable and the app name are used.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.alert_view, 0, 0)
        alertImageView.setImageDrawable(resources.getDrawable(typedArray.getResourceId(0, R.drawable.confirmation_code_alert)))
        alertMessage.text = resources.getText(typedArray.getResourceId(1, R.string.app_name))
        // Returns the array to the shared pool; it must not be read after this.
        typedArray.recycle()
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun dismiss() {
        // GONE, unlike INVISIBLE, also gives up the space the view took in its parent's layout.
        visibility = View.GONE
    }

    interface AlertButton{
        fun onClick()
    }
}
