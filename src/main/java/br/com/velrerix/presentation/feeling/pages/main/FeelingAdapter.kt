/*
 * Lists the feelings as rows, each showing its icon and name, in the order of the list it was
 * built with. Each bind sets the row's click listener to the item now at that position. The
 * adapter never changes the list, so the count stays fixed and no notify call is made.
 */
package br.com.velrerix.presentation.feeling.pages.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FeelingItemBinding
import br.com.velrerix.presentation.feeling.entities.FeelingTypePresentation

/**
 * The feelings of the main dialog, each with its icon and name; a tap hands the feeling to
 * onClick.
 */
class FeelingAdapter(
    private val items: List<FeelingTypePresentation>,
    private val onClick: (FeelingTypePresentation) -> Unit
) : RecyclerView.Adapter<FeelingAdapter.FeelingViewHolder>() {

    /**
     * Inflated without attaching to the parent; RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FeelingViewHolder(FeelingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The listener is replaced on every bind, so a recycled row reports the feeling it now shows,
     * not the one it showed before.
     */
    override fun onBindViewHolder(holder: FeelingViewHolder, position: Int) {
        val item = items[position]
        holder.binding.feelingItemImage.setImageResource(item.image)
        holder.binding.feelingItemText.setText(item.textResourceId)
        holder.binding.root.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size

    class FeelingViewHolder(val binding: FeelingItemBinding) : RecyclerView.ViewHolder(binding.root)
}
