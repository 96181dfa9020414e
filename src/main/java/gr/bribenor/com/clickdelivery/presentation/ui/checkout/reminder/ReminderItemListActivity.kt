/*
 * Full-screen list of reminder items, built from two Parceler-wrapped extras: a
 * Provisioning.Reminder that supplies the title, and a list of MenuItemModel that supplies the
 * rows. onCreate unwraps both, puts the title on the header and the toolbar, posts a screen event
 * and fills the adapter. Tapping a row opens either a quick-add dialog or the item detail
 * fragment. An add-to-cart callback or the toolbar back button closes the screen.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.reminder

import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.venturegeeks.efood.R
import gr.bribenor.com.clickdelivery.data.domain.MenuItemModel
import gr.bribenor.com.clickdelivery.data.model.Provisioning
import gr.bribenor.com.clickdelivery.enums.TransitionType
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.features.shop.menu.quickadd.QuickAddItemDialog
import gr.bribenor.com.clickdelivery.features.shop.menu.details.MenuItemDetailFragment
import gr.bribenor.com.clickdelivery.events.ReminderScreenEvent
import gr.bribenor.com.clickdelivery.utils.DisplayUtils
import kotlinx.android.synthetic.main.layout_bottom_sheet_reminder.*
import org.greenrobot.eventbus.EventBus
import org.parceler.Parcels

class ReminderItemListActivity :
        BaseActivity(),
        ReminderItemAdapter.AddToCartListener,
        CustomSimpleToolbar.ToolbarListener,
        MenuItemDetailFragment.MenuItemClickListener {
    private var reminderItemAdapter: ReminderItemAdapter? = null
    companion object {
        const val EXTRA_REMINDER = "extra_reminder"
        const val EXTRA_REMINDER_ITEMS = "extra_reminder_items"
        private const val REQUEST_ADD_ITEM = 100
    }

    override fun getLayout() = R.layout.layout_bottom_sheet_reminder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives a null reminder, and the toolbar title then falls back to an empty
        // string.
        val reminder = intent.extras?.getParcelable<Parcelable>(EXTRA_REMINDER)?.let {
            Parcels.unwrap<Provisioning.Reminder>(it)
        }
        // The unwrapped list is copied with toList. Without this extra, no adapter is attached at
        // all.
        val items: List<MenuItemModel>? = intent.extras?.getParcelable<Parcelable>(EXTRA_REMINDER_ITEMS)?.let { parcel ->
            Parcels.unwrap<List<MenuItemModel>>(parcel)
        }?.let { uwr ->
            uwr.toList()
        }
        reminderTitle?.text = reminder?.itemsTitle
        initToolbar(reminder?.itemsTitle ?: "")
        EventBus.getDefault().n(ReminderScreenEvent("checkout_reminder"))
        items?.let {
            initAdapter(it)
        }
    }

    override fun onResume() {
        super.onResume()
        window?.statusBarColor = ContextCompat.getColor(this, R.color.white)
        // The padding is set inside post, so it runs once the root view is attached rather than
        // during onResume itself.
        reminder_root_view?.post {
            DisplayUtils.setTopPaddingForStatusBar(this, reminder_root_view)
        }
    }

    private fun initAdapter(list: List<MenuItemModel>) {
        // An existing adapter is reused, and appendData receives the whole list.
        if (reminderItemAdapter == null) {
            reminderItemAdapter = ReminderItemAdapter(this)
        }
        val layoutManager = LinearLayoutManager(this@ReminderItemListActivity)
        reminderRecyclerView?.layoutManager = layoutManager
        // A zero change duration makes item change animations finish at once.
        reminderRecyclerView?.itemAnimator?.changeDuration = 0L
        reminderRecyclerView?.adapter = reminderItemAdapter

        reminderItemAdapter?.appendData(list)
    }

    override val transitionType = TransitionType.RIGHT_TO_LEFT

    /**
     * ReminderItemAdapter calls this back, and it simply closes the screen.
     */
    override fun onAddToCartListener() {
        onBackPressed()
    }

    private fun initToolbar(title: String) {
        reminderListToolbar?.setToolBarTitle(title)
        reminderListToolbar?.setCloseIconEndVisible(true)
        reminderListToolbar?.setScrollView(reminderListNestedScrollView, reminderTitleHeader)
        reminderListToolbar?.listener = this
    }

    override fun onToolbarBackPressed() {
        onBackPressed()
    }

    /**
     * Quick-add items with no menu images open a QuickAddItemDialog. Every other item opens
     * MenuItemDetailFragment through openFragment, using its code, popular image and variations
     * flag.
     */
    override fun onClickedReminder(menuItem: MenuItemModel?) {
        if (menuItem == null) return
        if (menuItem.isQuickAddItem && menuItem.images.menu.isEmpty()) {
            val dialog = QuickAddItemDialog(true)
            dialog.mItem = menuItem
            dialog.show(supportFragmentManager, dialog.tag)
        } else {
            val menuItemDetailFragment = MenuItemDetailFragment.newInstance(
                menuItem.code,
                null,
                null,
                null,
                menuItem.images.popular,
                null,
                menuItem.hasVariations,
                true
            )
            openFragment(menuItemDetailFragment, true)
        }
    }
}
