/*
 * Stand-in for the place SDK's observer of place definition updates.
 */
package com.zalsavo.faar.service.places;

import com.zalsavo.faar.protocol.OrganizationPlace;

import java.util.List;

public interface PlaceDefinitionObserver {

    void onPlaceDefinitionsUpdated(List<OrganizationPlace> definitions);
}
