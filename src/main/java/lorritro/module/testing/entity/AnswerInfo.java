/*
 * Holds a questionnaire answer: paper and plan ids plus a list of answered questions, each with
 * its chosen option ids; QuestionnaireListAdapter.buildAnswerInfo fills it with one option per
 * question.
 */
package lorritro.module.testing.entity;

import java.util.ArrayList;
import java.util.List;

public class AnswerInfo {
    private List<User2Questions> questions;
    private String paperId;
    private String planId;

    /**
     * The question list starts empty so callers can add entries through getUser2Questions.
     */
    public AnswerInfo(String paperId, String planId) {
        this.paperId = paperId;
        this.planId = planId;
        this.questions = new ArrayList<>();
    }

    public String getPaperId() {
        return paperId;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public List<User2Questions> getUser2Questions() {
        return questions;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setUser2Questions(List<User2Questions> User2Questions) {
        this.questions = User2Questions;
    }

    public static class User2Questions {
        private String questionsId;
        private List<Options> options;


        public List<Options> getOptions() {
            return options;
        }

        public String getQuestionsId() {
            return questionsId;
        }

        public void setOptions(List<Options> options) {
            this.options = options;
        }

        public void setQuestionsID(String questionsID) {
            this.questionsId = questionsID;
        }

        public static class Options{
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
