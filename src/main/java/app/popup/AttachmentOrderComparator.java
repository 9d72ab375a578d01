package app.popup;

import com.dordavel.channel.plugin.android.model.rest.File;
import com.dordavel.channel.plugin.android.util.CompareUtils;

import java.util.Comparator;

/**
 * Attachment order comparator: videos first, otherwise by id
 */
public final class AttachmentOrderComparator implements Comparator<File> {

    public static final AttachmentOrderComparator INSTANCE = new AttachmentOrderComparator();

    @Override
    public int compare(File o1, File o2) {
        // Two videos compare equal, so their ids never decide their order.
        if (o1.isVideo() && o2.isVideo()) {
            return 0;
        }

        // Videos sort before everything else, and the remaining pairs go by id.
        if (o1.isVideo()) {
            return -1;
        } else if (o2.isVideo()) {
            return 1;
        } else {
            return CompareUtils.compare(o1.getId(), o2.getId());
        }
    }


}
