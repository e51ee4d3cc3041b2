/*
 * Fills the local-notification activity's injected service-manager fields from two providers. Each
 * injectMembers call asks each provider for one value. The first value goes to the base activity's
 * field through EventedBaseAppCompatActivity_MembersInjector. The second is written into this
 * activity's own field by the static helper. Instances come from create or the constructor, and
 * they hold no state besides the two providers.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvleliaLocalNotificationActivity_MembersInjector
		implements MembersInjector<EvleliaLocalNotificationActivity> {

	private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;
	/**
	 * Supplies the value stored in the activity's own evleliaParentServiceManager field, separate
	 * from the one handed to the base injector.
	 */
	private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2;

	public EvleliaLocalNotificationActivity_MembersInjector(
			Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
			Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
		this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
		this.evleliaParentServiceManagerProvider2 = evleliaParentServiceManagerProvider2;
	}

	public static MembersInjector<EvleliaLocalNotificationActivity> create(
			Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
			Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
		return new EvleliaLocalNotificationActivity_MembersInjector(
				evleliaParentServiceManagerProvider, evleliaParentServiceManagerProvider2);
	}

	/**
	 * The base class's field is set first, then this class's field, each from its own provider.
	 */
	@Override
	public void injectMembers(EvleliaLocalNotificationActivity instance) {
		EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance,
				evleliaParentServiceManagerProvider.get());
		injectEvleliaParentServiceManager(instance,
				evleliaParentServiceManagerProvider2.get());
	}

	/**
	 * Assigns the field directly, so that field must be visible from this package.
	 */
	public static void injectEvleliaParentServiceManager(
			EvleliaLocalNotificationActivity instance,
			EvleliaParentServiceManager evleliaParentServiceManager) {
		instance.evleliaParentServiceManager = evleliaParentServiceManager;
	}
}
