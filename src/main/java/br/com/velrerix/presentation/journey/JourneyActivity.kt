/*
 * Shows the journey trail by collecting the view model's UI state while the activity is at least
 * started. Each state is mapped onto which views show: a loading view, an error view with retry,
 * or the step list with a done-out-of-total line. Steps go into a private RecyclerView adapter
 * whose setter redraws the whole list. Retry goes to the view model, and its next states come back
 * through the same show path.
 */
package br.com.velrerix.presentation.journey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.presentation.journey.screens.home.JourneyTrailViewModel
import br.com.velrerix.vndvivendonovodeus.R
import journey.JourneyTrail
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.DonationState

/**
 * The member's journey trail, opened by the JOURNEY menu (its title is the menu's "EXTRA_TITLE"
 * extra, or the module's name without it): the steps in order, each done or not, with how many are
 * done; a spinner while loading; an error with a retry.
 */
class JourneyActivity : AppCompatActivity() {

    /**
     * Koin's viewModel keeps one instance for this activity, so it outlives a rotation and
     * collection resumes from it.
     */
    private val viewModel: JourneyTrailViewModel by viewModel()
    /**
     * Created with the activity and attached to the list in onCreate; show only swaps its steps.
     */
    private val adapter = StepAdapter()

    private val screenTitle: String
        get() = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.menu_screen_title_journey)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_journey)
        findViewById<TextView>(R.id.text_screen_title).text = screenTitle
        title = screenTitle
        findViewById<RecyclerView>(R.id.journey_steps).apply {
            layoutManager = LinearLayoutManager(this@JourneyActivity)
            adapter = this@JourneyActivity.adapter
        }
        // Retry only asks the view model; the screen changes when the new states arrive through
        // show.
        findViewById<View>(R.id.journey_retry).setOnClickListener { viewModel.retry() }
        lifecycleScope.launch {
            // Collection starts on each start and is cancelled on stop, so no view is touched
            // while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getUiState().collect(::show)
            }
        }
    }

    /**
     * Each state clears what it does not own. Loading shows only the spinner, Error only the error
     * panel, and Success with a list only the steps and progress line. Any other state, or a
     * Success whose data is not a List, hides all four.
     */
    private fun show(state: DonationState<*>) {
        val loading = state is DonationState.Loading
        val error = state is DonationState.Error
        // Only List is checked at runtime, not the element type; a list of something else would
        // fail later, when a step is read.
        @Suppress("UNCHECKED_CAST")
        val steps = (state as? DonationState.Success<*>)?.data as? List<JourneyTrail>
        findViewById<View>(R.id.journey_loading).visibility = if (loading) View.VISIBLE else View.GONE
        findViewById<View>(R.id.journey_error).visibility = if (error) View.VISIBLE else View.GONE
        findViewById<View>(R.id.journey_steps).visibility = if (steps != null) View.VISIBLE else View.GONE
        val progress = findViewById<TextView>(R.id.journey_progress_text)
        if (steps != null) {
            adapter.steps = steps
            // For 5 steps with 3 completed, the string gets 3 and 5; an empty list gives 0 and 0.
            progress.text = getString(R.string.journey_progress, steps.count { it.isCompleted }, steps.size)
            progress.visibility = View.VISIBLE
        } else {
            progress.visibility = View.GONE
        }
    }

    private class StepAdapter : RecyclerView.Adapter<StepAdapter.Holder>() {
        var steps: List<JourneyTrail> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.journey_step_item, parent, false))

        override fun getItemCount() = steps.size

        /**
         * Every field, checkbox included, is set on each bind, because a recycled holder still
         * shows the previous step.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val step = steps[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.journey_step_title).text = step.title
            view.findViewById<TextView>(R.id.journey_step_description).text = step.description
            view.findViewById<CheckBox>(R.id.journey_step_done).apply {
                isChecked = step.isCompleted
                // Screen readers announce the step's state through the content description.
                contentDescription = context.getString(
                    if (step.isCompleted) R.string.journey_step_done else R.string.journey_step_pending
                )
            }
        }

        /**
         * The holder keeps no view references; views are looked up on each bind.
         */
        class Holder(view: View) : RecyclerView.ViewHolder(view)
    }

    companion object {
        /** The toolbar title the menu hands over. */
        const val EXTRA_TITLE = "EXTRA_TITLE"
    }
}
