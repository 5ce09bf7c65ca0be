/*
 * Static setters, each assigning one service to the matching field of a TimrStatusActivity: the
 * billing, account and tour services. No setter checks its argument, so null is stored as given.
 * The setters are independent, so the order in which they are called does not matter.
 */
package com.fenverex.tour.ui.preference;

import com.fenverex.tour.billing.BillingService;
import com.fenverex.tour.data.AccountService;
import com.fenverex.tour.data.service.TourService;

public abstract class TimrStatusActivity_MembersInjector {
  public static void injectBillingService(TimrStatusActivity instance, BillingService billingService) {
    instance.billingService = billingService;
  }

  public static void injectAccountService(TimrStatusActivity instance, AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectTourService(TimrStatusActivity instance, TourService tourService) {
    instance.tourService = tourService;
  }
}
