// Stand-in for AMap search's GeocodeResult (AMap search needs its online service); the stand-in
// does no forward geocoding, so it carries nothing.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
