package br.com.velrerix.presentation.preach.pages.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import br.com.velrerix.domain.model.search.SearchQuery
import br.com.velrerix.domain.model.search.SearchType
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.presentation.preach.fragments.preach_series_list.PreachSeriesListFragment
import br.com.velrerix.presentation.preach.fragments.preach_series_list.PreachSeriesListParams
import br.com.velrerix.presentation.preach.fragments.preach_series_list.PreachSeriesListType
import br.com.velrerix.presentation.search.SearchFragment
import br.com.velrerix.presentation.search.SearchRequest
import br.com.velrerix.presentation.search.SearchResultListener
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The preaching search: the series matching the text typed, shown by a SEARCH series list. The
 * button is enabled by text or a kept filter; a search is kept in the history when run, or after
 * the text rests unchanged. The recent preach searches show above the result; a tap runs one again.
 */
class PreachSearchActivity : BaseActivity(), SearchResultListener {

    private val viewModel: PreachSeriesSearchViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.preach_search_activity)
        val query = findViewById<EditText>(R.id.preach_search_query)
        val button = findViewById<Button>(R.id.preach_search_button)
        // Replaced on every creation, recreation included, so only one history fragment is ever
        // attached.
        supportFragmentManager.beginTransaction()
            .replace(R.id.preach_search_history, SearchFragment(SearchRequest(SearchType.PREACHES, this)))
            .commit()
        // Added once under the RESULT tag. commitNow makes it findable at once, before any click
        // or picked search looks it up.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.preach_search_result, PreachSeriesListFragment.newInstance(PreachSeriesListParams(PreachSeriesListType.SEARCH)), RESULT)
                .commitNow()
        }
        // The kept filters can enable the button even while the field is empty.
        viewModel.loadFilterList()
        viewModel.searchEnabled.observe(this) { button.isEnabled = it }
        query.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateSearchEnabled(s.toString())
                // Every edit restarts the wait; a search is stored only once the text stays
                // unchanged.
                viewModel.saveSearchAfterDelayTime(s.toString())
            }
        })
        button.setOnClickListener {
            val text = query.text.toString()
            // Stored in the history before the search runs.
            viewModel.saveSearch(text)
            (supportFragmentManager.findFragmentByTag(RESULT) as PreachSeriesListFragment).search(text)
        }
    }

    /** A recent search picked: its text goes back to the field and runs again. */
    override fun onResult(searchQuery: SearchQuery) {
        findViewById<EditText>(R.id.preach_search_query).setText(searchQuery.text)
        // Reuses the button's click so a picked search is stored and run exactly as a tap would.
        findViewById<Button>(R.id.preach_search_button).performClick()
    }

    private companion object {
        const val RESULT = "PREACH_SEARCH_RESULT"
    }
}
