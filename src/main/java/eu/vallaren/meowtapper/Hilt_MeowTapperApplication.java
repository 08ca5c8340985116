/*
 * Base of the application class that builds the app-wide Hilt component and injects the
 * application into it. The manager holds a supplier, so the component is built only when
 * generatedComponent() is first called, with this application as its context module. onCreate
 * injects before it calls super.onCreate, so a subclass's fields are set once its own
 * super.onCreate() returns.
 */
package eu.vallaren.meowtapper;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base class of the @HiltAndroidApp application, as Hilt's processor and Gradle plugin would
 * make it: it builds the SingletonC component and injects the application.
 */
public abstract class Hilt_MeowTapperApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerMeowTapperApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MeowTapperApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // The flag is set before injecting, so repeat calls do nothing.
      injected = true;
      ((MeowTapperApplication_GeneratedInjector) generatedComponent()).injectMeowTapperApplication(UnsafeCasts.<MeowTapperApplication>unsafeCast(this));
    }
  }
}
