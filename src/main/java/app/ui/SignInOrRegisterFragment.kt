/*
 * Hosts the sign-in and registration screen, building its view binding by hand and passing user
 * actions to an auth view model shared through the host activity. onCreateView must succeed before
 * onViewCreated, which reads the binding to wire the buttons and to observe the view model's
 * screen, state, login and registration LiveData. Login states drive a loading dialog kept in
 * loadingDialog, which onActivityCreated recovers by tag. A successful login starts MainActivity
 * and finishes this activity. Two request codes chain an activity result into the privacy policy
 * screen and then into a sign-in.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBindings
import app.databinding.SignInOrRegisterBinding
import app.firmware.AuthScreen
import app.firmware.AuthViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pelmevia.intellifire.android.MainActivity
import com.pelmevia.intellifire.android.PrivacyPolicyActivity
import com.pelmevia.intellifire.android.R

class SignInOrRegisterFragment : Fragment() {
    /**
     * Set only when every required view is found in onCreateView; otherwise that method throws
     * before assigning it.
     */
    lateinit var binding: SignInOrRegisterBinding
    /**
     * Koin scopes this view model to the host activity, so it outlives this fragment's view and is
     * shared with anything else that takes it from the same activity.
     */
    val viewModel by sharedViewModel<AuthViewModel>()
    /**
     * Holds the last loading dialog shown or recovered, or null if there is none; it still points
     * at a dialog after that dialog is dismissed.
     */
    @JvmField
    var loadingDialog: DialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_sign_in_or_register, container, false)
        // Tracks the ID of the view being looked up, so a missing one can be reported
        var missingId = R.id.actionButton
        // Views are looked up in a fixed order and the first missing one stops the chain. The
        // email input layout and the four guidelines are only checked for presence and are not
        // kept in the binding.
        val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.actionButton)
        if (actionButton != null) {
            missingId = R.id.emailEditText
            val emailEditText =
                ViewBindings.findChildViewById<TextInputEditText>(view, R.id.emailEditText)
            if (emailEditText != null) {
                missingId = R.id.emailEditTextInputLayout
                if (ViewBindings.findChildViewById<TextInputLayout>(view, R.id.emailEditTextInputLayout) != null) {
                    missingId = R.id.forgotPasswordButton
                    val forgotPasswordButton =
                        ViewBindings.findChildViewById<Button>(view, R.id.forgotPasswordButton)
                    if (forgotPasswordButton != null) {
                        missingId = R.id.guidelineInputEnd
                        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineInputEnd) != null) {
                            missingId = R.id.guidelineInputStart
                            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineInputStart) != null) {
                                missingId = R.id.guidelineLogoEnd
                                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineLogoEnd) != null) {
                                    missingId = R.id.guidelineLogoStart
                                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineLogoStart) != null) {
                                        missingId = R.id.passwordConfirmationEditText
                                        val passwordConfirmationEditText =
                                            ViewBindings.findChildViewById<TextInputEditText>(
                                                view,
                                                R.id.passwordConfirmationEditText
                                            )
                                        if (passwordConfirmationEditText != null) {
                                            missingId = R.id.passwordConfirmationTextInputLayout
                                            val passwordConfirmationTextInputLayout =
                                                ViewBindings.findChildViewById<TextInputLayout>(
                                                    view,
                                                    R.id.passwordConfirmationTextInputLayout
                                                )
                                            if (passwordConfirmationTextInputLayout != null) {
                                                missingId = R.id.passwordEditText
                                                val passwordEditText =
                                                    ViewBindings.findChildViewById<TextInputEditText>(
                                                        view,
                                                        R.id.passwordEditText
                                                    )
                                                if (passwordEditText != null) {
                                                    missingId = R.id.passwordEditTextLayout
                                                    val passwordEditTextLayout =
                                                        ViewBindings.findChildViewById<TextInputLayout>(
                                                            view,
                                                            R.id.passwordEditTextLayout
                                                        )
                                                    if (passwordEditTextLayout != null) {
                                                        missingId = R.id.signInOrRegisterToggleButton
                                                        val signInOrRegisterToggleButton =
                                                            ViewBindings.findChildViewById<Button>(
                                                                view,
                                                                R.id.signInOrRegisterToggleButton
                                                            )
                                                        if (signInOrRegisterToggleButton != null) {
                                                            // The layout's root must be a ScrollView, or this
                                                            // cast throws.
                                                            val root = view as ScrollView
                                                            binding = SignInOrRegisterBinding(
                                                                root,
                                                                actionButton,
                                                                emailEditText,
                                                                forgotPasswordButton,
                                                                passwordConfirmationEditText,
                                                                passwordConfirmationTextInputLayout,
                                                                passwordEditText,
                                                                passwordEditTextLayout,
                                                                signInOrRegisterToggleButton
                                                            )
                                                            return root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. The message names the first view not found: if
        // forgotPasswordButton is absent, missingId still holds its ID and the message gives its
        // full resource name.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment manager restores child dialogs after recreation, so a dialog shown under
        // this tag is picked up again and can still be dismissed; the result is null if none is
        // attached.
        loadingDialog =
            childFragmentManager.findFragmentByTag("LoadingDialogFragment") as DialogFragment?
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A successful result for code 666 opens the privacy policy activity under code 667;
            // any other result code is ignored.
            666 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> startActivityForResult(
                        Intent(requireContext(), PrivacyPolicyActivity::class.java),
                        667
                    )
                    else -> {
                    }
                }
            }
            // When the privacy policy activity returns OK, sign-in runs with the current email and
            // password text and true as the third argument; a cancel does nothing.
            667 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        viewModel.signIn(
                            binding.emailEditText.text.toString(),
                            binding.passwordEditText.text.toString(),
                            true
                        )
                    }
                    else -> {
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is read here, so this method depends on onCreateView having finished without
        // throwing.
        binding.actionButton.setOnClickListener(SignInButtonListener(this, 0))
        binding.forgotPasswordButton.setOnClickListener { viewModel.forgotPassword() }
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again for a new view.
        viewModel.screen.observe(viewLifecycleOwner, LiveDataObserver(5, this))
        viewModel.state.observe(viewLifecycleOwner, FragmentStateObserver(this, 6, view))
        // Each login state maps to one action. Authenticated moves on to MainActivity, and
        // ErrorState shows a toast with the error's message, or "ERROR" when it has none.
        // FetchingData shows a loading dialog, and Initialized or Initializing dismiss it.
        viewModel.loginState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AuthenticationState.Authenticated -> {
                    // The intent is built as a MAIN launcher intent with NEW_TASK and CLEAR_TOP,
                    // and carries the account, wrapped in NativeAccountData, under
                    // MainActivity.ACCOUNT_KEY.
                    val intent = Intent(requireActivity(), MainActivity::class.java)
                    intent.putExtra(
                        MainActivity.ACCOUNT_KEY,
                        NativeAccountData(state.account)
                    )
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.action = Intent.ACTION_MAIN
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    startActivity(intent)
                    // Any loading dialog is dismissed, and the host activity is finished, only
                    // after MainActivity has been started.
                    loadingDialog?.dismiss()
                    activity?.finish()
                }
                is AuthenticationState.ErrorState -> requireView().toast(state.message.message ?: "ERROR")
                AuthenticationState.FetchingData -> {
                    // A new dialog is shown each time FetchingData arrives, after an earlier one is
                    // dismissed. The tag must match the one looked up in onActivityCreated.
                    loadingDialog?.dismiss()
                    loadingDialog = LoadingDialogFragment()
                    loadingDialog?.show(childFragmentManager, "LoadingDialogFragment")
                }
                AuthenticationState.Initialized -> loadingDialog?.dismiss()
                is Initializing -> loadingDialog?.dismiss()
            }
        }
        // A finished registration switches the shared screen to sign-in and asks the user to sign
        // in, and an error shows its message, falling back to "ERROR". Other registration states
        // are ignored.
        viewModel.registerState.observe(viewLifecycleOwner) { state ->
            if (state is RegistrationState.Initialized) {
                viewModel.screen.value = AuthScreen.SignIn
                view.toast("Account Created. Sign in to continue.")
            } else if (state is RegistrationState.ErrorState) {
                view.toast(state.message.message ?: "ERROR")
            }
        }
    }
}
