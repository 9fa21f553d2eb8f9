/*
 * Shows the terms screen with an accept and a cancel button. onCreateView finds both buttons in
 * the inflated layout and wraps them with the LinearLayout root in an ApplianceBinding, or throws
 * naming the first missing id. onViewCreated gives each button a WizardDoneClickListener built
 * with this fragment, using 0 for accept and 1 for cancel.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.databinding.ApplianceBinding
import androidx.viewbinding.ViewBindings
import com.pelmevia.intellifire.android.R

class TermsAndConditionsFragment : Fragment() {
  private lateinit var binding: ApplianceBinding

  companion object {
    const val DEFAULT_PAGE = 0
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_terms_and_conditions, container, false)
    var missingId = R.id.acceptButton
    // The as Button? cast lets a missing view pass through as null, but it throws if the view
    // exists with another type.
    val acceptButton = ViewBindings.findChildViewById<View>(view, R.id.acceptButton) as Button?
    if (acceptButton != null) {
      missingId = R.id.cancelButton
      val cancelButton = ViewBindings.findChildViewById<View>(view, R.id.cancelButton) as Button?
      if (cancelButton != null) {
        binding = ApplianceBinding(view as LinearLayout, acceptButton, cancelButton, 0)
        return binding.root
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.acceptButton.setOnClickListener(WizardDoneClickListener(this, 0))
    binding.cancelButton.setOnClickListener(WizardDoneClickListener(this, 1))
  }
}
