// Stand-in for the host's ijkplayer widget interface
// tv.danmaku.ijk.media.example.widget.media.IPlayerControl: the state listener and open options.
package tv.danmaku.ijk.media.example.widget.media;

public interface IPlayerControl {

    /** Player callbacks; IjkVideoView calls them on the main thread. */
    interface OnPlayerStateListener {
        /** A player was created for the path (synchronously, inside setVideoPath/resume/initRenders). */
        void onCreatePlayer();

        /** The media is open; loadCost is the milliseconds from open to prepared. */
        void onPrepared(long loadCost);

        void onCompletion();

        boolean onError(int what, int extra);

        /** what: 3 = first video frame rendered (701/702 = buffering start/end). */
        boolean onInfo(int what, int extra);

        void onSeekComplete();
    }

    /** Options read when a path is opened. */
    class PlayerOptions {
        final boolean isLive;
        boolean debugLog;
        boolean ipv6VideoPlay;
        boolean requestAudioFocus = true;

        /** isLive: a live stream has no known duration and never completes. */
        public PlayerOptions(boolean isLive) {
            this.isLive = isLive;
        }

        public void setDebugLog(boolean debugLog) {
            this.debugLog = debugLog;
        }

        public void setIpv6VideoPlay(boolean ipv6VideoPlay) {
            this.ipv6VideoPlay = ipv6VideoPlay;
        }

        /** Nothing sounds or is drawn here: the aspect ratio and the volume are taken and not kept. */
        public void setAspectRatio(int aspectRatio) {
        }

        public void setVolume(float volume) {
        }

        /** Whether opening a path takes the music stream's audio focus. */
        public void setIsRequestAudioFocus(boolean requestAudioFocus) {
            this.requestAudioFocus = requestAudioFocus;
        }
    }
}
