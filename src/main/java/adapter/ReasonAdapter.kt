package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DeleteAccountRvItemBinding
import app.databinding.DeleteAccountRvItemWithInputBinding
import model.OptionItem

/**
 * The reasons offered on the delete-account screen. A reason that takes a typed text (hasUserInput)
 * uses the row with the text field; the others the plain row. Tapping a row hands its option to the
 * listener, which decides what gets selected; the rows follow the options' flags through the
 * lifecycle owner.
 */
class ReasonAdapter(
    private val items: ArrayList<OptionItem>,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: OptionSelectListener
) : RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder>() {

    /** Replaces the whole list with the given options. */
    fun updateItems(newItems: List<OptionItem>) {
        // Clears before copying, so passing the adapter's own list leaves it empty. The caller's
        // list is copied, not kept.
        items.clear()
        items.addAll(newItems)
        // A full refresh, since the new options may change row types.
        notifyDataSetChanged()
    }

    /**
     * A null hasUserInput counts as a plain row.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].data.hasUserInput == true) VIEW_TYPE_WITH_INPUT else VIEW_TYPE_PLAIN

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than the input one falls back to the plain row.
        val binding = when (viewType) {
            VIEW_TYPE_WITH_INPUT -> DeleteAccountRvItemWithInputBinding.inflate(inflater, parent, false)
            else -> DeleteAccountRvItemBinding.inflate(inflater, parent, false)
        }
        return ReasonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        holder.bind(items[position], lifecycleOwner, listener)
    }

    override fun getItemCount(): Int = items.size

    class ReasonViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(option: OptionItem, lifecycleOwner: LifecycleOwner, listener: OptionSelectListener) {
            when (binding) {
                is DeleteAccountRvItemWithInputBinding -> binding.item = option
                is DeleteAccountRvItemBinding -> binding.item = option
            }
            binding.lifecycleOwner = lifecycleOwner
            // Set again on every bind because holders are recycled; the lambda captures this row's
            // option.
            binding.root.setOnClickListener { listener.onOptionSelected(option) }
            // Applies the bindings now, so a recycled row never shows the previous option for a
            // frame.
            binding.executePendingBindings()
        }
    }

    private companion object {
        const val VIEW_TYPE_PLAIN = 0
        const val VIEW_TYPE_WITH_INPUT = 1
    }
}
