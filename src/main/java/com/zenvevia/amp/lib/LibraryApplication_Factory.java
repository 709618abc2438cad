/*
 * Supplies LibraryApplication instances to the dependency graph. get() constructs a new instance
 * on every call and runs the members injector on it, so the returned object already has its
 * navigation manager field set.
 */
package com.zenvevia.amp.lib;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LibraryApplication_Factory implements Factory<LibraryApplication> {
  private final MembersInjector<LibraryApplication> libraryApplicationMembersInjector;

  public LibraryApplication_Factory(MembersInjector<LibraryApplication> libraryApplicationMembersInjector) {  
    // The assert is checked only when Java assertions are enabled.
    assert libraryApplicationMembersInjector != null;
    this.libraryApplicationMembersInjector = libraryApplicationMembersInjector;
  }

  @Override
  public LibraryApplication get() {  
    // The injector must be the one passed in at construction; create builds the same factory.
    return MembersInjectors.injectMembers(
        libraryApplicationMembersInjector, new LibraryApplication());
  }

  public static Factory<LibraryApplication> create(MembersInjector<LibraryApplication> libraryApplicationMembersInjector) {  
    return new LibraryApplication_Factory(libraryApplicationMembersInjector);
  }
}
