package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Gives the parts of a ContentInfo.
 */
public interface ContentInfoProvider {
    int getSource2();

    ClipData getClip2();

    int getFlags2();

    ContentInfo getContentInfo();
}
