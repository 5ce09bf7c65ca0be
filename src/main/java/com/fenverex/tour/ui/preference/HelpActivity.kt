package com.fenverex.tour.ui.preference

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.fenverex.tour.R
import com.fenverex.tour.databinding.ActivityHelpBinding
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt

/**
 * Shows a help page in a WebView: the URL passed to getIntent, or the help start page when the
 * activity is opened without one (as the settings hub does).
 */
class HelpActivity : AppCompatActivity() {

    private var _binding: ActivityHelpBinding? = null
    /**
     * This is only valid after onCreate has inflated the layout.
     */
    private val binding get() = _binding!!

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK)
        super.onCreate(savedInstanceState)

        _binding = ActivityHelpBinding.inflate(layoutInflater)
        ViewKt.consumeTopInsets(binding.toolbarLayout.toolbar)
        ViewKt.consumeBottomInsets(window.decorView)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.helpWebView.settings.javaScriptEnabled = true
        // Links stay inside the WebView; the progress bar shows while a page loads.
        binding.helpWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.helpProgressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.helpProgressBar.visibility = View.GONE
            }
        }
        binding.helpWebView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: getString(R.string.help_url))

        // Back steps through the pages opened here before it leaves.
        onBackPressedDispatcher.addCallback(this) {
            if (binding.helpWebView.canGoBack()) {
                binding.helpWebView.goBack()
            } else {
                finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up leaves the help at once, whatever page is shown.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_URL = "url"

        fun getIntent(context: Context, url: String): Intent =
            Intent(context, HelpActivity::class.java).putExtra(EXTRA_URL, url)
    }
}
