/*
 * Holds the tertiary groups delivered page by page through setData and shows the ones that match
 * the current search. allItems keeps every loaded item, while filteredItems is what the
 * RecyclerView shows, so every position-based call reads filteredItems. A first page replaces both
 * lists, later pages append only their matching items, and data that is not a page clears
 * everything. Clicks and selection restore go through the listener, which owns the selected item.
 */
package br.com.velrerix.presentation.profile.flow.custom_views.church

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileCustomViewChurchTertiaryGroupItemBinding as ProfileStepTertiaryGroupItemBinding
import util.hasText
import util.isBlankText
import util.removeAccents
import bindable.DataBindable
import br.com.velrerix.domain.model.church.TertiaryGroup
import br.com.velrerix.presentation.model.Resource
import org.apache.commons.lang.StringUtils
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList

class ProfileStepChurchViewAdapter(
    private val viewLifecycleOwner: LifecycleOwner,
    private val profileStepChurchViewAdapterListener: ProfileStepChurchViewAdapterListener,
) : RecyclerView.Adapter<ProfileStepChurchViewAdapter.ProfileStepChurchViewHolder>(),
    DataBindable {
    /**
     * Paging metadata of the last page received; it is reset to null when data that is not a page
     * arrives.
     */
    private var pagination: Duration? = null

    private val allItems = mutableListOf<ProfileStepTertiaryGroupItemModel>()
    private val filteredItems = mutableListOf<ProfileStepTertiaryGroupItemModel>()

    // The last search given to filter, also applied to the pages appended after it.
    private var search = ""

    /**
     * Rebuilds filteredItems from allItems instead of narrowing the current list, so shortening or
     * deleting the search widens the results again.
     */
    fun filter(search: String): Boolean {
        this.search = search
        filteredItems.clear()
        filteredItems.addAll(matching(allItems))

        notifyDataSetChanged()

        // (empty list is not a problem if search text is blank)
        return search.isBlankText() || filteredItems.isNotEmpty()
    }

    /** The items that match the last search; all of them while it is blank. */
    private fun matching(items: List<ProfileStepTertiaryGroupItemModel>) =
        if (!search.hasText()) {
            items
        } else {
            items.filter {
                // Code and name are joined so a search can span both. For example, code "7" and
                // name "Central" give "7 - Central", which "7 - cen" matches when case is ignored.
                // The removeAccents form of the target is tried as a second check.
                val targetString = "${it.code} - ${it.name}"

                StringUtils.containsIgnoreCase(targetString, search) ||
                    StringUtils.containsIgnoreCase(targetString.removeAccents(), search)
            }
        }

    /**
     * Binds one item model. The click listener is set again on every bind, so a recycled row
     * reports the item it currently shows.
     */
    class ProfileStepChurchViewHolder(val binding: ProfileStepTertiaryGroupItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): ProfileStepChurchViewHolder {
                val binding = ProfileStepTertiaryGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ProfileStepChurchViewHolder(binding)
            }
        }

        fun bind(
            item: ProfileStepTertiaryGroupItemModel,
            viewLifecycleOwner: LifecycleOwner,
            profileStepChurchViewAdapterListener: ProfileStepChurchViewAdapterListener,
        ) {
            binding.let {
                it.item = item
                it.lifecycleOwner = viewLifecycleOwner
                it.root.setOnClickListener { profileStepChurchViewAdapterListener.onItemSelected(item) }
            }
        }
    }

    private fun bindItem(
        holder: ProfileStepChurchViewHolder,
        position: Int,
    ) = holder.bind(filteredItems[position], viewLifecycleOwner, profileStepChurchViewAdapterListener)

    /**
     * Each load builds new model instances, so the listener's selected item is found by equality,
     * which compares the wrapped entities. The visible counterpart is passed to onItemSelected,
     * which moves the selected flag and the stored reference to it. Nothing happens if the item is
     * not among the visible rows.
     */
    private fun notifySelectedItem() {
        profileStepChurchViewAdapterListener.getSelectedItem()?.let { selectedItem ->
            filteredItems.firstOrNull { it == selectedItem }?.also { profileStepChurchViewAdapterListener.onItemSelected(it) }
        }
    }

    private fun onTertiaryGroupsLoaded(response: Resource<Any>) {
        (response.data as? PagedList<*>)?.let { page ->
            pagination = page.meta

            // An empty first page clears the list; an empty later page (after the last one) keeps
            // the pages already loaded.
            if (page.items.isEmpty()) {
                if (page.meta.offset == 0L) {
                    allItems.clear()
                    filteredItems.clear()
                    notifyDataSetChanged()
                }
            } else {
                // pagination was set to page.meta above, so this reduces to whether the new page's
                // offset is 0.
                val isFirstLoad = pagination == null || pagination?.offset == 0L

                if (isFirstLoad) {
                    allItems.clear()
                    allItems.addAll(page.items.filterIsInstance<TertiaryGroup>().map { ProfileStepTertiaryGroupItemModel(it) })

                    // filteredItems is cleared here, so it starts from the new first page only.
                    filteredItems.clear()
                    filteredItems.addAll(allItems)

                    notifySelectedItem()
                    notifyDataSetChanged()
                } else {
                    // Captured before appending, so the notification covers only the new rows. For
                    // example, with 20 rows shown and a page of 10 items of which 3 match, it
                    // inserts at position 20 with count 3.
                    val initialPosition = filteredItems.size

                    val newItems = page.items.filterIsInstance<TertiaryGroup>().map { ProfileStepTertiaryGroupItemModel(it) }
                    allItems.addAll(newItems)

                    // Only the new page's items that match the active search are appended.
                    val shownItems = matching(newItems)
                    filteredItems.addAll(shownItems)

                    notifySelectedItem()
                    notifyItemRangeInserted(initialPosition, shownItems.size)
                }
            }
        } ?: run {
            // Reached when the data is not a PagedList, such as a bare object or a Resource with
            // null data. The lists empty and paging starts over.
            allItems.clear()
            filteredItems.clear()
            pagination = null
            notifyDataSetChanged()
        }
    }

    /**
     * The cast is unchecked for the type argument; data that is not a Resource at all fails here
     * with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setData(data: Any) = onTertiaryGroupsLoaded(data as Resource<Any>)

    override fun getItemCount() = filteredItems.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = ProfileStepChurchViewHolder.create(parent)

    override fun onBindViewHolder(
        holder: ProfileStepChurchViewHolder,
        position: Int,
    ) = bindItem(holder, position)
}
