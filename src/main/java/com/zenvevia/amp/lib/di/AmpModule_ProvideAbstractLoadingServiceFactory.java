/*
 * Delivers the AbstractLoadingService binding, with each get() asking the stored AmpModule's
 * provideAbstractLoadingService(), which builds the object through getLoadingService().
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.sync.AbstractLoadingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideAbstractLoadingServiceFactory implements
		Factory<AbstractLoadingService> {
	private final AmpModule module;

	public AmpModule_ProvideAbstractLoadingServiceFactory(AmpModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public AbstractLoadingService get() {
		return Preconditions.checkNotNull(
				module.provideAbstractLoadingService(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<AbstractLoadingService> create(AmpModule module) {
		return new AmpModule_ProvideAbstractLoadingServiceFactory(module);
	}

	/** Proxies {@link AmpModule#provideAbstractLoadingService()}. */
	public static AbstractLoadingService proxyProvideAbstractLoadingService(
			AmpModule instance) {
		// Calls the module directly, so the non-null check done in get() does not apply here.
		return instance.provideAbstractLoadingService();
	}
}
