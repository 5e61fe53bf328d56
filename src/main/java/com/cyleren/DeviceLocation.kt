/*
 * Records a location fix with its provider, timestamps, altitude, motion and accuracy figures, and
 * judges whether it is usable. isFresh needs both hasLocation and an ageMillis below the
 * configured maximum age, and ageMillis picks its clock from the configured mode.
 */
package com.cyleren

import android.os.SystemClock

data class DeviceLocation(
  val latitude: Double,
  val longitude: Double,
  val provider: String,
  val elapsedRealTimeMillis: Long,
  val receiveTime: Long,
  val utcTime: Long,
  val altitude: Double,
  val speed: Float,
  val bearing: Float,
  val accuracy: Float,
  val satelliteCount: Int,
  val isFromMockProvider: Boolean,
  val mslAltitudeMeters: Double?,
  val mslAltitudeAccuracyMeters: Float?,
  val altitudeAccuracyMeters: Float?
) {
  /**
   * The no-argument form builds a placeholder whose 0.0/0.0 coordinates make hasLocation false, so
   * isFresh is false whatever its -1 timestamps would give.
   */
  constructor() : this(
    latitude = 0.0,
    longitude = 0.0,
    provider = "saved",
    elapsedRealTimeMillis = -1L,
    receiveTime = -1L,
    utcTime = -1L,
    altitude = 0.0,
    speed = 0F,
    bearing = 0F,
    accuracy = 0F,
    satelliteCount = 0,
    isFromMockProvider = false,
    mslAltitudeMeters = null,
    mslAltitudeAccuracyMeters = null,
    altitudeAccuracyMeters = null,
  )

  // Mode 1 measures age against wall-clock UTC time, otherwise against elapsed realtime
  fun ageMillis(timeMeasurementFactory: TimeProvider, featureFlags: LocationConfig): Long =
    when (featureFlags.timeMeasurementMode) {
      // For example, a utcTime 1000 ms behind the current clock gives an age of 1000, so it is
      // fresh only if maxLocationAgeMillis exceeds 1000.
      1 -> System.currentTimeMillis() - utcTime
      else -> SystemClock.elapsedRealtime() - elapsedRealTimeMillis
    }

  /**
   * A genuine fix at exactly 0.0, 0.0 is treated as having no location.
   */
  fun hasLocation(): Boolean = latitude != 0.0 || longitude != 0.0

  fun isFresh(
    timeMeasurementFactory: TimeProvider,
    featureFlags: LocationConfig,
  ): Boolean = hasLocation() && ageMillis(timeMeasurementFactory, featureFlags) < featureFlags.maxLocationAgeMillis
}
