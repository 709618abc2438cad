package com.zenvevia.amp.lib.di;

/**
 * Implemented by the activities that hold an ActivityComponent, so their fragments and helpers
 * can inject themselves.
 */
public interface HasActivityComponent {

	ActivityComponent getComponent();
}
