package com.garratra.hearing.model.entity;

/**
 * 耳鸣治疗曲目
 */
public class TreatmentTinnitusModel {
    private String name;

    public String getName() {
        return name;
    }
}
