package br.com.velrerix.presentation.base.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * A plain page in a web view: the intent's data URL, titled by the "EXTRA_TITLE" extra.
 */
class SimpleWebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        // Without the extra, the screen keeps its default title.
        intent.getStringExtra("EXTRA_TITLE")?.let { title = it }
        // Without data, nothing is loaded and the page stays blank.
        intent.dataString?.let { webView.loadUrl(it) }
    }
}
