/*
 * Carries a single nullable flag for whether location is enabled.
 */
package com.cyleren

data class LocationSettingsResult(
  val locationEnabled: Boolean?
)
