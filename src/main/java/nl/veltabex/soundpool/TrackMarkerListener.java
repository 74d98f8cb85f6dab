package nl.veltabex.soundpool;

import android.media.AudioTrack;

/**
 * Stops the track when its notification marker is reached,
 * unless the track loops forever.
 */
class TrackMarkerListener implements AudioTrack.OnPlaybackPositionUpdateListener {
	
    final Track track;

	TrackMarkerListener(Track track) {
        this.track = track;
    }

    @Override
    public void onPeriodicNotification(AudioTrack audioTrack) {
    }

    @Override
    public void onMarkerReached(AudioTrack audioTrack) {
        // A track started with times == -1 keeps playing past the marker.
        if (track.loopForever == false) {
            track.stop();
        }
	}
}
