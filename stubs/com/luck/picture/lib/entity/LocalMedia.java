/*
 * Two media are equal only when both id and path match.
 */
package com.luck.picture.lib.entity;

import java.util.Objects;

/** Stand-in for PictureSelector's com.luck.picture.lib.entity.LocalMedia (pictureselector is not served): one picked media file. */
public class LocalMedia {
    private long id;
    private String path;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocalMedia)) return false;
        LocalMedia other = (LocalMedia) o;
        return id == other.id && Objects.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, path);
    }
}
