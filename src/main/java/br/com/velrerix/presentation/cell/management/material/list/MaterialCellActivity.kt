package br.com.velrerix.presentation.cell.management.material.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MaterialCellActivityBinding
import app.databinding.MaterialCellItemBinding
import br.com.velrerix.vndvivendonovodeus.R
import br.com.velrerix.presentation.cell.management.material.detail.MaterialCellDetailActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.DonationState

/**
 * The cell's study materials (MaterialCellViewModel): the Current, Next and Previous buttons over
 * the list, which opens on Next, loads the following page at its end and opens a material's
 * detail at a tap.
 */
class MaterialCellActivity : AppCompatActivity() {

    private val viewModel: MaterialCellViewModel by viewModel()
    private lateinit var binding: MaterialCellActivityBinding
    private val adapter = MaterialAdapter { MaterialCellDetailActivity.start(this, it, viewModel.cellName) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.material_cell_activity)
        binding.materialCellList.layoutManager = LinearLayoutManager(this)
        binding.materialCellList.adapter = adapter
        binding.materialCellList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1) && viewModel.hasMorePages() && !viewModel.isLoading()) viewModel.loadNextPage()
            }
        })
        viewModel.titleState.observe(this) { viewModel.setupMaterialCategories() }
        viewModel.categoriesState.observe(this) { items ->
            binding.materialCellCategories.removeAllViews()
            items.forEach { item ->
                binding.materialCellCategories.addView(Button(this).apply {
                    text = item.label(context)
                    setOnClickListener { viewModel.selectCategory(item.id) }
                })
            }
        }
        viewModel.materialsState.observe(this) { event ->
            event.getContentIfNotHandled()?.let { state ->
                when (state) {
                    is DonationState.Loading -> message(getString(R.string.material_cell_msg_loading))
                    is DonationState.Success -> {
                        adapter.items = state.data.toMutableList()
                        message(if (state.data.isEmpty()) getString(R.string.material_cell_msg_empty) else null)
                    }
                    is DonationState.Error -> message(state.message)
                    else -> Unit
                }
            }
        }
        viewModel.pagingState.observe(this) { event ->
            when (val state = event.getContentIfNotHandled()) {
                is DonationState.Success -> adapter.items = (adapter.items + state.data).toMutableList()
                is DonationState.Error -> message(state.message)
                else -> Unit
            }
        }
        val cellName = intent.getStringExtra(EXTRA_CELL_NAME).orEmpty()
        title = cellName
        viewModel.setCell(intent.getLongExtra(EXTRA_CELL_ID, 0L), cellName, intent.getStringExtra(EXTRA_CELL_CODE))
    }

    private fun message(text: String?) {
        binding.materialCellMessage.text = text
        binding.materialCellMessage.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    private class MaterialAdapter(private val onClick: (MaterialCellUI) -> Unit) : RecyclerView.Adapter<MaterialAdapter.Holder>() {
        var items: MutableList<MaterialCellUI> = mutableListOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class Holder(val binding: MaterialCellItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.material_cell_item, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.materialCellItemTitle.text = item.title
            holder.binding.materialCellItemSubtitle.text = item.subtitle
            holder.binding.materialCellItemDescription.text = item.description
            holder.binding.root.setOnClickListener { onClick(item) }
        }
    }

    companion object {
        const val EXTRA_CELL_ID = "EXTRA_CELL_ID"
        const val EXTRA_CELL_NAME = "EXTRA_CELL_NAME"
        const val EXTRA_CELL_CODE = "EXTRA_CELL_CODE"

        fun start(context: Context, cellId: Long, cellName: String, cellCode: String?) {
            context.startActivity(
                Intent(context, MaterialCellActivity::class.java)
                    .putExtra(EXTRA_CELL_ID, cellId).putExtra(EXTRA_CELL_NAME, cellName).putExtra(EXTRA_CELL_CODE, cellCode)
            )
        }
    }
}
