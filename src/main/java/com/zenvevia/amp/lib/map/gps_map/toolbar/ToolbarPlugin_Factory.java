package com.zenvevia.amp.lib.map.gps_map.toolbar;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a new ToolbarPlugin on every get() through its no-arg constructor, then injects its fields.
 */
public final class ToolbarPlugin_Factory implements Factory<ToolbarPlugin> {
  private final MembersInjector<ToolbarPlugin> toolbarPluginMembersInjector;

  public ToolbarPlugin_Factory(MembersInjector<ToolbarPlugin> toolbarPluginMembersInjector) {
    assert toolbarPluginMembersInjector != null;
    this.toolbarPluginMembersInjector = toolbarPluginMembersInjector;
  }

  @Override
  public ToolbarPlugin get() {
    return MembersInjectors.injectMembers(toolbarPluginMembersInjector, new ToolbarPlugin());
  }

  public static Factory<ToolbarPlugin> create(MembersInjector<ToolbarPlugin> toolbarPluginMembersInjector) {
    return new ToolbarPlugin_Factory(toolbarPluginMembersInjector);
  }
}
