/*
 * Supplies MessageConversationActivity with its service manager from two providers. injectMembers
 * writes the field declared on EventedBaseAppCompatActivity through that class's injector, then
 * the field declared on the activity itself. Each field gets the value of its own provider's get()
 * call.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageConversationActivity_MembersInjector implements MembersInjector<MessageConversationActivity>
{
  /**
   * Used for the base activity's field.
   */
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  /**
   * Used for the field MessageConversationActivity declares itself.
   */
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2;

  public MessageConversationActivity_MembersInjector(Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider, Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.evleliaParentServiceManagerProvider2 = evleliaParentServiceManagerProvider2;
  }

  public static MembersInjector<MessageConversationActivity> create(Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider, Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    return new MessageConversationActivity_MembersInjector(evleliaParentServiceManagerProvider, evleliaParentServiceManagerProvider2);
  }

  @Override
  public void injectMembers(MessageConversationActivity instance) {
    // The base field is written first, then this class's field. There are two separate get()
    // calls, so whether both fields hold the same object depends on the providers.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider2.get());
  }

  /**
   * Writes the package-visible field directly, so it has to sit in the activity's package. Being
   * static, it can inject any instance without an injector object.
   */
  public static void injectEvleliaParentServiceManager(MessageConversationActivity instance, EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
