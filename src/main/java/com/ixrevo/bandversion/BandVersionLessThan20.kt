/*
 * Concrete band-version type with an empty body, so everything it has comes from BandVersionBase.
 */
package com.ixrevo.bandversion

class BandVersionLessThan20 : BandVersionBase() {

}
