/*
 * Fills the kids activity's injected service-manager fields from two providers. injectMembers asks
 * each provider once per call. The first value goes to the base activity's field through
 * EventedBaseAppCompatActivity_MembersInjector. The second is written into this activity's own
 * field by the static helper. Apart from the two providers, which are passed to create or the
 * constructor, an instance holds no state.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvleliaMyKidsActivity_MembersInjector implements
		MembersInjector<EvleliaMyKidsActivity> {

	private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;
	private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2;

	public EvleliaMyKidsActivity_MembersInjector(
			Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
			Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
		this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
		this.evleliaParentServiceManagerProvider2 = evleliaParentServiceManagerProvider2;
	}

	public static MembersInjector<EvleliaMyKidsActivity> create(
			Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
			Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
		return new EvleliaMyKidsActivity_MembersInjector(
				evleliaParentServiceManagerProvider,
				evleliaParentServiceManagerProvider2);
	}

	/**
	 * The base class's field is filled first, then the field declared in EvleliaMyKidsActivity.
	 */
	@Override
	public void injectMembers(EvleliaMyKidsActivity instance) {
		EventedBaseAppCompatActivity_MembersInjector
				.injectEvleliaParentServiceManager(instance,
						evleliaParentServiceManagerProvider.get());
		injectEvleliaParentServiceManager(instance,
				evleliaParentServiceManagerProvider2.get());
	}

	/**
	 * Writes the activity's package-visible field directly, with no null check on either argument.
	 */
	public static void injectEvleliaParentServiceManager(
			EvleliaMyKidsActivity instance,
			EvleliaParentServiceManager evleliaParentServiceManager) {
		instance.evleliaParentServiceManager = evleliaParentServiceManager;
	}
}
