package com.cyleren

/**
 * Location settings handed in by the library's caller.
 */
interface LocationConfig {
  val timeMeasurementMode: Int
  val maxLocationAgeMillis: Long
}
