/*
 * Builds the onboarding page sequence, whose length and order depend on which of the location and
 * notification permissions are already granted. The init block assigns one index per page. Pages
 * for permissions that are already granted get distinct negative indexes, so no pager position
 * from 0 until count selects them. getItem creates a fresh fragment for a position and the
 * button-text helpers label the same positions. instantiateItem and destroyItem keep
 * registeredFragments matched to the pages currently attached.
 */
package com.fenverex.tour.ui.onboarding

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.fenverex.tour.R

class OnboardingPagerAdapter(
    private val context: Context,
    fm: FragmentManager,
    locationGranted: Boolean,
    notificationsGranted: Boolean
) : FragmentStatePagerAdapter(fm) {

    private val count: Int
    private val INDEX_WELCOME: Int
    private val INDEX_LOCATION_PERMISSION: Int
    private val INDEX_NOTIFICATION_PERMISSION: Int
    private val INDEX_MILEAGE: Int
    private val INDEX_TIMRLOGIN: Int

    /**
     * Keyed by pager position; filled in instantiateItem and cleared in destroyItem.
     */
    private val registeredFragments = SparseArray<Fragment>()

    init {
        // Example: location granted but notifications not gives welcome 0, mileage 1, notification
        // 2, login 3 and count 4, while location's -1 never equals a pager position.
        if (locationGranted && notificationsGranted) {
            INDEX_WELCOME = 0
            INDEX_MILEAGE = 1
            INDEX_TIMRLOGIN = 2
            INDEX_LOCATION_PERMISSION = -1
            // Uses -2 rather than -1 so the two skipped pages keep distinct indexes in the when
            // branches below.
            INDEX_NOTIFICATION_PERMISSION = -2
            count = 3
        } else if (locationGranted && !notificationsGranted) {
            INDEX_WELCOME = 0
            INDEX_MILEAGE = 1
            INDEX_NOTIFICATION_PERMISSION = 2
            INDEX_TIMRLOGIN = 3
            INDEX_LOCATION_PERMISSION = -1
            count = 4
        } else if (!locationGranted && notificationsGranted) {
            INDEX_WELCOME = 0
            INDEX_MILEAGE = 1
            INDEX_LOCATION_PERMISSION = 2
            INDEX_TIMRLOGIN = 3
            INDEX_NOTIFICATION_PERMISSION = -1
            count = 4
        } else {
            INDEX_WELCOME = 0
            INDEX_MILEAGE = 1
            INDEX_NOTIFICATION_PERMISSION = 2
            INDEX_LOCATION_PERMISSION = 3
            INDEX_TIMRLOGIN = 4
            count = 5
        }

    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getCount() = count

    /**
     * Each call builds a new fragment, and the state adapter restores any saved state onto it when
     * a page is recreated.
     */
    override fun getItem(position: Int) = when (position) {
        INDEX_TIMRLOGIN -> OnboardingTimrLoginFragment()
        INDEX_WELCOME -> OnboardingWelcomeFragment()
        INDEX_MILEAGE -> OnboardingMileageFragment()
        INDEX_LOCATION_PERMISSION -> OnboardingLocationFragment()
        INDEX_NOTIFICATION_PERMISSION -> OnboardingNotificationFragment()
        else -> throw IllegalArgumentException(position.toString())
    }

    /**
     * Null on the login page, which is always last, and on any unknown position, so no next label
     * is given there.
     */
    fun getNextButtonText(position: Int): CharSequence? = when (position) {
        INDEX_WELCOME, INDEX_MILEAGE, INDEX_LOCATION_PERMISSION, INDEX_NOTIFICATION_PERMISSION -> context.getString(
            R.string.action_next
        )
        else -> null
    }

    /**
     * Null only for the welcome page at position 0 and for unknown positions.
     */
    fun getPreviousButtonText(position: Int): CharSequence? = when (position) {
        INDEX_LOCATION_PERMISSION, INDEX_NOTIFICATION_PERMISSION, INDEX_MILEAGE, INDEX_TIMRLOGIN -> context.getString(
            R.string.action_back
        )
        else -> null
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    fun isUserJourneyPosition(position: Int) = position == INDEX_TIMRLOGIN

    /**
     * Always false for real positions when location was already granted, since its index is then
     * -1.
     */
    fun isUserLocationPosition(position: Int) = position == INDEX_LOCATION_PERMISSION

}
