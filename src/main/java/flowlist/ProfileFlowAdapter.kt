package flowlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.vndvivendonovodeus.R
import flowitem.ProfileFlowItem

/**
 * The profile home's list of flows: each row shows the flow's name, description and how much of
 * the profile is filled in, and hands a tap to the item's callback.
 */
class ProfileFlowAdapter : ListAdapter<ProfileFlowItem, ProfileFlowAdapter.ViewHolder>(DIFF) {

    /** The item whose flow has the given type (the flow's name), or null when none is listed. */
    fun getItemByFlowType(flowType: String): ProfileFlowItem? =
        currentList.firstOrNull { it.flow.name == flowType }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.profile_home_flow_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.profile_home_flow_item_name)
        private val description: TextView = view.findViewById(R.id.profile_home_flow_item_description)
        private val progress: TextView = view.findViewById(R.id.profile_home_flow_item_progress)

        fun bind(item: ProfileFlowItem) {
            name.text = item.flow.name
            description.text = item.flow.description
            // The progress string must take one integer argument, the whole percentage.
            progress.text = itemView.context.getString(R.string.profile_home_flow_item_progress, item.progressPercent)
            // A disabled row is only dimmed; it still takes taps, and the callback gets isEnabled
            // to decide.
            itemView.alpha = if (item.isEnabled) 1f else 0.5f
            // Set on every bind, so a recycled row taps the item it now shows.
            itemView.setOnClickListener { item.onClick() }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ProfileFlowItem>() {
            // Rows match by flow id, so a flow whose name or progress changes is updated in place
            // rather than replaced.
            override fun areItemsTheSame(oldItem: ProfileFlowItem, newItem: ProfileFlowItem) =
                oldItem.flow.id == newItem.flow.id

            // The member profile is compared too, so a change in its name or pendency rebinds the
            // row even when the flow is equal. The callback is not compared.
            override fun areContentsTheSame(oldItem: ProfileFlowItem, newItem: ProfileFlowItem) =
                oldItem.flow == newItem.flow && oldItem.memberProfile == newItem.memberProfile
        }
    }
}
