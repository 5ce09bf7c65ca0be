/*
 * Finishes the linking flow by initializing sync infos in the background, passing the
 * activity-scoped view model's synchronizeOldTours flag, and then moving that view model to the
 * next page on the UI thread. The view binding exists only between onCreateView and onDestroyView.
 */
package com.fenverex.tour.ui.preference.linking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.fenverex.tour.data.service.SyncInfoService
import com.fenverex.tour.data.service.TourService
import com.fenverex.tour.databinding.FragmentTimrLinkFinishBinding
import com.fenverex.tour.extensions.android.runAsync
import com.fenverex.tour.extensions.android.runOnUiThread
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.slf4j.LoggerFactory

@AndroidEntryPoint
class LinkFinishFragment : Hilt_LinkFinishFragment() {

    private var _binding: FragmentTimrLinkFinishBinding? = null
    /**
     * Scoped to the activity, so this fragment shares one LinkViewModel instance with other
     * fragments of that activity.
     */
    private val viewModel by activityViewModels<LinkViewModel>()
    private val logger = LoggerFactory.getLogger(LinkFinishFragment::class.java)

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    @Inject
    lateinit var tourService: TourService

    @Inject
    lateinit var syncInfoService: SyncInfoService

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Resolved here on the main thread so the background block only uses this captured
        // reference.
        val vm = viewModel

        runAsync {
            logger.info("initializeSyncInfos")
            // Completes before proceedNextPage is called, so the page advances only after
            // initialization returns.
            syncInfoService.initializeSyncInfos(vm.synchronizeOldTours)

            // Page navigation is posted back to the main thread.
            runOnUiThread {
                vm.proceedNextPage()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentTimrLinkFinishBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view hierarchy; reading binding after this throws.
        _binding = null
    }
}
