package com.fenverex.timr.api.model;

import java.io.Serializable;

/**
 * Serialized by constant name, as every Java enum is, so renaming a constant breaks reading older
 * data.
 */
public enum SetupWizardStatus implements Serializable {
    OPEN, POSTPONED, DONE, MOBILE_DONE
}
