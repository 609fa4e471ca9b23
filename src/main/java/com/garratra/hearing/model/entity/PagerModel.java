/*
 * Read-only Gson target for one questionnaire question.
 */
package com.garratra.hearing.model.entity;

import java.util.List;

/**
 * 问卷题目: id, question text and its options.
 */
public class PagerModel {
    private String id;
    private String name;
    private List<PagerAnswerModel> options;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Null when the reply has no "options" key.
     */
    public List<PagerAnswerModel> getOptions() {
        return options;
    }
}
