/*
 * Writes two service-manager values into the activity, each taken from its own provider on every
 * injectMembers call. The first goes to the field that EventedBaseAppCompatActivity's injector
 * sets. The second goes to the field reached through the CompanyAndFranchiseSelectionActivity
 * type. The base-class write always comes first.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation that injects dependencies into
 * instances of {@link CompanyAndFranchiseSelectionActivity}.
 *
 */
public final class CompanyAndFranchiseSelectionActivity_MembersInjector implements MembersInjector<CompanyAndFranchiseSelectionActivity> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  /**
   * Second provider of the same type, so each of the two field writes has its own source.
   */
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2;

  public CompanyAndFranchiseSelectionActivity_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider, Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.evleliaParentServiceManagerProvider2 = evleliaParentServiceManagerProvider2;
  }

  public static MembersInjector<CompanyAndFranchiseSelectionActivity> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider, Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    return new CompanyAndFranchiseSelectionActivity_MembersInjector(evleliaParentServiceManagerProvider, evleliaParentServiceManagerProvider2);
  }

  @Override
  public void injectMembers(CompanyAndFranchiseSelectionActivity instance) {
    // Base-class injection runs through that class's static injector method before this class's
    // own assignment.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider2.get());
  }

  /**
   * Injects the {@code evleliaParentServiceManager} field of {@code instance}.
   */
  public static void injectEvleliaParentServiceManager(CompanyAndFranchiseSelectionActivity instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    // Direct field write, which needs the field to be reachable from this package.
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
