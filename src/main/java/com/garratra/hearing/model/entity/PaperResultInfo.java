/*
 * Holds one paper result as plain mutable fields with getters and setters, linking a paper, an
 * ordinary user and a person by string ids and carrying a person name, several float scores, a
 * creation date string, a flag and a result string. Nothing here is persisted, checked or derived.
 * Each value is exactly what the caller last set, and until then every field keeps its Java
 * default: null for strings, 0f for floats and false for canBase.
 */
package com.garratra.hearing.model.entity;

public class PaperResultInfo {

    private String id;
    private String paperID;
    private String ordinaryUserID;
    private String personID;
    private String personName;
    /**
     * Held as one opaque string; this class does not split or parse it.
     */
    private String user2Questions;
    /**
     * score, fscore, cscore and escore are independent fields; none is computed from the others
     * here.
     */
    private float score;
    /**
     * The date is kept as text, with no format check or conversion.
     */
    private String crateDate;
    /**
     * Defaults to false until setCanBase is called.
     */
    private boolean canBase;
    private String result;

    private float fscore;

    private float cscore;
    private float escore;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaperID() {
        return paperID;
    }

    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }

    public String getOrdinaryUserID() {
        return ordinaryUserID;
    }

    public void setOrdinaryUserID(String ordinaryUserID) {
        this.ordinaryUserID = ordinaryUserID;
    }

    public String getPersonID() {
        return personID;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getUser2Questions() {
        return user2Questions;
    }

    public void setUser2Questions(String user2Questions) {
        this.user2Questions = user2Questions;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getCrateDate() {
        return crateDate;
    }

    public void setCrateDate(String crateDate) {
        this.crateDate = crateDate;
    }

    public boolean isCanBase() {
        return canBase;
    }

    public void setCanBase(boolean canBase) {
        this.canBase = canBase;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }


    public float getFscore() {
        return fscore;
    }

    public void setFscore(float fscore) {
        this.fscore = fscore;
    }

    public float getCscore() {
        return cscore;
    }

    public void setCscore(float cscore) {
        this.cscore = cscore;
    }

    public float getEscore() {
        return escore;
    }

    public void setEscore(float escore) {
        this.escore = escore;
    }
}
