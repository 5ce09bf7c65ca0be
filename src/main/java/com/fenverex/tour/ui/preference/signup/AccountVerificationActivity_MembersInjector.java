/*
 * Assigns the given BillingService straight to the activity's billingService field, so that field
 * must stay reachable from this package.
 */
package com.fenverex.tour.ui.preference.signup;

import com.fenverex.tour.billing.BillingService;

public abstract class AccountVerificationActivity_MembersInjector {
  public static void injectBillingService(AccountVerificationActivity instance,
      BillingService billingService) {
    instance.billingService = billingService;
  }
}
