/*
 * Shows statistics for the selected car as a list driven by three tabs. onCreate builds a
 * StatisticsListAdapter from the selected car and that car's first tour date, and attaches it to
 * the RecyclerView. It registers this activity as the tab listener before choosing a starting tab,
 * so that choice reaches onTabSelected, which passes the tab index to updateStatistic. Clicking a
 * list item moves one tab to the right and scrolls to the position the adapter reports. An
 * optional "statisticMode" intent extra picks the starting tab.
 */
package com.fenverex.tour.ui.statistics

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.fenverex.tour.data.service.CarService
import com.fenverex.tour.data.service.TourService
import com.fenverex.tour.databinding.ActivityStatisticsBinding
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class StatisticsActivity : Hilt_StatisticsActivity(), StatisticItemClickListener, TabLayout.OnTabSelectedListener {

    private var _binding: ActivityStatisticsBinding? = null

    @Inject
    lateinit var carService: CarService

    @Inject
    lateinit var tourService: TourService

    private lateinit var statisticsListAdapter: StatisticsListAdapter
    /**
     * Throws if read while _binding is still null, so it can only be used after onCreate has
     * inflated the layout.
     */
    private val binding: ActivityStatisticsBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK)
        super.onCreate(savedInstanceState)

        _binding = ActivityStatisticsBinding.inflate(layoutInflater)
        ViewKt.consumeInsets(window.decorView)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarStatistics)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        val selectedCar = carService.selectedCar
        statisticsListAdapter = StatisticsListAdapter(this, selectedCar,
            tourService.getFirstTourDate(selectedCar), this)
        binding.recyclerviewStatistics.itemAnimator = DefaultItemAnimator()
        binding.recyclerviewStatistics.layoutManager = LinearLayoutManager(this)
        binding.recyclerviewStatistics.adapter = statisticsListAdapter
        // Must come before the tab selection below, or the first select() would not reach
        // onTabSelected and the adapter would get no initial updateStatistic call.
        binding.tablayoutStatistics.addOnTabSelectedListener(this)

        // Without the extra, tab 1 is chosen, the same tab as "month".
        val statisticMode = intent.extras?.getString("statisticMode")
        if (statisticMode == null) {
            binding.tablayoutStatistics.getTabAt(1)?.select()
        } else {
            selectTabFromWidget(statisticMode)
        }
    }

    /**
     * "month" selects tab 1 and "week" selects tab 2; any other string leaves the current tab as
     * it is.
     */
    private fun selectTabFromWidget(statisticMode: String?) {
        when (statisticMode) {
            "month" -> binding.tablayoutStatistics.getTabAt(1)?.select()
            "week" -> binding.tablayoutStatistics.getTabAt(2)?.select()
        }
    }

    /**
     * Up closes the screen; other items return false so they are not consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> false
        }

    /**
     * Only advances while the current tab is not the last. With three tabs, a click on tab 0 or 1
     * moves right, and a click on tab 2 does nothing. select() runs onTabSelected before the
     * scroll line, so getScrollPosition is read after the adapter has switched statistic.
     */
    override fun onStatisticItemClicked(position: Int) {
        if (binding.tablayoutStatistics.selectedTabPosition < binding.tablayoutStatistics.tabCount - 1) {
            binding.tablayoutStatistics.getTabAt(binding.tablayoutStatistics.selectedTabPosition + 1)?.select()
            (binding.recyclerviewStatistics.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(statisticsListAdapter.getScrollPosition(), 0)
        }
    }

    /**
     * Tab positions 0 to 2 map one to one onto the statistic index; any other position changes
     * nothing.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        when (tab.position) {
            0 -> statisticsListAdapter.updateStatistic(0)
            1 -> statisticsListAdapter.updateStatistic(1)
            2 -> statisticsListAdapter.updateStatistic(2)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    companion object
}
