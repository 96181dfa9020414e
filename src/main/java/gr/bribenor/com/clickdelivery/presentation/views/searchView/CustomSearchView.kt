/*
 * A search bar view that inflates a layout with a back button, a text field and a clear button,
 * and reports user actions to a SearchListener. Calling init stores the IME option, debounce time,
 * back-button mode and listener, then wires the text watcher, editor action, focus and click
 * handlers. Each text edit passes through an RxJava Flowable that drops a change flagged by
 * setText, calls onProgress, then is debounced or throttled before onAfterTextChanged runs on the
 * main thread. The subscription is disposed when the view detaches or when the listeners are set
 * up again.
 */
package gr.bribenor.com.clickdelivery.presentation.views.searchView

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import gr.bribenor.com.clickdelivery.utils.logging.Logger
import app.binding.SearchBarBinding2

class CustomSearchView @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // A value of zero or less turns debouncing off, and the text stream is throttled instead.
    private var debounceTimeMillis = 0L

    // Holds the live text-change chain, so it can be disposed before a new chain replaces it or
    // when the view detaches.
    private var subscription: Disposable? = null

    private val binding: SearchBarBinding2 =
        SearchBarBinding2.inflate(LayoutInflater.from(context), this, true)

    private var imeOption: Int = EditorInfo.IME_ACTION_DONE
    private var listener: SearchListener? = null
    private var showBackButton: Boolean = true
    // Set by setText and consumed by the filter on the next emitted text, so one programmatic
    // change never reaches onProgress or onAfterTextChanged.
    private var skipNextDebounceEvent = false

    companion object {
        /**
         * With debouncing off, throttleLast emits only the latest text in each 100 ms window.
         */
        private const val THROTTLE_MILLIS: Long = 100
    }

    /**
     * Debounces the text changes when a debounce time is set,
     * throttles them otherwise.
     */
    private fun debounceOrThrottle(flowable: Flowable<CharSequence>): Flowable<CharSequence> {
        return if (isDebounceEnabled()) {
            // The debounce wait is chosen per item. With debounceTimeMillis 300, typing "ab"
            // quickly emits only "ab", 300 ms after the last key, while clearing the field emits
            // "" with no wait.
            flowable.debounce { Flowable.timer(getDebounceTime(it), TimeUnit.MILLISECONDS) }
        } else {
            flowable.throttleLast(THROTTLE_MILLIS, TimeUnit.MILLISECONDS)
        }
    }

    private fun getDebounceTime(text: CharSequence?): Long =
        if (text?.isNotEmpty() == true) debounceTimeMillis else 0L

    // Emits "" as soon as it is subscribed, then the text from every onTextChanged. DROP discards
    // items the downstream has not requested.
    private fun getTextChangeSource(editText: EditText): Flowable<CharSequence> = Flowable.create<CharSequence>({ emitter ->
        emitter.onNext("") // initial value
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // NOOP
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // NOOP
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    emitter.onNext(it)
                }
            }
        }
        editText.addTextChangedListener(watcher)
        // Disposing the subscription removes the watcher, so an old chain does not keep receiving
        // edits.
        emitter.setCancellable { editText.removeTextChangedListener(watcher) }
    }, BackpressureStrategy.DROP)


    private fun isDebounceEnabled() = debounceTimeMillis > 0

    private fun setSearchCloseVisibility(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE

        // Avoid redundant calls
        if (visibility == binding.customSearchViewCloseBtn.visibility) {
            return
        }

        val closeBtn = binding.customSearchViewCloseBtn
        // Raises the button to the top of the drawing order among the layout's children before it
        // is shown.
        closeBtn.bringToFront()
        closeBtn.visibility = visibility
    }

    private fun setUpSearchListeners() {
        val searchEditText = binding.customSearchViewSearch

        // Update the shown X : hide if empty - show otherwise
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // NOOP
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // NOOP
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The X is shown whenever the field holds at least one character.
                setSearchCloseVisibility(s?.isNotEmpty() == true)
            }
        })

        // Take action on search button pressed
        searchEditText.setOnEditorActionListener { _, actionId, event ->

            if (actionId == searchEditText.imeOptions ||
                event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                // Key events arrive for both press and release, so only a null event (a
                // soft-keyboard action) or ACTION_DOWN calls onSearchDone. This stops a hardware
                // Enter from reporting the search twice. Both cases consume the event.
                if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                    listener?.onSearchDone(searchEditText.text.toString())
                }
                return@setOnEditorActionListener true
            }

            // Done still submits when the configured IME option is something else.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                listener?.onSearchDone(searchEditText.text.toString())
                return@setOnEditorActionListener true
            }
            false
        }

        searchEditText.setOnFocusChangeListener { _, hasFocus ->
           if (hasFocus && searchEditText.text.isNullOrEmpty()) {
               // Refreshes the back button when the field gains focus while it is empty.
               updateBackButtonVisibility()
           }

            val empty = searchEditText.text.isNullOrEmpty()
            // The emptiness flag reflects the text at the moment focus changes.
            listener?.onFocusChange(hasFocus, empty)
        }

        // Configure the text changes
        setUpTextChanges(searchEditText)

        // Configure the back press listener
        binding.customSearchViewBackBtn.singleClick {
            listener?.onSearchBackPressed()
        }

        // Configure the close press listener
        binding.customSearchViewCloseBtn.singleClick {
            // clearSearch does not set the skip flag, so the listener also receives
            // onAfterTextChanged("") later through the Rx chain.
            clearSearch()
            listener?.onClosePressed()
        }
    }

    private fun setUpTextChanges(editText: EditText) {
        // Disposing first means a repeated init never leaves two chains delivering the same edits.
        stopListeningForTextChanges()

        // Don't call listeners if a manual value has been set
        val textChangesFlowable: Flowable<CharSequence> = getTextChangeSource(editText)
            .filter {
                // The flag is read and reset in one step, so exactly one event is dropped per
                // setText call that sets it.
                val skip = skipNextDebounceEvent

                // reset the skipNext boolean
                skipNextDebounceEvent = false

                !skip
            }
            .map {
                // Runs for every change that is not skipped, before the debounce, so the listener
                // can show a loading state at once.
                listener?.onProgress()
                it
            }

        // Stream errors go to Logger.error.
        subscription = debounceOrThrottle(textChangesFlowable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listener?.onAfterTextChanged(it.toString()) }, Logger::error)
    }

    private fun stopListeningForTextChanges() {
        // Disposing fires the cancellable set in getTextChangeSource, which detaches the watcher.
        subscription?.dispose()
        subscription = null
    }

    private fun updateBackButtonVisibility() {
        val searchImageView = binding.customSearchViewBackBtn

        // Without a back button, the image becomes a plain search glyph that cannot be focused or
        // clicked and is hidden from accessibility services.
        if (!showBackButton) {
            searchImageView.setImageResource(R.drawable.ic_search_gray_16dp)
            searchImageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            searchImageView.isFocusable = false
            searchImageView.isClickable = false
        } else {
            searchImageView.setImageResource(R.drawable.ic_arrow_left_gray)

            // 16dp is converted to pixels so the tap target has the same physical size on every
            // density.
            val padding = AppUtils.convertDpToPixel(16)
            searchImageView.setPadding(padding, padding, padding, padding)
            searchImageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            searchImageView.isFocusable = true
            searchImageView.isClickable = true
        }
    }

    fun clearSearch() {
        this.setText("")
    }

    fun clearSearchFocus() {
        binding.customSearchViewSearch.clearFocus()
    }

    fun getEditText(): EditText {
        return binding.customSearchViewSearch
    }

    fun getText(): String {
        // The result is trimmed, so "  pizza " becomes "pizza". A null text becomes "".
        return binding.customSearchViewSearch.text?.toString()?.trim() ?: ""
    }

    fun init(imeOption: Int, debounceTimeMillis: Long, listener: SearchListener?) {
        // Keeps the current back-button setting.
        init(imeOption, debounceTimeMillis, showBackButton, listener)
    }

    fun init(imeOption: Int, listener: SearchListener?) {
        // A debounce of 0 selects throttling.
        init(imeOption, 0L, showBackButton, listener)
    }

    fun init(listener: SearchListener?) {
        // Reuses the current IME option, which is Done until one is set.
        init(imeOption, 0L, showBackButton, listener)
    }

    // Each call stores the settings, applies the IME option, refreshes the back button, and
    // reinstalls the listeners and the Rx chain.
    fun init(imeOption: Int, debounceTimeMillis: Long, showBackButton: Boolean, listener: SearchListener?) {
        this.imeOption = imeOption
        this.debounceTimeMillis = debounceTimeMillis
        this.showBackButton = showBackButton
        this.listener = listener

        // Set the desired imeOption
        binding.customSearchViewSearch.imeOptions = imeOption

        // Update the back button
        updateBackButtonVisibility()

        // Set up the listeners
        setUpSearchListeners()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detaching, text changes are not reported again until init is called.
        stopListeningForTextChanges()
    }

    fun requestSearchFocus(): Boolean {
        return binding.customSearchViewSearch.requestFocus()
    }

    fun setBackButtonContentDescription(descriptionStr: String) {
        binding.customSearchViewBackBtn.contentDescription = descriptionStr
    }

    fun setCloseButtonContentDescription(descriptionStr: String) {
        binding.customSearchViewCloseBtn.contentDescription = descriptionStr
    }

    fun setHint(hint: String) {
        binding.customSearchViewSearch.hint = hint
    }

    fun setHint(@StringRes resId: Int) {
        binding.customSearchViewSearch.hint = context.getString(resId)
    }

    @JvmOverloads
    fun setText(text: String, skipNextDebounceEvent: Boolean = false) {
        // The flag must be set before setText, because setText calls onTextChanged synchronously
        // and the filter runs on that same thread.
        this.skipNextDebounceEvent = skipNextDebounceEvent

        binding.customSearchViewSearch.setText(text)
    }

    fun showBackButton(value: Boolean) {
        showBackButton = value

        // Update the back button
        updateBackButtonVisibility()
    }

    // Every method has an empty default, so an implementer overrides only the callbacks it needs.
    interface SearchListener {
        fun onAfterTextChanged(text: String) {}
        fun onClosePressed() {}
        fun onSearchBackPressed() {}
        fun onSearchDone(text: String) {}
        fun onProgress() {}
        fun onFocusChange(hasFocus: Boolean, isEmpty: Boolean) {}
    }
}
