package com.garratra.hearing.model.entity;

/**
 * 媒体文件夹
 */
public class MediaModel {
    private String folder_title;

    public String getFolder_title() {
        return folder_title;
    }
}
