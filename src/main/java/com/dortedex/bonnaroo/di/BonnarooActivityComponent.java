package com.dortedex.bonnaroo.di;

import com.zenvevia.amp.ar_library.di.ARActivityComponent;
import com.zenvevia.amp.lib.di.ActivityModule;
import com.zenvevia.amp.lib.di.PerActivity;

import dagger.Component;

/**
 * The top app's activity-scoped graph, depending on BonnarooApplicationComponent. It adds nothing
 * beyond ARActivityComponent.
 */
@PerActivity
@Component(modules = ActivityModule.class, dependencies = BonnarooApplicationComponent.class)
public interface BonnarooActivityComponent extends ARActivityComponent {

}
