/*
 * Gson type token that keeps the three-level nested list of doubles for deserializing sensor rows.
 */
package com.ixrevo.bandversion

import com.google.gson.reflect.TypeToken

class RawFileSensorRowsType :
    TypeToken<ArrayList<ArrayList<ArrayList<Double>>>>()
