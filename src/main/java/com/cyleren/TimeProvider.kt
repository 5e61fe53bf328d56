package com.cyleren

/**
 * The caller's source of time, handed in with each age check.
 */
interface TimeProvider
