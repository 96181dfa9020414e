/*
 * Shows one notification's details from values that newInstance writes into the fragment arguments
 * and onViewCreated reads back. The layout has two modes. With an image URL, the image group is
 * shown and the back button hides once the scroll passes a threshold. Without one, the image group
 * is gone, the scroll view is pinned under the back button and the background takes a theme
 * colour. The call-to-action button appears only for a non-blank URL, and its click sends the URL
 * to the presenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details

import android.os.Bundle
import app.theme3.ThemeHelper.getThemeColor
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import app.binding.NotificationDetailsFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import app.theme3.ThemeHelper
import java.util.Date

@AndroidEntryPoint
class NotificationDetailsFragment : Hilt_NotificationDetailsFragment<NotificationDetailsFragmentBinding, NotificationDetailsContractView, NotificationDetailsDeepLinkInteractor, NotificationDetailsPresenter2>(),
    NotificationDetailsContractView {
    override val screenType: String
        get() = "notification"

    companion object {
        /**
         * These keys pair each newInstance put with the matching get in onViewCreated; changing
         * one side alone silently loses that value.
         */
        private const val NOTIFICATION_TITLE = "arg_title"
        private const val NOTIFICATION_SUBTITLE = "arg_subtitle"
        private const val NOTIFICATION_IMAGE = "arg_image"
        private const val NOTIFICATION_DATE = "arg_date"
        private const val NOTIFICATION_URL = "arg_url"
        private const val NOTIFICATION_LINK_TEXT = "arg_link_text"

        /**
         * Null strings may be stored and are treated as absent later. The date is expected in
         * seconds, and a value of 0 or less hides it.
         */
        fun newInstance(
            title: String?,
            subtitle: String?,
            imageUrl: String?,
            date: Long,
            url: String?,
            linkText: String?,
        ): NotificationDetailsFragment {
            val fragment = NotificationDetailsFragment()
            val args = Bundle()
            args.putString(NOTIFICATION_TITLE, title)
            args.putString(NOTIFICATION_SUBTITLE, subtitle)
            args.putString(NOTIFICATION_IMAGE, imageUrl)
            args.putLong(NOTIFICATION_DATE, date)
            args.putString(NOTIFICATION_URL, url)
            args.putString(NOTIFICATION_LINK_TEXT, linkText)
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = NotificationDetailsFragmentBinding.inflate(inflater, container, false)

    private fun constraintScrollViewToBottomOfBackButton() {
        val cSet = ConstraintSet()
        binding?.let { safeBinding ->
            cSet.clone(safeBinding.root)
            // 3 and 4 are ConstraintSet.TOP and ConstraintSet.BOTTOM, so the scroll view's top is
            // attached to the back button's bottom. Nothing is applied while the binding is null.
            cSet.connect(safeBinding.scrollView.id, 3, safeBinding.notificationDetailsButtonBack.id, 4)
            cSet.applyTo(safeBinding.root)
        }
    }

    private fun hideImageRelatedViews() {
        binding?.apply {
            notificationDetailsImageAndSpaceGroup.visibility = View.GONE
            // The background colour is only set while a context is available, that is, while the
            // fragment is attached.
            context?.let {
                root.setBackgroundColor(it.getThemeColor(AttrIds.colorMainBackground))
            }
        }
    }

    private fun setScrollViewScrollChangeListener() {
        binding?.scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val scrollViewBottomPos = resources.getDimensionPixelSize(ClickDeliveryDimens.notification_details_header_image_height) -
                resources.getDimensionPixelSize(ClickDeliveryDimens.minimum_clickable_dimen) -
                resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)
            // The threshold is the header image height minus the minimum clickable size minus the
            // small spacing. For example, 240 − 48 − 8 = 184 px: a scrollY of 100 keeps the button
            // visible, and 200 hides it.
            val shouldShowBackButton = scrollY < scrollViewBottomPos
            binding?.notificationDetailsButtonBack?.isVisible = shouldShowBackButton
        })
    }

    private fun setupBackButton() {
        binding?.apply {
            // The top margin is pushed below the status bar, since the screen is drawn full
            // screen.
            notificationDetailsButtonBack.applyStatusBarTopMargin()

            notificationDetailsButtonBack.singleClick {
                activity?.onBackPressed()
            }
        }
    }

    private fun setupCTAButton(url: String?, linkText: String?) {
        // A blank URL hides the button even when link text is present.
        if (url.isNullOrBlank()) {
            binding?.ctaButtonView?.isVisible = false
        } else {
            binding?.ctaButtonView?.apply {
                setText(linkText)
                isVisible = true
                setOnClickListener {
                    presenter?.onCardClickedWithUri(url)
                }
            }
        }
    }

    private fun setupDate(date: Long) {
        binding?.notificationDetailsDate?.apply {
            // A date of 0 or less, including the −1 default used when arguments are missing, hides
            // the field. The visibility just set is then read back to decide whether to format the
            // date.
            isVisible = date > 0L
            if (isVisible) {
                // date is given in seconds
                text = DateFormat.format("dd/MM/yyyy", Date(date * 1000))
            }
        }
    }

    private fun setupDetails(details: String?) {
        binding?.notificationDetailsMessage?.apply {
            // Blank or null text hides the view, so no empty gap is left in the layout.
            isVisible = !details.isNullOrBlank()
            if (isVisible) {
                text = details
            }
        }
    }

    private fun setupImage(imageUrl: String?) {
        // The scroll listener is only attached when there is an image, so the back button stays
        // visible in the no-image layout.
        if (imageUrl.isNullOrBlank()) {
            hideImageRelatedViews()
            constraintScrollViewToBottomOfBackButton()
        } else {
            showImageRelatedViews(imageUrl)
            setScrollViewScrollChangeListener()
        }
    }

    private fun setupTitle(title: String?) {
        binding?.notificationDetailsTitle?.apply {
            isVisible = !title.isNullOrBlank()
            if (isVisible) {
                text = title
            }
        }
    }

    private fun setupViews(
        title: String?,
        subtitle: String?,
        date: Long,
        image: String?,
        url: String?,
        linkText: String?,
    ) {
        setupImage(image)
        setupTitle(title)
        // The subtitle argument is shown as the message body.
        setupDetails(subtitle)
        setupDate(date)
        setupBackButton()
        setupCTAButton(url, linkText)
    }

    private fun showImageRelatedViews(imageUrl: String?) {
        binding?.apply {
            val target = notificationDetailsImage
            target.loadRectImage(imageUrl)
            notificationDetailsImageAndSpaceGroup.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewFullScreen = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = arguments?.getString(NOTIFICATION_TITLE)
        val subtitle = arguments?.getString(NOTIFICATION_SUBTITLE)
        // Falls back to −1 when arguments are absent, which setupDate treats as no date.
        val date = arguments?.getLong(NOTIFICATION_DATE, -1L) ?: -1L
        val image = arguments?.getString(NOTIFICATION_IMAGE)
        val url = arguments?.getString(NOTIFICATION_URL)
        val linkText = arguments?.getString(NOTIFICATION_LINK_TEXT)
        setupViews(title, subtitle, date, image, url, linkText)
    }
}
