/*
 * Supplies Brand entries to an AdapterView with one row per brand. Each row is inflated from
 * brand_list_item, or a recycled row is reused, and then gets the brand's logo and background
 * resources.
 */
package com.pelmevia.intellifire.android

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.ui.Brand

class BrandListAdapter(
    context: FragmentActivity, brands: ArrayList<Brand>
) : BaseAdapter() {
    val brands: List<Brand> = brands
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int = brands.size
    /**
     * Item ids are simply positions, so position 3 gets id 3 no matter which brand sits there.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getItem(position: Int): Brand = brands[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflation only happens when no recycled row is passed in; attachToRoot false leaves
        // attaching the row to the AdapterView.
        val view = convertView ?: inflater.inflate(R.layout.brand_list_item, parent, false)
        val imageView = view.findViewById<ImageView>(R.id.brandImage)

        // Clip the image's container to its outline
        val parentView = imageView.parent as View
        // This runs on every bind, including reused rows, so the clipping is applied whether or
        // not the row was just inflated.
        parentView.setClipToOutline(true)

        val brand = getItem(position)
        imageView.setImageResource(brand.logoRes)
        imageView.setBackgroundResource(brand.backgroundRes)

        return view
    }
}
