/*
 * Reports whether the music stream is muted, using an AudioManager obtained once from the
 * application context when the instance is constructed.
 */
package com.moloco.sdk.internal.services

import android.content.Context
import android.media.AudioManager
import androidx.core.content.ContextCompat
import com.moloco.sdk.internal.MolocoLogger

internal class AudioServiceImpl(context: Context) : AudioService {
    /**
     * Null if the lookup throws; the error is logged and construction still succeeds.
     */
    val audioManager: AudioManager? = try {
        ContextCompat.getSystemService(
            context.applicationContext,
            android.media.AudioManager::class.java
        )
    } catch (
        e: Exception
    ) {
        MolocoLogger.error(
            "AudioServiceImpl",
            "couldn't get android.media.AudioManager service",
            e
        )
        null
    }

    /**
     * STREAM_MUSIC is the stream that media playback uses.
     */
    override fun isMediaVolumeOnMute(): Boolean {
        // Treated as muted when no AudioManager is available
        return audioManager?.isStreamMute(
            AudioManager.STREAM_MUSIC
        ) ?: true
    }
}
