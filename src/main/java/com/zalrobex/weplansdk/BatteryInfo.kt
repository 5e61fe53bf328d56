/*
 * Describes a battery reading and maps Android's BatteryManager codes onto three enums. Each
 * fromCode searches the entries in order and returns Unknown for a code that no entry holds.
 */
package com.zalrobex.weplansdk

import android.os.BatteryManager

interface BatteryInfo {
    val status: BatteryStatus
    val temperatureRaw: Int
    val percentage: Float
    val health: BatteryHealth
    val pluggedStatus: PluggedStatus
    val chargeRate: Double?
}

enum class BatteryStatus(val code: Int) {
    Charging(BatteryManager.BATTERY_STATUS_CHARGING),
    Discharging(BatteryManager.BATTERY_STATUS_DISCHARGING),
    NotCharging(BatteryManager.BATTERY_STATUS_NOT_CHARGING),
    Full(BatteryManager.BATTERY_STATUS_FULL),
    Unknown(BatteryManager.BATTERY_STATUS_UNKNOWN);

    companion object {
        fun fromCode(code: Int): BatteryStatus = entries.find { it.code == code } ?: Unknown
    }
}

enum class BatteryHealth(val code: Int) {
    Good(BatteryManager.BATTERY_HEALTH_GOOD),
    Overheat(BatteryManager.BATTERY_HEALTH_OVERHEAT),
    Dead(BatteryManager.BATTERY_HEALTH_DEAD),
    OverVoltage(BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE),
    UnspecifiedFailure(BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE),
    Cold(BatteryManager.BATTERY_HEALTH_COLD),
    Unknown(BatteryManager.BATTERY_HEALTH_UNKNOWN);

    companion object {
        fun fromCode(code: Int): BatteryHealth = entries.find { it.code == code } ?: Unknown
    }
}

enum class PluggedStatus(val code: Int) {
    /**
     * Android reports 0 as the plugged value while running on battery. This 0 and the -1 below are
     * not BatteryManager constants.
     */
    Unplugged(0),
    Ac(BatteryManager.BATTERY_PLUGGED_AC),
    Usb(BatteryManager.BATTERY_PLUGGED_USB),
    Wireless(BatteryManager.BATTERY_PLUGGED_WIRELESS),
    Dock(BatteryManager.BATTERY_PLUGGED_DOCK),
    Unknown(-1);

    companion object {
        /**
         * Plugged values are bit flags, so a combined value such as AC together with USB matches
         * no entry and gives Unknown, as does -1.
         */
        fun fromCode(code: Int): PluggedStatus = entries.find { it.code == code } ?: Unknown
    }
}
