/*
 * Shows four about-app links and opens each one's URL, read from a string resource, in a Custom
 * Tab built by CustomTabHelper. onCreate lays the screen out edge to edge, gives the toolbar the
 * top inset and the window root the bottom one, then wires each text view to openUrl with its own
 * resource id. The toolbar's up arrow is routed to the back action.
 */
package com.fenverex.tour.ui.preference

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.fenverex.tour.R
import com.fenverex.tour.databinding.ActivityAboutBinding
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt
import com.fenverex.tour.util.CustomTabHelper

/**
 * Imprint, open source licences, privacy policy and terms of service, each opened in a Custom Tab.
 */
class AboutActivity : AppCompatActivity() {

    private var _binding: ActivityAboutBinding? = null
    /**
     * This is only valid after onCreate has inflated the layout.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK)
        super.onCreate(savedInstanceState)

        _binding = ActivityAboutBinding.inflate(layoutInflater)
        ViewKt.consumeTopInsets(binding.toolbarLayout.toolbar)
        ViewKt.consumeBottomInsets(window.decorView)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.textImprint.setOnClickListener { openUrl(R.string.imprint_url) }
        binding.textOpenSourceLicenses.setOnClickListener { openUrl(R.string.open_source_licenses_url) }
        binding.textPrivacyPolicy.setOnClickListener { openUrl(R.string.privacy_url) }
        binding.textTos.setOnClickListener { openUrl(R.string.terms_url) }
    }

    /**
     * Each click builds a fresh Custom Tab intent and launches it from this activity, with the
     * resource's text parsed unchanged into a Uri.
     */
    private fun openUrl(@StringRes urlResId: Int) {
        CustomTabHelper.getCustomTabIntent(this).launchUrl(this, Uri.parse(getString(urlResId)))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            // Returning true marks the item as handled, so the superclass never sees the up arrow.
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
