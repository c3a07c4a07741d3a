// Stand-in for the Amazon Chime SDK for Android: a logger that writes each message at or above its level through android.util.Log.
package com.amazonaws.services.chime.sdk.meetings.utils.logger

import android.util.Log

/**
 * Three levels in this stub, whereas the SDK's LogLevel also has lower ones such as DEBUG.
 */
enum class LogLevel(val priority: Int) { INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR) }

class ConsoleLogger(private val level: LogLevel) {
    fun info(tag: String, msg: String) = log(LogLevel.INFO, tag, msg)

    fun warn(tag: String, msg: String) = log(LogLevel.WARN, tag, msg)

    fun error(tag: String, msg: String) = log(LogLevel.ERROR, tag, msg)

    private fun log(at: LogLevel, tag: String, msg: String) {
        if (at >= level) Log.println(at.priority, tag, msg)
    }
}
