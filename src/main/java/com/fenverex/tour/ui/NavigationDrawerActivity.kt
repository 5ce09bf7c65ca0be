/*
 * Hosts the main screen: a drawer layout whose navigation menu leads to statistics, settings or
 * tour creation, with a timeline fragment in the content container. onCreate inflates the binding,
 * registers the activity as the drawer and menu listener, and, when an account is connected,
 * refreshes purchases in a coroutine tied to the activity's lifecycle. The header's tour count and
 * mileage are reloaded from the car and tour services only when a closed drawer starts to slide,
 * tracked by the drawerClosed flag that onDrawerClosed resets. Menu items that launch another
 * activity close the drawer and return false, so Home stays checked.
 */
package com.fenverex.tour.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.navigation.NavigationView
import com.fenverex.tour.R
import com.fenverex.tour.billing.PurchaseTokenService
import com.fenverex.tour.data.AccountService
import com.fenverex.tour.data.PermissionStatus
import com.fenverex.tour.data.PreferenceManager
import com.fenverex.tour.data.service.CarService
import com.fenverex.tour.data.service.TourService
import com.fenverex.tour.databinding.ActivityNavigationDrawerBinding
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import com.fenverex.tour.ui.details.TourAddActivity
import com.fenverex.tour.ui.preference.MainPreferenceActivity
import com.fenverex.tour.ui.statistics.StatisticsActivity
import com.fenverex.tour.ui.timeline.TimelineFragment
import com.fenverex.tour.util.TimrHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.mediavrog.irr.b_2

@AndroidEntryPoint
class NavigationDrawerActivity : Hilt_NavigationDrawerActivity(), NavigationView.OnNavigationItemSelectedListener,
    DrawerLayout.DrawerListener {

    companion object {
        /**
         * Key read from this activity's launch intent and forwarded unchanged to
         * StatisticsActivity.
         */
        private const val STATISTIC_MODE = "statisticMode"
    }

    private var _binding: ActivityNavigationDrawerBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var carService: CarService

    @Inject
    lateinit var accountService: AccountService

    @Inject
    lateinit var tourService: TourService

    @Inject
    lateinit var purchaseTokenService: PurchaseTokenService

    /**
     * Starts true so the first slide after creation refreshes the header.
     */
    private var drawerClosed = true

    /**
     * Assigned from the header view in onCreate, so updateHeader must not run before that.
     */
    private lateinit var drawerHeaderNumberTours: TextView
    private lateinit var drawerHeaderMileage: TextView

    /**
     * The tour count is passed twice to getQuantityString, once to choose the plural form and once
     * as the format argument, so a count of 1 picks the singular text. Mileage comes from the
     * current tour's arrival mileage, or from the car itself when the car has no current tour.
     */
    private fun updateHeader() {

        val car = carService.getSelectedCar()
        val tourCount = tourService.getTourCount(car).toInt()
        val currentTour = tourService.getCurrentTour(car)

        drawerHeaderNumberTours.text =
            resources.getQuantityString(R.plurals.count_tours, tourCount, tourCount)
        // This local shadows the field, which is why the next line reaches the field through this.
        val drawerHeaderMileage = currentTour?.getFormattedArrivalMileage() ?: car.formattedMileage
        this.drawerHeaderMileage.text = drawerHeaderMileage
    }

    override fun onBackPressed() {
        // Back closes an open drawer first, and only a closed drawer lets the default back
        // handling run.
        if (binding.drawerLayout.isDrawerOpen(binding.navigationView)) {
            binding.drawerLayout.closeDrawer(binding.navigationView)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK)
        super.onCreate(savedInstanceState)

        _binding = ActivityNavigationDrawerBinding.inflate(layoutInflater).apply {
            ViewKt.consumeInsets(navigationView)
        }

        setContentView(binding.root)

        PreferenceManager.getOrSetFirstAppStartDate(this)

        b_2.a(this);

        // Update In-app purchases in background
        if(accountService.connected) {
            // The coroutine ends with the activity's lifecycle, and a null result from
            // updatePurchases leaves the account status unchanged.
            lifecycleScope.launch {
                purchaseTokenService.updatePurchases()?.let {
                    accountService.updateAccountStatus(it)
                }
            }
        }

        binding.drawerLayout.addDrawerListener(this)
        binding.navigationView.setNavigationItemSelectedListener(this)
        binding.navigationView.setCheckedItem(R.id.nav_home)

        val header: View = binding.navigationView.getHeaderView(0)
        drawerHeaderNumberTours = header.findViewById(R.id.txtTours)
        drawerHeaderMileage = header.findViewById(R.id.txtMileage)

        // Only on a fresh start, because after recreation the fragment manager restores the
        // timeline itself and a second replace is not needed.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, TimelineFragment()).commit()
            // A missing "navDrawer" extra counts as false, so the drawer stays closed.
            if (intent.getBooleanExtra("navDrawer", false)) {
                binding.drawerLayout.openDrawer(binding.navigationView)
            }
        }
    }

    override fun onDrawerOpened(drawerView: View) {
        // unused
    }

    override fun onDrawerClosed(drawerView: View) {
        drawerClosed = true
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // An offset above zero means opening has begun, and the flag limits updateHeader to once
        // per opening instead of every slide frame.
        if (drawerClosed && slideOffset > 0f) {
            updateHeader()
            drawerClosed = false
        }
    }

    override fun onDrawerStateChanged(newState: Int) {
        // unused
    }

    /**
     * Returning true marks the item as selected, which only Home does. Returning false leaves the
     * previous item checked.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.nav_home -> binding.drawerLayout.closeDrawers()

            R.id.nav_statistics -> {

                startActivity(
                    Intent(this, StatisticsActivity::class.java)
                        .putExtra(STATISTIC_MODE, intent.getStringExtra(STATISTIC_MODE))
                )

                binding.drawerLayout.closeDrawers()

                return false
            }

            R.id.nav_settings -> {

                startActivity(Intent(this, MainPreferenceActivity::class.java))

                binding.drawerLayout.closeDrawers()

                return false
            }

            R.id.tour_add -> {
                // A Denied status shows a dialog whose action opens the activity class named by
                // its account status. Any other status opens TourAddActivity directly.
                val permissionStatus = accountService.permissionStatus

                if (permissionStatus is PermissionStatus.Denied) {
                    TimrHelper.INSTANCE.showPermissionDeniedDialog(
                        this,
                        false,
                        permissionStatus
                    ) {
                        startActivity(Intent(this, permissionStatus.accountStatus.activityClass))
                    }
                } else {
                    startActivity(Intent(this, TourAddActivity::class.java))
                }

                binding.drawerLayout.closeDrawers()
                return false
            }
            else -> {
                // Unknown ids are not selected and leave the drawer as it is.
                return false
            }
        }
        return true
    }
}
