/*
 * Fills every injected field of a MessageInboxFragment, including those declared in its
 * superclasses. injectMembers first passes the fragment to the AmpListFragment and
 * AbstractMenuFragment injectors for the inherited fields. It then sets the three fields the
 * fragment declares itself: the message manager, the message adapter and the adapter formatter.
 * The static helpers each set one of those fields from a provider passed in, and create() wraps
 * the constructor.
 */
package com.zenvevia.amp.lib.messaging;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpListFragment_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.menu.MenuManager;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageInboxFragment_MembersInjector implements MembersInjector<MessageInboxFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;
  /**
   * Supplies the inherited MenuAdapter field of AbstractMenuFragment, which is a separate field
   * from the one adapterProvider2 fills.
   */
  private final Provider<MenuAdapter> adapterProvider;
  private final Provider<MenuManager> menuManagerProvider;
  private final Provider<MessageManager> messageManagerProvider;
  /**
   * Supplies the MessageAdapter kept in MessageInboxFragment.adapter, which the fragment
   * initialises and attaches to its list.
   */
  private final Provider<MessageInboxFragment.MessageAdapter> adapterProvider2;
  private final Provider<AdapterFormatter> formatterProvider;

  public MessageInboxFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<MenuAdapter> adapterProvider, Provider<MenuManager> menuManagerProvider, Provider<MessageManager> messageManagerProvider, Provider<MessageInboxFragment.MessageAdapter> adapterProvider2, Provider<AdapterFormatter> formatterProvider) {  
    // Every provider is asserted non-null, which takes effect only when Java assertions are
    // enabled.
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
    assert staticHeaderManagerProvider != null;
    this.staticHeaderManagerProvider = staticHeaderManagerProvider;
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert menuManagerProvider != null;
    this.menuManagerProvider = menuManagerProvider;
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
    assert adapterProvider2 != null;
    this.adapterProvider2 = adapterProvider2;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<MessageInboxFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<MenuAdapter> adapterProvider, Provider<MenuManager> menuManagerProvider, Provider<MessageManager> messageManagerProvider, Provider<MessageInboxFragment.MessageAdapter> adapterProvider2, Provider<AdapterFormatter> formatterProvider) {  
      return new MessageInboxFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, adapterProvider, menuManagerProvider, messageManagerProvider, adapterProvider2, formatterProvider);
  }

  @Override
  public void injectMembers(MessageInboxFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled from the base classes down: AmpListFragment first, then
    // AbstractMenuFragment, then this class.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    AbstractMenuFragment_MembersInjector.injectAdapter(instance, adapterProvider);
    AbstractMenuFragment_MembersInjector.injectMenuManager(instance, menuManagerProvider);
    // The header factory and static header manager providers go to both superclass injectors, so
    // each class's field of that type is filled from the same provider.
    AbstractMenuFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AbstractMenuFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    // The fragment's own fields are set last and directly, with one get() call per provider.
    instance.messageManager = messageManagerProvider.get();
    // This assigns the subclass field only; the inherited adapter set earlier from adapterProvider
    // is not overwritten here.
    instance.adapter = adapterProvider2.get();
    instance.formatter = formatterProvider.get();
    
  }

  /**
   * Sets only the message manager and leaves every other field as it is; injectAdapter and
   * injectFormatter below do the same for their own fields.
   */
  public static void injectMessageManager(MessageInboxFragment instance, Provider<MessageManager> messageManagerProvider) {  
    instance.messageManager = messageManagerProvider.get();
  }

  public static void injectAdapter(MessageInboxFragment instance, Provider<MessageInboxFragment.MessageAdapter> adapterProvider) {  
    instance.adapter = adapterProvider.get();
  }

  public static void injectFormatter(MessageInboxFragment instance, Provider<AdapterFormatter> formatterProvider) {  
    instance.formatter = formatterProvider.get();
  }

}
