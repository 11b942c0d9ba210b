/*
 * Three screen-shape categories that PRWindowManager.devType picks from the screen ratio.
 */
package com.elnoro.fennetec.Windowing

enum class DeviceType {
    tablet,
    phoneWide,
    phoneTall
}
