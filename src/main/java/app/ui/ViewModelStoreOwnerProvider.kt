/*
 * Returns the fragment's current host activity as a ViewModelStoreOwner each time it is invoked;
 * kind does not change the result.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val kind: Int, private val fragmentOwner: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner 
        = fragmentOwner.activity as ViewModelStoreOwner
}
