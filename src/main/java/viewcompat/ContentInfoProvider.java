package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Gives the parts of a ContentInfo.
 */
public interface ContentInfoProvider {
    int getSource();

    ClipData getClip();

    int getFlags();

    ContentInfo getContentInfo();
}
