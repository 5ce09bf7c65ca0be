/*
 * Defines the view-model component, which exposes the entry point HiltViewModelFactory uses to
 * obtain view-model factories; it declares nothing itself.
 */
package com.fenverex.tour;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import dagger.hilt.internal.GeneratedComponent;

public abstract class AppApplication_HiltComponents$ViewModelC implements
    ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
}
