/*
 * Wraps ActivityModule.menuManager() as a Dagger Factory so generated code can request a
 * MenuManager; each get() goes back to the module.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.menu.MenuManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_MenuManagerFactory implements Factory<MenuManager> {
  private final ActivityModule module;

  public ActivityModule_MenuManagerFactory(ActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MenuManager get() {  
    // Throws NullPointerException with this message if the module returns null; no instance is
    // cached here.
    return Preconditions.checkNotNull(
        module.menuManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MenuManager> create(ActivityModule module) {  
    return new ActivityModule_MenuManagerFactory(module);
  }

  /** Proxies {@link ActivityModule#menuManager()}. */
  public static MenuManager proxyMenuManager(ActivityModule instance) {  
    // Unlike get(), returns the module's result without a null check.
    return instance.menuManager();
  }
}
