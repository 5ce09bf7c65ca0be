package com.fenverex.timr.api.model;

/**
 * Read-only view of an account. Every member is a getter, so implementations decide where each
 * value comes from.
 */
public interface AccountInfoish {
   public Plan getPlan();
   public String getDeviceUUID();
   public Subscription getSubscription();
   public boolean getPlanExpired();
   public boolean getTourSyncAllowed();
   public boolean getProjectTimeAllowed();
   public boolean getWorkingTimeAllowed();
   public boolean getDriveLogAllowed();
   public long getFreeUntil();
   public int getActiveUsers();
   public String getIdentifier();
   public SetupWizardStatus getSetupWizardStatus();
   public boolean getAccountClosed();
   public User getCurrentUser();
   public boolean getAdmin();
   public boolean getOwner();
}
