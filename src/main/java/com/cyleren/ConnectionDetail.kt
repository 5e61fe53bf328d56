/*
 * Holds an optional response code and headers; the no-argument constructor leaves both null.
 */
package com.cyleren

data class ConnectionDetail(
    val responseCode: Int?,
    val headers: Map<String, List<String>>?
) {
    constructor(): this(null, null)
}
