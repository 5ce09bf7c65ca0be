/*
 * Runs a paged linking flow whose visible page is driven entirely by LinkViewModel. The pager
 * follows the view model's current page, and swiping is turned off. Back presses go to the view
 * model only once the flow has moved past the first page. Errors appear as a dialog whose
 * dismissal cancels the current page. A finish signal either opens the status screen with a
 * success flag or returns RESULT_CANCELED. The refresh status and current page are saved to the
 * instance state and passed back into viewModel.init when the activity is recreated.
 */
package com.fenverex.tour.ui.preference.linking

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.fenverex.timr.api.model.RefreshStatus
import com.fenverex.tour.databinding.ActivityTimrLinkBinding
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import com.fenverex.tour.ui.preference.TimrStatusActivity
import com.fenverex.tour.util.NetworkUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LinkActivity : Hilt_LinkActivity() {
    private var _binding: ActivityTimrLinkBinding? = null
    private val binding get() = checkNotNull(_binding)
    internal val viewModel: LinkViewModel by viewModels()
    private lateinit var pagerAdapter: LinkPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK)
        super.onCreate(savedInstanceState)
        _binding = ActivityTimrLinkBinding.inflate(layoutInflater)
        ViewKt.consumeInsets(window.decorView)
        setContentView(binding.root)

        pagerAdapter = LinkPagerAdapter(this)
        binding.viewPager2.adapter = pagerAdapter
        // With swiping disabled, the page changes only through setCurrentItem, so the shown page
        // always matches currentPage.
        binding.viewPager2.isUserInputEnabled = false

        // The callback starts disabled, so on the first page the dispatcher falls back to its
        // default back handling.
        val backCallback = onBackPressedDispatcher.addCallback(this, false) {
            viewModel.onBackPressed()
        }

        viewModel.currentPage.observe(this) { page ->
            page?.let {
                // The enum ordinal is used as the pager position, so the order of Page must match
                // the adapter's page order.
                binding.viewPager2.setCurrentItem(it.ordinal, false)
                // For example, ordinal 0 disables the callback and ordinal 2 enables it.
                backCallback.isEnabled = it.ordinal > 0
            }
        }
        viewModel.getError().observe(this) { error ->
            if (error != null) {
                val errorDialogBuilder =
                    NetworkUtils.getDialogBuilderForResponseCode(this@LinkActivity, error.code)
                if (error.errorBody != null) {
                    errorDialogBuilder.setMessage(error.errorBody)
                }
                errorDialogBuilder.setOnDismissListener {
                    // Closing the dialog in any way, not only through a button, cancels the
                    // current page.
                    viewModel.cancelCurrentPage()
                }
                errorDialogBuilder.show()
            }
        }
        viewModel.getFinish().observe(this) { finish ->
            if (finish != null) {
                // True means the link succeeded and false means it was cancelled; a null value is
                // ignored.
                if (finish) {
                    val intent = Intent(this@LinkActivity, TimrStatusActivity::class.java)
                    intent.putExtra("showConnectionSuccess", true)
                    startActivity(intent)
                    finish()
                } else {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        }

        val skipCarSelection = intent.getBooleanExtra("skipCarSelection", false)
        val carSelectionOnly = intent.getBooleanExtra("carSelectionOnly", false)

        // On recreation, the saved page is passed so init resumes there; a fresh start passes
        // null.
        if (savedInstanceState != null) {
            val refreshStatus =
                savedInstanceState.getSerializable("refreshStatus") as RefreshStatus?
            val currentPage =
                savedInstanceState.getSerializable("ignoreStateChange") as LinkViewModel.Page
            viewModel.init(
                refreshStatus,
                carSelectionOnly,
                skipCarSelection,
                currentPage
            )
        } else {
            val refreshStatus = intent.getSerializableExtra("refreshStatus") as RefreshStatus?
            viewModel.init(
                refreshStatus,
                carSelectionOnly,
                skipCarSelection,
                null
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("refreshStatus", viewModel.refreshStatus)
        // The page is stored under "ignoreStateChange". ContinueWithUser is the fallback when no
        // page is set yet, so the non-null cast in onCreate holds.
        outState.putSerializable(
            "ignoreStateChange",
            viewModel.currentPage.value ?: LinkViewModel.Page.ContinueWithUser
        )
    }

    companion object
}
