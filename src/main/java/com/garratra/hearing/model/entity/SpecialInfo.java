package com.garratra.hearing.model.entity;

/**
 * 资讯专题。No caller reads a member yet, so the reply's fields are not mapped.
 */
public class SpecialInfo {
}
