package com.fenverex.tour;

import i5.b_2;

import n5.a_2;

/**
 * Hilt component that outlives configuration changes within one activity.
 */
public abstract class AppApplication_HiltComponents$ActivityRetainedC implements
    b_2,
    a_2.a_3,
    n5.b_2.d_2,
    r5.a_2 {
}
