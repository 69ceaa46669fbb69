/*
 * Immutable holder that pairs a stream source with a display title and its stream data.
 */
package viewer.ui;

import control.StreamSource;

import net.torravan.dideban.viewer.data.LiveStreamDto;

public final class LiveStreamItem {
    public final String title;
    public final LiveStreamDto stream;
    public final StreamSource source;

    public LiveStreamItem(StreamSource streamSource, String str, LiveStreamDto liveStreamDto) {
        this.source = streamSource;
        this.title = str;
        this.stream = liveStreamDto;
    }
}
