/*
 * Routes a view click to an action chosen by the integer kind, casting target and payload to the
 * types that branch expects. The actions are adding a user to a location, showing an appliance's
 * error dialog, saving a location's name and address, passing a list row's item to an adapter
 * callback, joining a Wi-Fi network from a scan result, and calling typed callbacks. A kind that
 * does not match its target and payload fails with a cast exception at click time, and any kind
 * outside 0 to 6 falls through to the brand callback.
 */
package app.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.lifecycle.viewModelScope
import app.appliances.EmptyEvent
import app.appliances.WifiNetworkInfo
import app.util.UiUtils
import app.firmware.addUser
import app.firmware.updateLocation
import app.wifi.ConnectionState
import app.wifi.WifiNetworkCallback
import com.pelmevia.intellifire.android.AddLocationUserFragment
import com.pelmevia.intellifire.android.ApplianceControlFragment
import com.pelmevia.intellifire.android.LocationSettingsFragment
import com.pelmevia.intellifire.android.R
import com.pelmevia.intellifire.android.WizardApplianceDiscoveryFragment
import com.pelmevia.intellifire.android.data.Appliance
import com.pelmevia.intellifire.android.data.Location
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ClickDispatcher(
    private val target: Any?,
    private val kind: Int,
    private val payload: Any?
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0: target is the add-user fragment and payload the location. The add only
            // starts when the email is non-empty and matches the platform email pattern; otherwise
            // the field shows an error and nothing is sent.
            0 -> {
                val fragment = target as AddLocationUserFragment
                val location = payload as Location
                UiUtils.hideKeyboard(fragment)
                val email = fragment.binding.emailEditText.text.toString()
                if (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    val viewModel = fragment.viewModel
                    viewModel.addUserState.value = EmptyEvent()
                    viewModel.viewModelScope.launch { viewModel.addUser(location, email) }
                } else {
                    fragment.binding.emailEditText.error =
                        fragment.resources.getText(R.string.error_invalid_email)
                }
            }
            // Kind 1 reverses the roles: target is the appliance and payload the fragment. The
            // serial goes to the dialog in its arguments under "serial", and the dialog is shown
            // in the fragment's child manager with tag "appliance_errors".
            1 -> {
                val appliance = target as Appliance
                val fragment = payload as ApplianceControlFragment
                val fragmentManager = fragment.childFragmentManager
                val dialog = ApplianceErrorDialog()
                val bundle = Bundle()
                bundle.putString("serial", appliance.serial)
                dialog.arguments = bundle
                dialog.show(fragmentManager, "appliance_errors")
            }
            2 -> {
                (target as (Appliance) -> Unit).invoke(payload as Appliance)
            }
            // Kind 3: both fields are read as raw text, with no validation, and passed with the
            // location to updateLocation.
            3 -> {
                val fragment = target as LocationSettingsFragment
                val location = payload as Location
                UiUtils.hideKeyboard(fragment)
                val viewModel = fragment.viewModel
                val name = fragment.binding.nameEditText.text.toString()
                val address = fragment.binding.addressEditText.text.toString()
                viewModel.updateState.value = EmptyEvent()
                viewModel.viewModelScope.launch {
                    viewModel.updateLocation(location, name, address)
                }
            }
            // Kind 4: target is the adapter and payload the clicked row's view holder.
            4 -> {
                val adapter = target as ApplianceUserAdapter
                val viewHolder = payload as ApplianceViewHolder
                // The position is read at click time, so the item matches the row's current place
                // in the list; a row being removed or laid out has none.
                if (viewHolder.adapterPosition == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
                adapter.clickCallback(adapter.items[viewHolder.adapterPosition])
            }
            // Kind 5: observers registered with this fragment's view lifecycle on the scan state
            // are removed first, so later scan updates no longer reach it while connecting.
            5 -> {
                val fragment = target as WizardApplianceDiscoveryFragment
                val scanResult = payload as ScanResult
                fragment.wifiScanner.stateFlow.removeObservers(fragment.viewLifecycleOwner)
                val connector = fragment.wifiConnector
                val context = connector.context
                // Below API 29 the connection goes through WifiManager network configurations.
                // From 29 on, the code only calls connectToAccessPoint, and only when an active
                // network is connected.
                if (Build.VERSION.SDK_INT < 29) {
                    connector.prepareConnection()
                    // WifiConfiguration keeps SSIDs in double quotes, so the scanned SSID is
                    // quoted before it is compared and stored; for example, MyNet becomes "MyNet".
                    val quotedSsid = "\"" + scanResult.SSID + "\""
                    val configuredNetworks = connector.wifiManager.configuredNetworks
                    val existing = configuredNetworks.firstOrNull { it.SSID == quotedSsid }
                    // Reuse a saved configuration for this SSID, or add an open network for it
                    val networkId = if (existing != null) {
                        existing.networkId
                    } else {
                        val configuration = WifiConfiguration()
                        configuration.SSID = quotedSsid
                        configuration.BSSID = scanResult.BSSID
                        configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                        connector.wifiManager.addNetwork(configuration)
                    }
                    // Passing true to enableNetwork also disables the other configured networks
                    // while this one connects.
                    val enabled = connector.wifiManager.enableNetwork(networkId, true)
                    val state = connector.state
                    // On success the state becomes CONNECTING and the network is remembered. A
                    // Wi-Fi network callback is registered to follow the rest of the connection.
                    if (enabled) {
                        state.value = ConnectionState.CONNECTING
                        connector.currentNetwork = WifiNetworkInfo(scanResult.SSID, networkId)
                        val connectivityManager =
                            context.getSystemService(ConnectivityManager::class.java)
                        connectivityManager.registerNetworkCallback(
                            NetworkRequest.Builder()
                                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                                .build(),
                            WifiNetworkCallback(connectivityManager, connector)
                        )
                        return
                    }
                    // On failure the network ID is removed, unless it came from an existing saved
                    // configuration.
                    if (existing == null) connector.wifiManager.removeNetwork(networkId)
                    state.value = ConnectionState.DISCONNECTED
                    return
                }
                println("Need to connect to wifi access point...")
                val connectivityManager =
                    context.getSystemService("connectivity") as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    // runBlocking makes the click wait until connectToAccessPoint returns.
                    runBlocking { connector.connectToAccessPoint() }
                } else {
                    println("Not the droids your looking for...")
                }
            }
            // Kind 6 passes the string payload to a string callback; every other kind passes a
            // Brand to a brand callback.
            6 -> {
                (target as (String) -> Unit).invoke(payload as String)
            }
            else -> {
                (target as (Brand) -> Unit).invoke(payload as Brand)
            }
        }
    }
}
