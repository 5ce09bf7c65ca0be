/*
 * Runs a multi-step sign-up flow in which the view model's current page decides which fragment is
 * shown and how the two navigation buttons look. On each page change, the old fragment is swapped
 * for the new one inside a single container. This uses the pager adapter's startUpdate,
 * destroyItem, instantiateItem and finishUpdate calls, with the page's ordinal as the adapter
 * position. Next first asks the current fragment to validate and persist its input. Previous,
 * system back and dismissing an error dialog all step back one page. A finish signal closes the
 * activity, and registration data and adapter state survive re-creation through the instance
 * bundle.
 */
package com.fenverex.tour.ui.preference.signup

import androidx.lifecycle.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.fenverex.tour.R
import com.fenverex.tour.api.timr.hessian.model.RegistrationDataForTour
import com.fenverex.tour.databinding.ActivitySignupBinding
import com.fenverex.tour.extensions.NetworkResponse
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import com.fenverex.tour.ui.preference.ValidateAndPersist
import com.fenverex.tour.util.NetworkUtils

class SignupActivity : Hilt_SignupActivity() {

    private lateinit var binding: ActivitySignupBinding
    private val viewModel: SignUpViewModel by viewModels()

    private lateinit var pagerAdapter: SignupPagerAdapter
    private var currentFragment: Fragment? = null

    /**
     * Forward navigation is allowed when there is no fragment or the fragment doesn't implement
     * ValidateAndPersist; otherwise the result of its validateAndPersist(this) decides.
     */
    private fun canLeaveCurrentFragment(): Boolean {
        return (currentFragment as? ValidateAndPersist)?.validateAndPersist(this) ?: true
    }

    /**
     * Holds resource ids only; they are resolved to real colors with ContextCompat when a button
     * is styled.
     */
    private data class NavigationButton(
        @StringRes val text: Int,
        @ColorRes val textColor: Int,
        @ColorRes val backgroundColor: Int,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK)
        super.onCreate(savedInstanceState)

        binding = ActivitySignupBinding.inflate(layoutInflater)
        val rootView = window.decorView
        ViewKt.consumeInsets(rootView)
        setContentView(binding.root)

        // Position of the page currently shown in the fragment container
        var currentPage = 0

        pagerAdapter = SignupPagerAdapter(supportFragmentManager)

        /**
         * While the view model is on the Loading page, back presses are swallowed; on any other
         * page back steps one page back, like the previous button.
         */
        onBackPressedDispatcher.addCallback(this) {
            if (viewModel.currentPage.value != SignUpViewModel.Page.Loading) {
                viewModel.navigate(-1)
            }
        }

        /**
         * A null emission is ignored and the shown fragment stays. Otherwise the old fragment is
         * destroyed at the position stored in currentPage and the new one is created at
         * page.ordinal. For example, with currentPage 1 and a new page of ordinal 2, item 1 is
         * destroyed and item 2 is instantiated. The Page enum order must therefore match the
         * adapter's positions.
         */
        viewModel.currentPage.observe(this) { newPage ->
            newPage?.let { page ->
                pagerAdapter.startUpdate(binding.fragmentContainer)
                // On the first emission no fragment exists yet, so nothing is destroyed.
                currentFragment?.let {
                    pagerAdapter.destroyItem(binding.fragmentContainer, currentPage, it)
                }
                currentPage = page.ordinal
                // The cast assumes the adapter hands back a Fragment for every position.
                currentFragment = pagerAdapter.instantiateItem(binding.fragmentContainer, currentPage) as Fragment
                pagerAdapter.finishUpdate(binding.fragmentContainer)
            }
        }

        /**
         * Styles the previous button per page: Welcome labels it as going back to sign in, and
         * every later page labels it as plain back. Loading and null map to null, which hides the
         * button.
         */
        val previousButton = viewModel.currentPage.map { page ->
            when (page) {
                SignUpViewModel.Page.Welcome -> NavigationButton(
                    R.string.signup_back_to_sign_in,
                    R.color.black,
                    R.color.white,
                )
                SignUpViewModel.Page.EmailPassword -> NavigationButton(
                    R.string.signup_back,
                    R.color.black,
                    R.color.white,
                )
                SignUpViewModel.Page.Identifier -> NavigationButton(
                    R.string.signup_back,
                    R.color.black,
                    R.color.white,
                )
                SignUpViewModel.Page.Car -> NavigationButton(
                    R.string.signup_back,
                    R.color.black,
                    R.color.white,
                )
                SignUpViewModel.Page.Finish -> NavigationButton(
                    R.string.signup_back,
                    R.color.black,
                    R.color.white,
                )
                SignUpViewModel.Page.Loading, null -> null
            }
        }
        previousButton.observe(this) { button ->
            if (button == null) {
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the other
                // button does not shift.
                binding.buttonPrevious.visibility = View.INVISIBLE
            } else {
                binding.buttonPrevious.visibility = View.VISIBLE
                binding.buttonPrevious.setText(button.text)
                binding.buttonPrevious.setTextColor(ContextCompat.getColor(this, button.textColor))
                binding.buttonPrevious.setBackgroundColor(ContextCompat.getColor(this, button.backgroundColor))
            }
        }

        /**
         * Styles the next button the same way; only Finish differs, with the finish label and the
         * finish_button_text color.
         */
        val nextButton = viewModel.currentPage.map { page ->
            when (page) {
                SignUpViewModel.Page.Welcome -> NavigationButton(
                    R.string.signup_next,
                    R.color.black,
                    R.color.white,
                )
                SignUpViewModel.Page.EmailPassword -> NavigationButton(
                    R.string.signup_next,
                    R.color.black,
                    R.color.white,
                )
                SignUpViewModel.Page.Identifier -> NavigationButton(
                    R.string.signup_next,
                    R.color.black,
                    R.color.white,
                )
                SignUpViewModel.Page.Car -> NavigationButton(
                    R.string.signup_next,
                    R.color.black,
                    R.color.white,
                )
                SignUpViewModel.Page.Finish -> NavigationButton(
                    R.string.signup_finish,
                    R.color.finish_button_text,
                    R.color.white,
                )
                SignUpViewModel.Page.Loading, null -> null
            }
        }
        nextButton.observe(this) { button ->
            if (button == null) {
                binding.buttonNext.visibility = View.INVISIBLE
            } else {
                binding.buttonNext.visibility = View.VISIBLE
                binding.buttonNext.setText(button.text)
                binding.buttonNext.setTextColor(ContextCompat.getColor(this, button.textColor))
                binding.buttonNext.setBackgroundColor(ContextCompat.getColor(this, button.backgroundColor))
            }
        }

        /**
         * Any non-null value is cast to NetworkResponse.Error. The dialog starts from a builder
         * chosen by the response code, and a non-null error body replaces its message. Dismissing
         * the dialog moves back one page.
         */
        viewModel.errorMessage.observe(this) { errorMessage ->
            if (errorMessage != null) {
                val errorResponse = errorMessage as NetworkResponse.Error
                val builder = NetworkUtils.getDialogBuilderForResponseCode(this, errorResponse.code)
                errorResponse.errorBody?.let { errorBody ->
                    builder.setMessage(errorBody)
                }
                builder.setOnDismissListener { viewModel.navigate(-1) }
                builder.show()
            }
        }

        /**
         * Null is ignored. True opens AccountVerificationActivity and reports RESULT_OK before
         * closing. False closes the activity without setting a result.
         */
        viewModel.finish.observe(this) { finish ->
            if (finish != null) {
                if (finish) {
                    startActivity(Intent(this, AccountVerificationActivity::class.java))
                    setResult(Activity.RESULT_OK)
                }
                finish()
            }
        }

        binding.buttonPrevious.setOnClickListener { viewModel.navigate(-1) }
        /**
         * Next advances only if canLeaveCurrentFragment agrees; otherwise the user stays on the
         * current page.
         */
        binding.buttonNext.setOnClickListener {
            val allowNext = canLeaveCurrentFragment()
            if (allowNext) {
                viewModel.navigate(+1)
            }
        }

        /**
         * Runs only on re-creation, after every observer has been registered. It replaces the view
         * model's registration data and restores the adapter from the same keys that
         * onSaveInstanceState writes.
         */
        if (savedInstanceState != null) {
            viewModel.registrationData = savedInstanceState.getSerializable("registrationData") as RegistrationDataForTour
            pagerAdapter.restoreState(savedInstanceState.getParcelable("pagerAdapter"), SignupActivity::class.java.classLoader)
        }
    }

    /**
     * Writes the registration data and adapter state under the keys that onCreate reads back when
     * the activity is re-created.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        
        outState.putSerializable("registrationData", viewModel.registrationData)
        outState.putParcelable("pagerAdapter", pagerAdapter.saveState())
    }
}
