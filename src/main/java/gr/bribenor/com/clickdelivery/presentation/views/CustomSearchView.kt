/*
 * A search bar view that inflates view_search_bar into itself and reports user actions through the
 * nested SearchListener. Callers configure it first (debounce time, IME action, the two
 * back-button flags) and then call setListener, which wires the back, close, editor-action and
 * focus handlers. setListener also picks one of two text-change chains, depending on
 * DEBOUNCE_TIME. The text watcher, setProgress and clearSearch all change the close-button and
 * progress-wheel visibility. In the debounced chain, the isSumbimited flag set by setText decides
 * whether a text change reaches onAfterTextChanged.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pnikosis.materialishprogress.ProgressWheel
import com.venturegeeks.efood.R
import f.e.b.c.c
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.utils.AppUtils
import java.util.concurrent.TimeUnit
import s.d_2
import s.l.c.a

class CustomSearchView : ConstraintLayout {

    private var listener: SearchListener? = null
    /**
     * Read by the focus handler. Both this and mShowBAckButton must be true for focusing an empty
     * field to show the arrow.
     */
    private var showBackButton = true
    /**
     * The editor action whose id triggers onSearchDone. Changing it through setMImeOption does not
     * update the EditText's own imeOptions.
     */
    private var mImeOption = EditorInfo.IME_ACTION_DONE
    /**
     * Checked twice in the chain built by setTextChanges: by the lambda passed to y, and again
     * before onAfterTextChanged is called.
     */
    private var isSumbimited = true

    /**
     * Read only when setUpSearchListeners runs. Zero, the default, selects
     * subscribeForQueryChanges and the text watcher.
     */
    private var DEBOUNCE_TIME: Long = 0
    private var mShowBAckButton = true

    // Child views are looked up on every access.
    private val customSearchViewSearch: EditText?
        get() = findViewById(ViewIds.customSearchViewSearch)

    private val customSearchViewBackBtn: ImageView?
        get() = findViewById(ViewIds.customSearchViewBackBtn)

    private val customSearchViewCloseBtn: ImageView?
        get() = findViewById(ViewIds.customSearchViewCloseBtn)

    private val customSearchViewProgress: ProgressWheel?
        get() = findViewById(ViewIds.customSearchViewProgress)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initSearchView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initSearchView(context, attrs)
    }


    /**
     * Call setDebounceTime before this, because the branch is chosen here. Each call attaches the
     * text chain again and, in the zero case, another watcher. The click, editor and focus
     * handlers are replaced rather than added.
     */
    fun setListener(listener: SearchListener?) {
        this.listener = listener
        setUpSearchListeners()
    }

    fun getEditText(): EditText? {
        return customSearchViewSearch
    }

    fun setDebounceTime(time: Long) {
        DEBOUNCE_TIME = time
    }

    fun getListener(): SearchListener? {
        return listener
    }

    fun getMImeOption(): Int {
        return mImeOption
    }

    fun getShowBackButton(): Boolean {
        return showBackButton
    }

    fun setMImeOption(mImeOption: Int) {
        this.mImeOption = mImeOption
    }

    fun setShowBackButton(showBackButton: Boolean) {
        this.showBackButton = showBackButton
    }

    /**
     * Sets the flag before the text, so the text change already sees the new value. The
     * one-argument overload below sets it afterwards.
     */
    fun setText(text: String, isSumbimited: Boolean) {
        this.isSumbimited = isSumbimited
        customSearchViewSearch?.setText(text)
    }

    fun setText(text: String) {
        customSearchViewSearch?.setText(text)
        isSumbimited = true
    }

    fun setHint(resId: Int) {
        customSearchViewSearch!!.hint = context.getString(resId)
    }

    /**
     * Hides the close button while progress shows. Otherwise the button shows only if the field
     * has text. For example, setProgress(false) with "pizza" typed shows the close button, while
     * setProgress(true) hides it.
     */
    fun setProgress(isProgress: Boolean) {
        setProgressWheelVisibility(isProgress)
        val showClose = !isProgress && !TextUtils.isEmpty(customSearchViewSearch!!.text.toString())
        setSearchCloseVisibility(showClose)
    }

    fun clearSearchFocus() {
        customSearchViewSearch?.clearFocus()
    }

    fun requestFocusFromSearch() {
        customSearchViewSearch?.requestFocus()
    }

    fun setHint(hint: String) {
        customSearchViewSearch?.hint = hint
    }

    /**
     * Unlike setMImeOption, this also applies the value to the EditText.
     */
    fun setImeOption(imeOption: Int) {
        mImeOption = imeOption
        customSearchViewSearch?.imeOptions = mImeOption
    }

    fun setLeftSearchIconIsClickable(isClickable: Boolean) {
        customSearchViewBackBtn?.isClickable = isClickable
    }

    /**
     * Does not touch the close button directly. In the zero-debounce setup, the watcher hides it
     * once the text becomes empty.
     */
    fun clearSearch() {
        customSearchViewSearch!!.setText("")
        setProgressWheelVisibility(false)
    }

    private fun initSearchView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_search_bar, this, true)
    }

    interface SearchListener {

        fun onSearchBackPressed()

        fun onClosePressed()

        fun onSearchDone(text: String)

        fun onAfterTextChanged(text: String)

        fun onFocusChange(isFocused: Boolean, textWatcherIsEmpty: Boolean)

        fun onProgress()
    }

    /**
     * Trimmed, and "" if the field is missing. onSearchDone instead receives the untrimmed text.
     */
    fun getText(): String {
        return customSearchViewSearch?.text?.toString()?.trim() ?: ""
    }

    private fun setUpSearchListeners() {
        if (DEBOUNCE_TIME > 0) {
            setTextChanges()
        } else {
            subscribeForQueryChanges()
            customSearchViewSearch?.addTextChangedListener(mAddressTextWatcher)
        }
        customSearchViewBackBtn?.setOnClickListener {
            listener?.onSearchBackPressed()
        }
        // Clears the field before notifying, so the listener sees empty text.
        customSearchViewCloseBtn?.setOnClickListener {
            clearSearch()
            listener?.onClosePressed()
        }

        // Consumes the action only when its id equals mImeOption. Other actions fall through to
        // the default handling.
        customSearchViewSearch!!.setOnEditorActionListener { v, actionId, event ->
            if (actionId == mImeOption) {
                listener?.onSearchDone(customSearchViewSearch!!.text.toString())
                true
            } else
                false
        }

        // Shows the back arrow only when the field gains focus while empty. The listener is told
        // about both gaining and losing focus, along with whether the text is empty.
        customSearchViewSearch?.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (TextUtils.isEmpty(customSearchViewSearch!!.text.toString())) {
                    if (getShowBackButton())
                        setBackBtnInSearchView()
                }
            }

            listener?.onFocusChange(hasFocus, TextUtils.isEmpty(customSearchViewSearch!!.text.toString()))
        }

    }

    /**
     * Built when DEBOUNCE_TIME > 0. The first lambda calls onProgress. Another passes
     * getDebounceTime(DEBOUNCE_TIME) milliseconds to d_2.u0. The last forwards text only while
     * isSumbimited is true.
     */
    @SuppressLint("CheckResult")
    private fun setTextChanges() {
        c.a(customSearchViewSearch)
                .L {
                    listener?.onProgress()
                }
                .n {
                    d_2.u0(getDebounceTime(DEBOUNCE_TIME), TimeUnit.MILLISECONDS)
                }
                .j0(a.b())
                .S(a.b())
                .y {
                    isSumbimited
                }.h0 {
                    if (isSumbimited)
                        listener?.onAfterTextChanged(it.toString())
                }
    }


    /**
     * Passes a fixed 100 ms to t0 and forwards every query to onAfterTextChanged without checking
     * isSumbimited.
     */
    @SuppressLint("CheckResult")
    private fun subscribeForQueryChanges() {
        c.a(customSearchViewSearch)
                .t0(100, TimeUnit.MILLISECONDS)
                .S(a.b())
                .h0 { query ->
                    listener?.onAfterTextChanged(query.toString())
                }
    }

    /**
     * Uses 16 dp, converted by AppUtils.convertDpToPixel, as padding on all four sides of the
     * arrow.
     */
    fun setBackBtnInSearchView() {
        if (mShowBAckButton) {
            customSearchViewBackBtn?.setImageResource(R.drawable.ic_arrow_left_gray)
            val lrPadding = AppUtils.convertDpToPixel(16)
            customSearchViewBackBtn?.setPadding(lrPadding, lrPadding, lrPadding, lrPadding)
        }
    }

    fun showBackButton(showBAckButton: Boolean) {
        mShowBAckButton = showBAckButton
    }

    private fun setProgressWheelVisibility(visible: Boolean) {
        customSearchViewProgress!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * bringToFront moves the button last in its parent's child order, so it draws over overlapping
     * siblings such as the progress wheel.
     */
    internal fun setSearchCloseVisibility(showClose: Boolean) {
        customSearchViewCloseBtn?.bringToFront()
        customSearchViewCloseBtn?.visibility = if (showClose) View.VISIBLE else View.GONE
    }

    private val mAddressTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        // Changes visibility only when it differs from the text state. Typing "a" into an empty
        // field shows the button, and deleting it hides the button again.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (TextUtils.isEmpty(s) && customSearchViewCloseBtn?.visibility == View.VISIBLE) {
                setSearchCloseVisibility(false)
            } else if (!TextUtils.isEmpty(s) && customSearchViewCloseBtn?.let { it.visibility != View.VISIBLE } == true) {
                setSearchCloseVisibility(true)
            }
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    /**
     * Returns 0 for empty text, otherwise the configured time. With DEBOUNCE_TIME 300, an empty
     * field gives 0 and "pizza" gives 300.
     */
    private fun getDebounceTime(timeToWait: Long) : Long {
        return when {
            customSearchViewSearch!!.text.isEmpty() -> 0
            else -> timeToWait
        }
    }

}
