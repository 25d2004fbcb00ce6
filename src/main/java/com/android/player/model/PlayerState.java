package com.android.player.model;

/**
 * Playback states that PlaybackManager reports to its listeners.
 */
public enum PlayerState {
    /**
     * Reordering these changes ordinal() and compareTo results.
     */
    STATE_STOP,
    STATE_PREPARE,
    STATE_START,
    STATE_PLAY,
    STATE_BUFFER,
    STATE_PAUSE,
    STATE_ON_PAUSE,
    STATE_MOBILE,
    STATE_COMPLETION,
    STATE_ERROR
}
