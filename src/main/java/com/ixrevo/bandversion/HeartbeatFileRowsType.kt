/*
 * Gson type token that keeps the full generic type of a list of float rows for deserialization.
 */
package com.ixrevo.bandversion

import com.google.gson.reflect.TypeToken

class HeartbeatFileRowsType : TypeToken<ArrayList<ArrayList<Float>>>()
