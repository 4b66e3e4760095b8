package br.com.velrerix.presentation.base.components

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import br.com.velrerix.models.smallgroup.SmallGroupTag
import br.com.velrerix.vndvivendonovodeus.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * Shows small groups as tappable tags that wrap onto new lines. A tag is addressed by its
 * position (the order of [setSmallGroupTags] and [addTag]) for enabling and disabling, and by
 * value for removal; the empty listener hears every change between empty and filled.
 */
class TagGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ChipGroup(context, attrs) {

    fun interface OnEmptyTagListener {
        fun onEmpty(empty: Boolean)
    }

    fun interface OnTagClickListener {
        fun onTagClicked(tag: SmallGroupTag, position: Int)
    }

    private val tags = mutableListOf<SmallGroupTag>()
    private var onEmptyTagListener: OnEmptyTagListener? = null
    private var onTagClickListener: OnTagClickListener? = null

    fun setOnEmptyTagListener(listener: OnEmptyTagListener?) {
        onEmptyTagListener = listener
    }

    fun setOnTagClicked(listener: OnTagClickListener?) {
        onTagClickListener = listener
    }

    /** Replaces the shown tags; a null list shows none. */
    fun setSmallGroupTags(newTags: List<SmallGroupTag>?) {
        tags.clear()
        // A null list still renders, so the empty listener hears true.
        newTags?.let { tags.addAll(it) }
        render()
    }

    fun addTag(tag: SmallGroupTag) {
        tags.add(tag)
        render()
    }

    fun removeTag(tag: SmallGroupTag) {
        // Only the first equal tag is removed; when none is present nothing is re-rendered or
        // reported.
        if (tags.remove(tag)) render()
    }

    fun isEmpty(): Boolean = tags.isEmpty()

    /**
     * Positions are child indexes, valid until the next render; an out-of-range position does
     * nothing because getChildAt gives null.
     */
    fun enableTag(position: Int) {
        getChildAt(position)?.isEnabled = true
    }

    fun disableTag(position: Int) {
        getChildAt(position)?.isEnabled = false
    }

    /** Explains to the member that tapping a tag asks to join that group. */
    fun showShowcase(activity: Activity) {
        // The dialog is not shown over an activity that is finishing, since its window goes away
        // with the activity.
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.small_groups_showcase_title)
            .setMessage(R.string.small_groups_showcase_description)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun render() {
        // Every render rebuilds all chips, which drops any enabled state set by enableTag or
        // disableTag.
        removeAllViews()
        tags.forEachIndexed { position, tag ->
            val chip = Chip(context)
            chip.text = tag.name
            // The position is the tag's index in tags at this render, the same index enableTag and
            // disableTag use.
            chip.setOnClickListener { onTagClickListener?.onTagClicked(tag, position) }
            addView(chip)
        }
        // Called on every render, not only when emptiness changes, so a listener can hear the same
        // value repeatedly.
        onEmptyTagListener?.onEmpty(tags.isEmpty())
    }
}
