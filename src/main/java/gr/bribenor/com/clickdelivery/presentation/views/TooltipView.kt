/*
 * A tooltip bubble that inflates its layout in every constructor and paints a small pointer
 * triangle on its top edge in the theme's reversed background colour. Callers fill it with
 * setupWith for a title and description, or with setupWithDescription, which hides the title.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TooltipBinding
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class TooltipView : ConstraintLayout {

    private val binding: TooltipBinding

    constructor(context: Context) : super(context) {
        // Passing true attaches the inflated views as children of this layout.
        binding = TooltipBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = TooltipBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = TooltipBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // ViewGroups skip onDraw by default, and clearing this flag lets drawTriangle run.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The triangle is drawn after this view's own background but before its children, which
        // are drawn later in dispatchDraw.
        drawTriangle(canvas)
    }

    // Draws the pointer triangle on the top edge of the tooltip
    private fun drawTriangle(canvas: Canvas) {
        val width = width
        // The triangle starts an eighth of the width in. For a view 800 px wide that is 100 px, so
        // the tip sits at 100 px plus 4 dp on the top edge and the 24 dp base runs along y = 16
        // dp.
        val pathOneThirdWidth = width / 8
        val path = Path()

        path.moveTo(pathOneThirdWidth + AppUtils.convertDpToPixel(4).toFloat(), 0f)
        path.lineTo(pathOneThirdWidth.toFloat(), AppUtils.convertDpToPixel(16).toFloat())
        path.lineTo(
            pathOneThirdWidth + AppUtils.convertDpToPixel(24).toFloat(),
            AppUtils.convertDpToPixel(16).toFloat()
        )
        path.lineTo(pathOneThirdWidth + AppUtils.convertDpToPixel(4).toFloat(), 0f)
        path.close()

        val paint = Paint()
        // A new Path and Paint are created on every draw, and the colour is resolved from the
        // theme attribute each time.
        paint.color =
            context.getThemeColor(AttrIds.colorMainBackgroundReversed)
        canvas.drawPath(path, paint)
    }

    fun setupWith(title: String?, description: String?) {
        // This does not change the title's visibility, so a title hidden by setupWithDescription
        // stays hidden.
        binding.titleTextView.text = title
        binding.descriptionTextView.text = description
    }

    fun setupWithDescription(description: String?) {
        binding.titleTextView.visible(false)
        binding.descriptionTextView.text = description
    }
}
