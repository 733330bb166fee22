// Replacement for the Baidu search SDK (not served by any registry): the answer of a reverse
// geocoding, which the app never asks for (it only appears in the listener).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
