package com.fenverex.tour.testing;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.plugins.HierarchicalConfigurationStrategy.ConfigurationImpl;

/**
 * Robolectric, with the device's part it lacks done before the app's process starts (see {@link Device}),
 * and the manifest's content providers installed before Application.onCreate, as Android does. The app is
 * created once its logging is set up in the storage Robolectric gives it (see {@link Device#startProcess}).
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.bootstrappedClass(Device.class).getMethod("boot").invoke(null);
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        ConfigurationImpl configuration = (ConfigurationImpl) ((RobolectricFrameworkMethod) method).getConfiguration();
        LazyLoad lazy = configuration.get(LazyLoad.class);
        configuration.put(LazyLoad.class, LazyLoad.ON);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        configuration.put(LazyLoad.class, lazy);
        sandbox.bootstrappedClass(Device.class).getMethod("startProcess", boolean.class).invoke(null, lazy != LazyLoad.ON);
    }
}
