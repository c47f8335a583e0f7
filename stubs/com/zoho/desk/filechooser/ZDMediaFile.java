// Stand-in for the Zoho Desk file chooser's media entry (not served): one file that MediaStore lists.
package com.zoho.desk.filechooser;

public final class ZDMediaFile {
    /** The file's content uri as text. */
    public final String path;
    public final String name;
    public final String mimeType;

    public ZDMediaFile(String path, String name, String mimeType) {
        this.path = path;
        this.name = name;
        this.mimeType = mimeType;
    }
}
