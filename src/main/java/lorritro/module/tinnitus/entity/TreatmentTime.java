/*
 * Stores in Realm, under id, the minutes accumulated on one treatment day, linked by planId.
 */
package lorritro.module.tinnitus.entity;

import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

public class TreatmentTime extends RealmObject {
    @PrimaryKey
    private String id;
    private String planId;
    private long treatTime; // 日期
    private int accumulativeMinute; //  治疗当日累积分钟数

    /**
     * id and planId read as "" when unset, while the numeric fields read as 0.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * The accessor names differ from the field: getMinute and setMinute read and write
     * accumulativeMinute.
     */
    public int getMinute() {
        return accumulativeMinute;
    }

    public String getPlanId() {
        return planId == null ? "" : planId;
    }

    public long getTreatTime() {
        return treatTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMinute(int accumulativeMinute) {
        this.accumulativeMinute = accumulativeMinute;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setTreatTime(long treatTime) {
        this.treatTime = treatTime;
    }

}
