/*
 * Holds one picked media item's id, name, content Uri, size and duration, and lets it cross Parcel
 * boundaries such as Intents.
 */
package com.dordavel.channel.plugin.android.model.source.photopicker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PhotoItem implements Parcelable {

    private long id;
    private String name;
    private Uri uri;
    private long size;
    private long duration;

    public PhotoItem(long id, String name, Uri uri, long size, long duration) {
        this.id = id;
        this.name = name;
        this.uri = uri;
        this.size = size;
        this.duration = duration;
    }

    /**
     * Equality depends on id alone, so two items with different names or Uris but the same id
     * compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof PhotoItem &&
                this.id == ((PhotoItem) obj).id;
    }

    public long getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, name, uri, size,
     * duration. Reordering either side without the other makes every later field read the wrong
     * bytes.
     */
    public PhotoItem(Parcel in) {
        id = in.readLong();
        name = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        size = in.readLong();
        duration = in.readLong();
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };

    /**
     * Zero, because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeParcelable(uri, flags);
        dest.writeLong(size);
        dest.writeLong(duration);
    }

}
