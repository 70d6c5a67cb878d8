/*
 * Callbacks for playback start, stop, progress, playback events and session request/response
 * updates.
 */
package unnamed;

public interface MediaEventListener {
  void onStart();

  void onStop();

  void onProgress(long position, int speed);

  void onPlaybackEvent(PlaybackEvent event) throws PlaybackException;

  void onSessionUpdate(MediaRequestData mediaRequestData, MediaResponseData mediaResponseData);
}
