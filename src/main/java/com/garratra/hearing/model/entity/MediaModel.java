/*
 * Pair of a media folder's display title and path. Both are set in the constructor, and no method
 * changes them.
 */
package com.garratra.hearing.model.entity;

/**
 * 媒体文件夹
 */
public class MediaModel {
    private String folder_title;
    private String folder_path;

    public MediaModel(String folder_title, String folder_path) {
        this.folder_title = folder_title;
        this.folder_path = folder_path;
    }

    public String getFolder_title() {
        return folder_title;
    }

    public String getFolder_path() {
        return folder_path;
    }
}
