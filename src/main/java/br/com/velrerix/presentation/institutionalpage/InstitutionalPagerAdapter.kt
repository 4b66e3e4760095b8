package br.com.velrerix.presentation.institutionalpage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The home with drawer's pages: the home tab first, then the institutional pages,
 * each with its tab title.
 */
class InstitutionalPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    class Item(val title: String, val fragment: Fragment)

    private val items = mutableListOf<Item>()

    /**
     * Nothing is notified here; ViewPager throws when the count changes unannounced, so add items
     * before attaching the adapter or call notifyDataSetChanged.
     */
    fun addItem(item: Item) {
        items.add(item)
    }

    override fun getCount() = items.size

    /**
     * Called only for pages without saved state; the same fragment instance is handed back each
     * time.
     */
    override fun getItem(position: Int) = items[position].fragment

    override fun getPageTitle(position: Int): CharSequence = items[position].title
}
