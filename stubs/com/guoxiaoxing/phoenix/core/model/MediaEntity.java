// Stands in for Phoenix's MediaEntity (com.guoxiaoxing.phoenix; the picker library is not served):
// one picked file, its local path, duration, kind (MimeType numbers: 1 image, 2 video) and MIME
// type. Nothing here edits, crops or compresses, so the final path is the local path.
package com.guoxiaoxing.phoenix.core.model;

import java.io.Serializable;

public class MediaEntity implements Serializable {

    private final String localPath;
    /**
     * Unlike the real class, nothing here reads back the duration or the MIME type.
     */
    private final long duration;
    private final int fileType;
    private final String mimeType;

    public MediaEntity(String localPath, long duration, int fileType, String mimeType) {
        this.localPath = localPath;
        this.duration = duration;
        this.fileType = fileType;
        this.mimeType = mimeType;
    }

    public String getFinalPath() {
        return localPath;
    }

    public int getFileType() {
        return fileType;
    }
}
