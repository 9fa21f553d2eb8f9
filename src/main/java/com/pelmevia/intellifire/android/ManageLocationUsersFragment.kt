/*
 * Manages who can use one location: it shows the location, a list of its users merged with the
 * signed-in session, and a button to add a user. A MediatorLiveData has two sources, a Room query
 * on location_users and the session state. Each source is observed by a HolderUpdateObserver given
 * one Ref holder and the shared ManagedUsersMerger, which itself holds both refs and the mediator.
 * The location, the merged users and usersLiveData each go to ManageLocationObserver with a
 * distinct case number.
 */
package com.pelmevia.intellifire.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.RoomSQLiteQuery
import app.appliances.LocationUserQuery
import kotlin.jvm.internal.Ref
import app.ui.ApplianceUserAdapter
import app.ui.BaseToolbarFragment
import app.ui.FragmentCallback
import app.ui.ManageLocationObserver
import app.ui.ManageLocationUsersFragmentArgs
import app.ui.ManageUsersClickListener
import app.viewmodel.HolderUpdateObserver
import app.firmware.LocationUsersViewModel
import app.viewmodel.ManagedUsersMerger
import com.pelmevia.intellifire.android.databinding.FragmentManageUsersBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ManageLocationUsersFragment : BaseToolbarFragment() {

    lateinit var binding: FragmentManageUsersBinding
    private val viewModelLazy = viewModel<LocationUsersViewModel> {
        parametersOf(ManageLocationUsersFragmentArgs.fromBundle(requireArguments()).locationId)
    }
    val usersViewModel: LocationUsersViewModel get() = viewModelLazy.value
    @JvmField
    val usersAdapter = ApplianceUserAdapter(1, FragmentCallback(2, this))

    private var theme: Int = R.style.IntelliFire_Light
    override val defaultTheme: Int get() = theme

    override fun setupSecondaryButton(secondaryButton: ImageButton) {
        secondaryButton.visibility = View.INVISIBLE
    }

    override fun createContent(inflater: LayoutInflater, rootFrameLayout: FrameLayout): View {
        return inflater.inflate(
            R.layout.fragment_manage_users,
            rootFrameLayout,
            false).apply { binding = FragmentManageUsersBinding.bind(this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.addLocationUserButton.setOnClickListener(ManageUsersClickListener(
            this, 0))

        with(usersViewModel) { locationsRepository.getLocation(locationId) }.observe(viewLifecycleOwner, ManageLocationObserver(
            this, 0))

        // Combines the users of this location with the current user's data
        val locationUsersViewModel = usersViewModel
        // A MediatorLiveData observes its sources only while it has an active observer, so the
        // query and session are followed only while this view is started.
        val managedUsers = MediatorLiveData<Any>()
        // Both holders start with a null element and are shared by reference between the observers
        // and the merger, so a value written by one is seen by the others.
        val locationUsers = Ref.ObjectRef<Any?>()
        val currentUser = Ref.ObjectRef<Any?>()
        val mergeUsers = ManagedUsersMerger(locationUsers, currentUser, managedUsers, 0)
        val locationUserDao = locationUsersViewModel.usersRepository.locationUsersDao
        // One bind slot, filled with the location ID as a string at SQLite's 1-based index.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM location_users WHERE location_id = ?", 1)
        query.bindString(1, locationUsersViewModel.locationId)
        // Reruns LocationUserQuery whenever the location_users table is marked changed, including
        // changes to rows of other locations.
        managedUsers.addSource(
            locationUserDao.database.invalidationTracker.createLiveData(
                arrayOf("location_users"),
                LocationUserQuery(locationUserDao, query, 0)
            ),
            HolderUpdateObserver(locationUsers, mergeUsers, 0)
        )
        managedUsers.addSource(locationUsersViewModel.userRepository.sessionState,
            HolderUpdateObserver(currentUser, mergeUsers, 1))
        managedUsers.observe(viewLifecycleOwner, ManageLocationObserver(
            this, 1))
        usersViewModel.usersLiveData.observe(this, ManageLocationObserver(
            this, 2))

        binding.addLocationUserButton.setOnClickListener(ManageUsersClickListener(this, 1))
        binding.managedUsersRecyclerView.adapter = usersAdapter
        binding.managedUsersRecyclerView.layoutManager = LinearLayoutManager(view.context)

    }

    /**
     * This observer uses the fragment as owner, not its view, so it outlives the view. Removing
     * it here stops the next onViewCreated from adding a second observer on this source.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        usersViewModel.usersLiveData.removeObservers(this)
    }

    /**
     * Finds a LoadingDialogFragment that is already in the child fragment manager, for example one
     * restored after recreation, so loadingDialog points to it. The result is null if none exists,
     * and the cast throws if that tag belongs to a fragment that is not a DialogFragment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadingDialog = childFragmentManager.findFragmentByTag("LoadingDialogFragment") as DialogFragment?
    }
}
