package gr.bribenor.com.clickdelivery.video;

/**
 * Enum class representing different playback commands that can be issued to a video player.
 */
public enum PlaybackCommand {
    /**
     * Command to stop the video.
     */
    STOP,
    
    /**
     * Command to start or resume the video.
     */
    START,
    
    /**
     * Command to do nothing, leaving the video in its current state.
     */
    NONE;

    /**
     * Built once from values() when the class loads. getEntries returns this same instance every
     * call.
     */
    private static final f00.a_2 $ENTRIES = f00.b_2.a(values());

    public static f00.a_2 getEntries() {
        return $ENTRIES;
    }
}
