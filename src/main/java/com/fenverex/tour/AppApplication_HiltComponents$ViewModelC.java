package com.fenverex.tour;

import i5.e_2;

import m5.c_2;

import r5.a_2;

/**
 * Hilt component that lives as long as one ViewModel.
 */
public abstract class AppApplication_HiltComponents$ViewModelC implements
    e_2,
    c_2.c_3,
    a_2 {
}
