/*
 * Supplies the message activity with its service manager under Dagger's MembersInjector contract.
 * injectMembers first hands one provider's instance to the base activity's static injector, then
 * assigns the second provider's instance to the field the activity declares itself. create wraps
 * the constructor for callers that need only the interface.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  /**
   * Source for the activity's own evleliaParentServiceManager field, which is separate from the
   * base field set in injectMembers.
   */
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerAndEvleliaParentServiceManagerProvider;

  public MessageActivity_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerAndEvleliaParentServiceManagerProvider) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.evleliaParentServiceManagerAndEvleliaParentServiceManagerProvider = evleliaParentServiceManagerAndEvleliaParentServiceManagerProvider;
  }

  public static MembersInjector<MessageActivity> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerAndEvleliaParentServiceManagerProvider) {
    return new MessageActivity_MembersInjector(evleliaParentServiceManagerProvider, evleliaParentServiceManagerAndEvleliaParentServiceManagerProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
    // Runs after the base-class field is set; each get call may yield a different instance,
    // depending on the provider's scope.
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerAndEvleliaParentServiceManagerProvider.get());
  }

  public static void injectEvleliaParentServiceManager(MessageActivity instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
