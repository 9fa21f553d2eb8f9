/*
 * Runs the wizard step where the user picks or types the Wi-Fi network name for the location. It
 * inflates the layout, binds its views by hand into EditApplianceBinding, and passes list, text
 * and click events to helper listeners built from this fragment. Each time the fragment starts, it
 * asks the shared LocalNetworkViewModel to search for networks. When it stops, it clears the found
 * list and cancels the search job. searchSsids checks a candidate name against an allowed
 * character set and either stores it and enables Continue, or reports the characters that are not
 * allowed. The lateinit binding is set in onCreateView and inputManager in onCreate, so neither
 * may be read before those run.
 */
package com.pelmevia.intellifire.android

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EditApplianceBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.firmware.LocalNetworkViewModel
import tasks.ShowSsidsRunnable
import app.ui.FragmentCallback
import app.ui.PickerAdapter
import app.ui.ViewModelFactory
import app.ui.ViewModelStoreOwnerProvider
import app.ui.WizardClickListener
import app.ui.WizardWifiObserver
import widgets.FragmentTextWatcher

class WizardSelectLocationWiFiFragment : Fragment() {
    lateinit var binding: EditApplianceBinding
    /**
     * Built on first access rather than when the fragment is constructed. onViewCreated is the
     * first place that reads it, before onStart.
     */
    val viewmodel: LocalNetworkViewModel by lazy { ViewModelFactory(this, ViewModelStoreOwnerProvider(9, this), 9).invoke() as LocalNetworkViewModel }
    /**
     * Created together with the fragment, so it already exists when onViewCreated attaches it to
     * the list and, if a name was saved, sets its selection.
     */
    @JvmField
    val ssidAdapter: PickerAdapter = PickerAdapter(2, FragmentCallback(4, this))

    /**
     * Set in onCreate and used by searchSsids to hide the keyboard. Calling searchSsids before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var inputManager: InputMethodManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity throws if the fragment is not attached; during onCreate it is always
        // attached.
        inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_wizard_select_location_wifi, container, false)

        // Look up each required view; the first one missing is reported below
        var missingId = R.id.continueButton
        // Each lookup leaves the run block early on null, with missingId already naming that view.
        // For example, if etManualSsid is absent, missingId was just set to R.id.etManualSsid, and
        // the exception below names it. Only when all eight views are found does the method return
        // the root.
        run {
            val continueButton = ViewBindings.findChildViewById<Button>(view, R.id.continueButton) ?: return@run
            missingId = R.id.etManualSsid
            val etManualSsid = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.etManualSsid) ?: return@run
            missingId = R.id.noSsidsFoundTextView
            val noSsidsFoundTextView = ViewBindings.findChildViewById<TextView>(view, R.id.noSsidsFoundTextView) ?: return@run
            missingId = R.id.refreshSsidsButton
            val refreshSsidsButton = ViewBindings.findChildViewById<Button>(view, R.id.refreshSsidsButton) ?: return@run
            missingId = R.id.ssidsDiscoveryProgressBar
            val ssidsDiscoveryProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.ssidsDiscoveryProgressBar) ?: return@run
            missingId = R.id.ssidsListPrompt
            val ssidsListPrompt = ViewBindings.findChildViewById<TextView>(view, R.id.ssidsListPrompt) ?: return@run
            missingId = R.id.ssidsRecyclerView
            val ssidsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.ssidsRecyclerView) ?: return@run
            missingId = R.id.tilManualSsid
            val tilManualSsid = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.tilManualSsid) ?: return@run

            // The layout's root must be a LinearLayout; any other root type throws
            // ClassCastException here.
            this.binding = EditApplianceBinding(
                view as LinearLayout,
                continueButton,
                etManualSsid,
                noSsidsFoundTextView,
                refreshSsidsButton,
                ssidsDiscoveryProgressBar,
                ssidsListPrompt,
                ssidsRecyclerView,
                tilManualSsid
            )

            return binding.root
        }
        // Turns the numeric id into its package:type/entry resource name so the error message is
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen always begins a fresh search.
        viewmodel.searchForSsids()
    }

    override fun onStop() {
        super.onStop()
        // Observers receive null, so the next search starts from no results instead of showing an
        // old list.
        viewmodel.foundNetworks.value = null
        // searchJob may be null if no search has been launched; cancel is then skipped.
        viewmodel.searchJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.ssidsRecyclerView as RecyclerView).run {
            adapter = ssidAdapter
            layoutManager = LinearLayoutManager(view.context)
        }

        // Both observers are bound to the fragment's lifecycle, so they get updates only while it
        // is started.
        viewmodel.foundNetworks.observe(this, WizardWifiObserver(this, 1))

        viewmodel.wifiSearchState.observe(this, WizardWifiObserver(this, 0))

        // A saved name is preselected in the list and re-validated through searchSsids, which may
        // enable Continue. A null or empty name skips this, leaving the button as the layout
        // defines it.
        viewmodel.selectedLocation?.wiFiSsid?.apply {
            if (isNotEmpty()) {
                ssidAdapter.selection = this
                searchSsids(this)
            }
        }

        (binding.etManualSsid as TextInputEditText).addTextChangedListener(FragmentTextWatcher(2, this))

        (binding.refreshSsidsButton as Button).setOnClickListener(WizardClickListener(this, 0))
        (binding.continueButton as Button).setOnClickListener(WizardClickListener(this, 1))
    }

    /**
     * Validates a candidate network name. Example: "Home Net_2" contains only allowed characters,
     * so it is stored and Continue is enabled. "Cafe#1" yields ["#"], so Continue is disabled and
     * the runnable is queued. An empty string has no matches, so it is stored but Continue stays
     * disabled.
     */
    @VisibleForTesting
    fun searchSsids(ssid: String) {

        // The negated class matches one character at a time: anything other than letters, digits,
        // underscore, hyphen, '!', space, period, square brackets or parentheses.
        val pattern = """[^A-Za-z0-9_\-! .\[\]()]""".toRegex(RegexOption.IGNORE_CASE)
        val matches = ArrayList<String>()

        for (matchResult in pattern.findAll(ssid)) {
            val range = matchResult.range
            // range.last is inclusive, so +1 gives substring its exclusive end. Repeats are kept,
            // so "a#b#" yields two "#" entries.
            matches.add(ssid.substring(range.first, range.last + 1))
        }

        if (matches.size == 0) {
            // copy runs only when selectedLocation is non-null; a null location stays null.
            viewmodel.selectedLocation = viewmodel.selectedLocation?.copy(wiFiSsid = ssid)
            (binding.continueButton as Button).isEnabled = ssid.isNotEmpty()
            (binding.tilManualSsid as TextInputLayout).error = null
        } else {
            (binding.continueButton as Button).isEnabled = false
            // One or more symbols found.
            inputManager.hideSoftInputFromWindow((binding.etManualSsid as TextInputEditText).applicationWindowToken, 0)

            // Queued 500 ms after the keyboard-hide request on the current thread's looper, with
            // the list of characters that are not allowed.
            Handler().postDelayed(ShowSsidsRunnable(this, 6, matches), 500L)
        }
    }

}
