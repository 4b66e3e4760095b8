package chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.domain.model.member_profile.Observation
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The remarks on the member's profile data as a chat: the member's own messages (source
 * "member") on one side with the member's name, the church's remarks on the other, each with its
 * date.
 */
class ProfileChatAdapter : RecyclerView.Adapter<ProfileChatAdapter.ViewHolder>() {
    private val messages = mutableListOf<Observation>()
    private var userName: String? = null

    /** Replaces the list shown; userName labels the member's own messages. */
    fun setMessages(messages: List<Observation>, userName: String?) {
        // Copied into this adapter's own list, so later changes to the caller's list show only
        // after another call.
        this.messages.clear()
        this.messages.addAll(messages)
        this.userName = userName
        notifyDataSetChanged()
    }

    /** Adds one message at the end of the list. */
    fun addMessage(message: Observation) {
        messages.add(message)
        // Only the new row is bound. Once it is added, its index is size minus one.
        notifyItemInserted(messages.size - 1)
    }

    override fun getItemCount(): Int = messages.size

    /**
     * The same source check picks the layout and the author label, so the side and the name always
     * agree.
     */
    override fun getItemViewType(position: Int): Int =
        if (isFromMember(messages[position])) VIEW_TYPE_USER else VIEW_TYPE_CHURCH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == VIEW_TYPE_USER) R.layout.profile_chat_user_item else R.layout.profile_chat_church_item
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = messages[position]
        // A null userName shows as an empty author.
        holder.author.text = if (isFromMember(message)) userName.orEmpty() else holder.itemView.context.getString(R.string.profile_chat_church_author)
        holder.text.text = message.observation
        holder.date.text = message.date
    }

    /**
     * Case-insensitive, so "Member" and "MEMBER" count as the member's. Any other source is the
     * church's.
     */
    private fun isFromMember(message: Observation) = message.source.equals(SOURCE_MEMBER, ignoreCase = true)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val author: TextView = view.findViewById(R.id.profile_chat_item_author)
        val text: TextView = view.findViewById(R.id.profile_chat_item_text)
        val date: TextView = view.findViewById(R.id.profile_chat_item_date)
    }

    private companion object {
        const val VIEW_TYPE_USER = 1
        const val VIEW_TYPE_CHURCH = 2
        const val SOURCE_MEMBER = "member"
    }
}
