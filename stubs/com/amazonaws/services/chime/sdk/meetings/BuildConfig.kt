// Stand-in for the Amazon Chime SDK for Android: the SDK's build constants.
package com.amazonaws.services.chime.sdk.meetings

object BuildConfig {
    /**
     * This stub fixes the value, whereas the SDK's generated BuildConfig carries its real release
     * name.
     */
    const val VERSION_NAME = "0.1.0-stand-in"
}
