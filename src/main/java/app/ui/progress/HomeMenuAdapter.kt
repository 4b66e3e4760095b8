/*
 * Feeds the home menu grid, binding each MenuItemModel into one of two row layouts chosen by a
 * numeric view type. The type follows a pattern that repeats every six positions, with fixed types
 * for the last items when the count is not a multiple of three. The adapter also serves as the
 * LoadingIndicator handed to every bound row, so rows can observe the shared loading flag set
 * through setLoading. setData and updateItems both replace the whole list.
 */
package app.ui.progress

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import bindable.DataBindable

import br.com.velrerix.presentation.home.model.MenuItemModel

import app.databinding.HomeMenuGridLargeItemBinding as MenuItemBinding
import app.databinding.HomeMenuGridSmallItemBinding as MenuOptionBinding

class HomeMenuAdapter(
    private val viewLifecycleOwner: LifecycleOwner,
    list: List<MenuItemModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataBindable,
    LoadingIndicator {

    private var items = list

    // When the item count is not a multiple of three, the trailing items get fixed view types
    override fun getItemViewType(position: Int): Int {
        // With 7 items, 7 % 3 = 1, so positions 0 to 2 take the pattern (2, 3, 5), then positions
        // 3, 4, 5 and 6 get 4, 3, 6 and 5. With 8 items, 8 % 3 = 2, so positions 0 to 5 take the
        // pattern and positions 6 and 7 get 6 and 5. A single item gets type 5.
        return when {
            itemCount % 3 != 0 -> when {
                itemCount % 3 == 1 -> when {
                    position < itemCount - 4 -> getGridSpanType(position)
                    position == itemCount - 4 -> 4
                    position == itemCount - 3 -> 3
                    position == itemCount - 2 -> 6
                    else -> 5
                }
                else -> when {
                    position < itemCount - 2 -> getGridSpanType(position)
                    position == itemCount - 2 -> 6
                    else -> 5
                }
            }
            else -> {
                getGridSpanType(position)
            }
        }
    }

    /**
     * Starts as false. It is written by setLoading and exposed read-only by observeLoading. Every
     * row shares this one flag.
     */
    private val liveActive = MutableLiveData(false)

    fun updateItems(data: List<MenuItemModel>) {
        items = data
        // Every row is rebound. Because view types depend on itemCount, a change in list size can
        // also change the types and layouts of the trailing rows.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the two holder classes created in onCreateViewHolder are handled; any other holder
        // is left unbound.
        when (holder) {
            is MenuItemViewHolder -> holder.bind(
                viewLifecycleOwner,
                this,
                items[position]
            )
            is MenuOptionViewHolder -> holder.bind(
                viewLifecycleOwner,
                this,
                items[position]
            )
        }
    }

    // View types 1 and 2 use the item layout, all others the option layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1,
            2 -> MenuItemViewHolder.create(parent)
            else -> MenuOptionViewHolder.create(parent)
        }
    }

    override fun setData(value: Any) {
        // The cast is unchecked for the element type, so only a non-List value fails here, with
        // ClassCastException.
        updateItems(value as List<MenuItemModel>)
    }

    override fun setLoading(isLoading: Boolean) {
        // LiveData's value setter must be called on the main thread.
        liveActive.value = isLoading
    }

    override fun observeLoading(): LiveData<Boolean> = liveActive

    override fun getItemCount() = items.size

    /**
     * Cycles 2, 3, 5, 4, 1, 6 for positions 0 to 5 and repeats, so position 7 gives 3. The else
     * branch is reached only for a negative position. In this adapter the number only selects the
     * layout in onCreateViewHolder.
     */
    fun getGridSpanType(pos: Int): Int {
        return when (pos % 6) {
            0 -> 2
            1 -> 3
            2 -> 5
            3 -> 4
            4 -> 1
            5 -> 6
            else -> 6
        }
    }

    class MenuItemViewHolder(private val binding: MenuItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): MenuItemViewHolder {
                return MenuItemViewHolder(
                    MenuItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

        fun bind(
            viewLifecycleOwner: LifecycleOwner,
            isLiveActiveListener: LoadingIndicator,
            item: MenuItemModel
        ) {
            binding.item = item
            binding.isLiveActiveListener = isLiveActiveListener
            // Setting the lifecycle owner lets LiveData used in the binding expressions update the
            // row.
            binding.lifecycleOwner = viewLifecycleOwner
        }
    }

    class MenuOptionViewHolder(val binding: MenuOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): MenuOptionViewHolder {
                return MenuOptionViewHolder(
                    MenuOptionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

        fun bind(
            viewLifecycleOwner: LifecycleOwner,
            isLiveActiveListener: LoadingIndicator,
            item: MenuItemModel
        ) {
            binding.item = item
            binding.isLiveActiveListener = isLiveActiveListener
            binding.lifecycleOwner = viewLifecycleOwner
        }
    }

    companion object
}
