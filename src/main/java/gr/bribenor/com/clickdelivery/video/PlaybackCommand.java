package gr.bribenor.com.clickdelivery.video;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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
    private static final EnumEntries<PlaybackCommand> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PlaybackCommand> getEntries() {
        return $ENTRIES;
    }
}
