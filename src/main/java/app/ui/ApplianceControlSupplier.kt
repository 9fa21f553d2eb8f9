/*
 * A zero-argument supplier that picks its result by caseIndex: index 0 yields the owner's parent
 * fragment, cast to ApplianceControlFragment, and every other index yields the owner's view model.
 */
package app.ui

import app.firmware.ApplianceViewModel
import com.pelmevia.intellifire.android.ApplianceControlFragment
import kotlin.jvm.internal.Lambda

class ApplianceControlSupplier(
  owner: FlameControlFragment,
  caseIndex: Int
) : ()->Any?, Lambda<Any?>(0) {

  val caseIndex: Int = caseIndex
  val owner: FlameControlFragment = owner

  val applianceControlFragment: ApplianceControlFragment
    get() = owner.parentFragment as ApplianceControlFragment

  val viewModel: ApplianceViewModel
    get() = owner.viewModel

  override fun invoke(): Any? =
    when(caseIndex) {
      0 -> applianceControlFragment

      else -> viewModel
    }
}
