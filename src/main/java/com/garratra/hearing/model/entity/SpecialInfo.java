package com.garratra.hearing.model.entity;

/**
 * 资讯专题: its id, title and images, which the topics page shows as a news row.
 */
public class SpecialInfo extends NewsItem {
}
