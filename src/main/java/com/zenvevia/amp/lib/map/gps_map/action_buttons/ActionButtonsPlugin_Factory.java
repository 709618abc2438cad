/*
 * Builds ActionButtonsPlugin instances for Dagger. Each get() creates a new plugin with its
 * no-argument constructor and runs the stored members injector on it before returning, so injected
 * fields are set before the caller sees the object.
 */
package com.zenvevia.amp.lib.map.gps_map.action_buttons;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ActionButtonsPlugin_Factory implements Factory<ActionButtonsPlugin> {
  private final MembersInjector<ActionButtonsPlugin> actionButtonsPluginMembersInjector;

  public ActionButtonsPlugin_Factory(
      MembersInjector<ActionButtonsPlugin> actionButtonsPluginMembersInjector) {
    assert actionButtonsPluginMembersInjector != null;
    this.actionButtonsPluginMembersInjector = actionButtonsPluginMembersInjector;
  }

  @Override
  public ActionButtonsPlugin get() {
    // A new plugin is created on every call, so this factory never caches or shares instances.
    return MembersInjectors.injectMembers(
        actionButtonsPluginMembersInjector, new ActionButtonsPlugin());
  }

  public static Factory<ActionButtonsPlugin> create(
      MembersInjector<ActionButtonsPlugin> actionButtonsPluginMembersInjector) {
    return new ActionButtonsPlugin_Factory(actionButtonsPluginMembersInjector);
  }
}
