/*
 * A row showing an icon, a title, a subtitle with an optional icon, and an optional comment line,
 * inflated from view_order_info_item. The two- and three-argument constructors inflate the layout
 * and fill it from the OrderInfoItemView styleable; the one-argument constructor skips both. The
 * payment helpers then rewrite the subtitle and icon for cash, card or PayPal.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.venturegeeks.efood.R

import gr.bribenor.com.clickdelivery.data.model.PaymentType
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.Styleables
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class OrderInfoItemView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    /**
     * Attribute indices follow the styleable: 0 icon, 1 subtitle, 2 subtitle comment, 3 subtitle
     * icon, 4 title.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_order_info_item, this, true)

        val a = context.obtainStyledAttributes(attrs, Styleables.OrderInfoItemView)

        setIcon(a.getDrawable(0))
        setSubtitleIcon(a.getDrawable(3))
        setTitle(a.getString(4))
        setSubtitle(a.getString(1))
        setSubtitleComment(a.getString(2))

        a.recycle()
    }

    /**
     * Only the subtitle changes; the icon stays as it was.
     */
    fun isCash() {
        setSubtitle(context.resources.getString(R.string.cart_pay_with_cash))
    }

    /**
     * The given last four digits, if any, replace the generic card label, and the card icon is set
     * either way.
     */
    fun isCreditCardUnknown(lastFour: String? = null) {
        if (lastFour != null) {
            setSubtitle(lastFour)
        } else {
            setSubtitle(resources?.getString(R.string.cart_credit_card))
        }

        setIcon(resources?.getDrawable(R.drawable.ic_credit_card))
    }

    /**
     * The given email, if any, replaces the generic PayPal label, and the PayPal icon is set
     * either way.
     */
    fun isPayPal(email: String? = null) {
        if (email != null) {
            setSubtitle(email)
        } else {
            setSubtitle(resources?.getString(R.string.cart_pay_with_paypal))
        }

        setIcon(resources?.getDrawable(R.drawable.ic_paypal))
    }

    fun isPaymentInfo(paymentType: PaymentType) {
        paymentType.ordinal
    }

    fun setIcon(drawable: Drawable?) {
        findViewById<ImageView>(ViewIds.itemIcon)?.setImageDrawable(drawable)
    }

    fun setPriceSubtitle(amount: Double) {
        findViewById<TextView>(ViewIds.itemSubtitle)?.setProductPrice(amount)
    }

    fun setSubtitle(subtitle: String?) {
        findViewById<TextView>(ViewIds.itemSubtitle)?.text = subtitle
    }

    /**
     * A null or empty comment returns early, so the comment view keeps its layout text and
     * visibility.
     */
    fun setSubtitleComment(subtitleComment: String?) {
        if (subtitleComment.isNullOrEmpty()) return

        findViewById<TextView>(ViewIds.itemSubtitleComment)?.text = subtitleComment
        findViewById<TextView>(ViewIds.itemSubtitleComment).visible(true)
    }

    /**
     * A null drawable leaves the subtitle icon untouched rather than hiding it.
     */
    fun setSubtitleIcon(drawable: Drawable?) {
        drawable?.let {
            findViewById<ImageView>(ViewIds.itemSubtitleIcon)?.visible(true)
            findViewById<ImageView>(ViewIds.itemSubtitleIcon)?.setImageDrawable(drawable)
        }
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(ViewIds.itemTitle)?.text = title
    }
}
