/*
 * Enum with two constants, online and offline, and no members of its own.
 */
package com.elnoro.fennetec

enum class ConnectionStatus {
    online, offline
}
