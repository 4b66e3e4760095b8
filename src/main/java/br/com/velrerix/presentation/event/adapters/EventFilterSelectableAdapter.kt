/*
 * Shows the selectable event filters as a single-choice list, backed by each item's LiveData
 * selection state. Tapping a plain filter clears every filter and then toggles the tapped one.
 * Tapping the date filter opens a date picker. Once a date is set, the picker stores it as
 * dd/MM/yyyy text in the item, clears the others and selects it. The context given here is used
 * both to build the picker dialog and to resolve its button colour.
 */
package br.com.velrerix.presentation.event.adapters

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventListFilterSelectableItemBinding
import br.com.velrerix.presentation.event.model.EventFilterItem as EventFilterModel
import br.com.velrerix.presentation.event.pages.filter.EventFilterType
import br.com.velrerix.vndvivendonovodeus.R
import java.util.Calendar

class EventFilterSelectableAdapter(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<EventFilterSelectableAdapter.SelectableViewHolder>() {

    private var items: List<EventFilterModel> = listOf()

    class SelectableViewHolder(
        val binding: EventListFilterSelectableItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            lifecycleOwner: LifecycleOwner,
            item: EventFilterModel,
            list: List<EventFilterModel>,
            onDateFilterClick: (EventFilterModel, List<EventFilterModel>, EventListFilterSelectableItemBinding) -> Unit,
        ) {
            binding.item = item
            binding.lifecycleOwner = lifecycleOwner

            binding.root.setOnClickListener {
                // A date filter opens the picker only when its LiveData holds false; otherwise the
                // tap deselects it.
                if (item.getType() == EventFilterType.DATE) {
                    if (item.getLiveData().value == false) {
                        onDateFilterClick.invoke(item, list, binding)
                    } else {
                        item.deselect()
                    }
                } else {
                    // Clearing every item before the toggle drops any other filter's selection.
                    // When the tapped item was already selected, the clearing is skipped and
                    // toggle turns it off.
                    if (item.getLiveData().value == false) {
                        list.forEach {
                            it.deselect()
                        }
                    }
                    item.toggle()
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup): SelectableViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = EventListFilterSelectableItemBinding.inflate(inflater, parent, false)

                return SelectableViewHolder(binding)
            }
        }
    }

    private fun onDateFilterClick(item: EventFilterModel, list: List<EventFilterModel>, binding: EventListFilterSelectableItemBinding) {
        val calendar = Calendar.getInstance()
        var year = calendar.get(Calendar.YEAR)
        var month = calendar.get(Calendar.MONTH)
        var day = calendar.get(Calendar.DAY_OF_MONTH)

        // Set to false by the Cancel button, so the set listener writes nothing for a cancelled
        // dialog.
        var isDataSet = true

        // The stored value has the form dd/MM/yyyy
        item.value?.let {
            // Example: 05/03/2024 gives day 5, month 2 and year 2024, since the picker counts
            // months from zero.
            day = it.substringBefore("/").toInt()
            month = it.substringBeforeLast("/").substringAfterLast("/").toInt() - 1
            year = it.substringAfterLast("/").toInt()
        }

        val datePickerDialog = DatePickerDialog(
            context,
            R.style.CalendarDialogTheme,
            DatePickerDialog.OnDateSetListener { _, setYear, setMonth, setDay ->
                val dayString = if (setDay >= 10) "$setDay" else "0$setDay"
                val monthString = if (setMonth + 1 >= 10) "${setMonth + 1}" else "0${setMonth + 1}"

                if (isDataSet) {
                    item.value = "$dayString/$monthString/$setYear"
                    list.forEach { it.deselect() }
                    item.select()

                    // Reassigning the binding variable makes the row show the newly stored date.
                    binding.item = item
                }
            }, year, month, day
        )
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.label_cancel)) { dialogInterface, _ ->
            isDataSet = false
            dialogInterface.cancel()
        }

        datePickerDialog.show()

        // The dialog buttons exist only after show(), so their colour and label are set here
        // rather than before.
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(resolveOnSurfaceColor())
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
            setTextColor(resolveOnSurfaceColor())
            setText(R.string.label_ok)
        }
    }

    fun setItems(data: List<EventFilterModel>) {
        items = data
        notifyDataSetChanged()
    }

    @ColorInt
    private fun resolveOnSurfaceColor(): Int = ContextCompat.getColor(context, R.color.on_surface)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
        return SelectableViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: SelectableViewHolder, position: Int) {
        // The whole list goes to each row so a tap can clear the other filters' selection.
        holder.bind(lifecycleOwner, items[position], items, ::onDateFilterClick)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
