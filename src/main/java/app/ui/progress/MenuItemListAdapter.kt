/*
 * Feeds a single-layout menu list: every position uses the same holder and binding, filled with
 * the item, this adapter as its LoadingIndicator and the view's lifecycle owner. A shared loading
 * flag is set through setLoading and observed through observeLoading. setData and updateItems
 * replace the whole list and rebind all rows.
 */
package app.ui.progress

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import bindable.DataBindable

import br.com.velrerix.presentation.home.model.MenuItemModel

import app.databinding.HomeMenuLinearItemBinding as MenuItemListBinding

class MenuItemListAdapter(
    private val context: Context,
    private val viewLifecycleOwner: LifecycleOwner,
    list: List<MenuItemModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataBindable,
    LoadingIndicator {

    private var items = list

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        return bindItem(holder as MenuItemListViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemListViewHolder {
        return MenuItemListViewHolder.create(parent)
    }

    fun updateItems(data: List<MenuItemModel>) {
        items = data
        notifyDataSetChanged()
    }

    fun bindItem(
        holder: MenuItemListViewHolder,
        position: Int
    ) {
        // Reads items at call time, so a list swapped in by updateItems is used on the next bind.
        holder.bind(context, viewLifecycleOwner, this, items[position])
    }

    override fun setData(value: Any) {
        // Only a non-List value throws ClassCastException here; element types are not checked.
        updateItems(value as List<MenuItemModel>)
    }

    override fun setLoading(isLoading: Boolean) {
        liveActive.value = isLoading
    }

    override fun observeLoading(): LiveData<Boolean> = liveActive

    override fun getItemCount() = items.size

    /**
     * Declared after the methods that use it but still set up at construction, so it starts as
     * false before any call.
     */
    private val liveActive = MutableLiveData(false)

    class MenuItemListViewHolder(private val binding: MenuItemListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): MenuItemListViewHolder {
                return MenuItemListViewHolder(
                    MenuItemListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

        fun bind(
            context: Context,
            viewLifecycleOwner: LifecycleOwner,
            isLiveActiveListener: LoadingIndicator,
            item: MenuItemModel
        ) {
            binding.item = item
            binding.isLiveActiveListener = isLiveActiveListener
            binding.lifecycleOwner = viewLifecycleOwner
        }
    }
}
