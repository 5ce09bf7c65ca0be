/*
 * Hosts a five-page onboarding pager with a toolbar, a tab indicator and back and next buttons,
 * and finishes with an OK result once sign-up succeeds. onCreate inflates the binding, attaches a
 * TimrOnboardingPagerAdapter to the ViewPager and registers the activity as page listener.
 * onPageSelected then relabels the back button and shows or hides next for each page. The back
 * button steps one page back, or closes the activity on the first page, and next steps forward.
 * startTimrSignupActivity opens SignupActivity with request code 1, and onActivityResult passes on
 * its OK result.
 */
package com.fenverex.tour.ui.preference.timronboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager.widget.ViewPager;

import com.fenverex.tour.R;
import com.fenverex.tour.databinding.ActivityTimrOnboardingBinding;
import com.fenverex.tour.extensions.android.AppCompatActivityKt;
import com.fenverex.tour.extensions.android.SystemBarIconStyle;
import com.fenverex.tour.extensions.android.ViewKt;
import com.fenverex.tour.ui.preference.signup.SignupActivity;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TimrOnboardingActivity extends Hilt_TimrOnboardingActivity implements ViewPager.OnPageChangeListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreate; getBinding throws if it is read before that.
     */
    private ActivityTimrOnboardingBinding _binding;
    private final Logger logger = LoggerFactory.getLogger(TimrOnboardingActivity.class);
    /**
     * Created in onCreate; reading it before that throws an uninitialized-property exception.
     */
    private TimrOnboardingPagerAdapter pagerAdapter;
    private final androidx.lifecycle.MutableLiveData subscriptionItems = new androidx.lifecycle.MutableLiveData();
    private final Lazy viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TimrOnboardingViewModel.class), new TimrOnboardingActivityStoreProducer(this), new TimrOnboardingActivityFactoryProducer(this), new TimrOnboardingActivityExtrasProducer(null, this));

    /**
     * Moves relative to the current page; for example, value -1 on page 3 selects page 2.
     */
    private final void changePage(int value) {
        ViewPager viewpagerOnboarding = getBinding().viewpagerOnboarding;
        viewpagerOnboarding.setCurrentItem(getBinding().viewpagerOnboarding.getCurrentItem() + value);
    }

    private final ActivityTimrOnboardingBinding getBinding() {
        ActivityTimrOnboardingBinding activityTimrOnboardingBinding = _binding;
        Intrinsics.checkNotNull(activityTimrOnboardingBinding);
        return activityTimrOnboardingBinding;
    }

    /**
     * Back button handler. On page 0 the button reads skip, so it closes the activity; on any
     * later page it goes back one page.
     */
    private static final void onCreate$lambda$0(TimrOnboardingActivity timrOnboardingActivity, View view) {
        if (timrOnboardingActivity.getBinding().viewpagerOnboarding.getCurrentItem() > 0) {
            timrOnboardingActivity.changePage(-1);
        } else {
            timrOnboardingActivity.finish();
        }
    }

    /**
     * Next button handler; next is invisible on the last page, so it cannot be clicked there.
     */
    private static final void onCreate$lambda$1(TimrOnboardingActivity timrOnboardingActivity, View view) {
        timrOnboardingActivity.changePage(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, which startTimrSignupActivity uses, is handled here; other codes go
        // to the superclass.
        if (requestCode != 1) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == -1) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK);
        super.onCreate(savedInstanceState);
        _binding = ActivityTimrOnboardingBinding.inflate(getLayoutInflater());
        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        ViewKt.consumeBottomInsets(decorView);
        Toolbar toolbar = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        ViewKt.consumeTopInsets(toolbar);
        setContentView(getBinding().getRoot());
        setSupportActionBar(getBinding().toolbar);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        this.pagerAdapter = new TimrOnboardingPagerAdapter(supportFragmentManager);
        ViewPager viewPager = getBinding().viewpagerOnboarding;
        TimrOnboardingPagerAdapter timrOnboardingPagerAdapter = this.pagerAdapter;
        if (timrOnboardingPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            timrOnboardingPagerAdapter = null;
        }
        viewPager.setAdapter(timrOnboardingPagerAdapter);
        getBinding().viewpagerOnboardingTab.setViewPager(getBinding().viewpagerOnboarding);
        // Called by hand for the starting page, because the listener added next reports only later
        // changes; without it the buttons keep their layout defaults on page 0.
        onPageSelected(getBinding().viewpagerOnboarding.getCurrentItem());
        getBinding().viewpagerOnboarding.addOnPageChangeListener(this);
        getBinding().buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TimrOnboardingActivity.onCreate$lambda$0(TimrOnboardingActivity.this, view);
            }
        });
        getBinding().buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TimrOnboardingActivity.onCreate$lambda$1(TimrOnboardingActivity.this, view);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like the system back key, not like buttonBack, which
            // steps back one page.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Logger logger = this.logger;
        TimrOnboardingPagerAdapter timrOnboardingPagerAdapter = this.pagerAdapter;
        if (timrOnboardingPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            timrOnboardingPagerAdapter = null;
        }
        // Logs each page change together with the adapter's count, e.g. "changed page to 2 (count:
        // 5)".
        logger.debug("changed page to " + position + " (count: " + timrOnboardingPagerAdapter.getCount() + ")");
        // Page 0: back reads skip and next is shown.
        if (position == 0) {
            getBinding().buttonBack.setText(R.string.timr_signup_onboarding_skip);
            getBinding().buttonNext.setVisibility(View.VISIBLE);
            return;
        }
        TimrOnboardingPagerAdapter timrOnboardingPagerAdapter2 = this.pagerAdapter;
        if (timrOnboardingPagerAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            timrOnboardingPagerAdapter2 = null;
        }
        // With 5 pages the last index is 4. On that page back reads previous and next is hidden
        // but keeps its space; pages 1 to 3 show both buttons.
        if (position == timrOnboardingPagerAdapter2.getCount() - 1) {
            getBinding().buttonBack.setText(R.string.timr_signup_onboarding_previous);
            getBinding().buttonNext.setVisibility(View.INVISIBLE);
        } else {
            getBinding().buttonBack.setText(R.string.timr_signup_onboarding_previous);
            getBinding().buttonNext.setVisibility(View.VISIBLE);
        }
    }

    public final void startTimrSignupActivity() {
        // Request code 1 routes the result back to onActivityResult.
        startActivityForResult(new Intent(this, SignupActivity.class), 1);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
