package nl.veltabex.soundpool;

/** Audio playback states. */
enum PlaybackState {
    /**
     * STOP is set by Track.stop; PAUSE is entered only from PLAY.
     */
    STOP,
    PLAY,
    PAUSE
}
