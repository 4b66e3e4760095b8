package br.com.velrerix.presentation.preach.pages.preach_detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.presentation.preach.pages.preach_detail.preach_audio.PreachDetailAudioFragment
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The screen a preach card opens: the preach [EXTRA_PREACH_ID] (PreachDetailViewModel) with its
 * audio part (PreachDetailAudioFragment) once the preach is loaded, if it has an audio; it hands
 * how far the member got back to the screen that opened it ([EXTRA_PERCENT]).
 */
class PreachDetailActivity : AppCompatActivity() {

    val viewModel: PreachDetailViewModel by viewModel { parametersOf(intent.getIntExtra(EXTRA_PREACH_ID, 0)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An audio part restored before the preach is loaded (the process was killed) is dropped:
        // the observer below adds it again once the preach is loaded.
        if (viewModel.preach.value !is Resource.Success) {
            supportFragmentManager.findFragmentById(R.id.preach_detail_audio_container)?.let {
                supportFragmentManager.beginTransaction().remove(it).commitNow()
            }
        }
        setContentView(R.layout.preach_detail_plain_activity)
        title = getString(R.string.preach_detail_title)
        findViewById<TextView>(R.id.text_screen_title).text =
            getString(R.string.preach_detail_title) + " " + intent.getIntExtra(EXTRA_PREACH_ID, 0)
        viewModel.preach.observe(this) { resource ->
            val preach = (resource as? Resource.Success)?.data ?: return@observe
            findViewById<TextView>(R.id.text_screen_title).text = preach.title
            if (!preach.urlAudio.isNullOrBlank() && supportFragmentManager.findFragmentById(R.id.preach_detail_audio_container) == null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.preach_detail_audio_container, PreachDetailAudioFragment())
                    .commitNow()
            }
        }
    }

    override fun finish() {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PERCENT, viewModel.percent))
        super.finish()
    }

    companion object {
        const val EXTRA_PREACH_ID = "EXTRA_PREACH_ID"
        /** How far (percent) the member got, as the series detail reads it. */
        const val EXTRA_PERCENT = "br.com.velrerix.presentation.preach.pages.preach_detail.preach_percent"

        /** Opens the preach [preachId]'s detail for a result under [requestCode]. */
        @JvmStatic
        fun openPreachDetail(activity: Activity, preachId: Int, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, PreachDetailActivity::class.java).putExtra(EXTRA_PREACH_ID, preachId),
                requestCode
            )
        }
    }
}
