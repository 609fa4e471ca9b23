/*
 * Stores one plan record in Realm under its id. It links by plain string ids to a scheme, a
 * person, a user and a listenId record, and keeps start and end dates as long values plus a float
 * fraction score. Only getPlanName transforms its value; every other accessor reads or writes its
 * field directly.
 */
package lorritro.module.tinnitus.entity;

import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

public class TinnitusTreatment extends RealmObject {
    /**
     * Primary key, so no two stored records may share an id.
     */
    @PrimaryKey
    private String id;
    private String schemeId;
    private String schemeName;
    private String personID;
    private String userID;
    private String remake; // 备注
    private long createDate; // 创建日期
    private String listenId; // 听力图ID
    private String planName; // 计划名

    /**
     * Stays zero until setEndDate is called.
     */
    private long endDate; // 结束日期

    private float fraction; // 改善分/评分

    public long getCreateDate() {
        return createDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public float getFraction() {
        return fraction;
    }

    public String getId() {
        return id;
    }

    public String getListenId() {
        return listenId;
    }

    public String getPersonID() {
        return personID;
    }

    public String getPlanName() {
        // Rewrites every occurrence of "治疗疗程" as "改善计划" on each read, while the stored name keeps
        // the old wording. planName must be set first, because replace is called on it directly.
        return planName.replace("治疗疗程", "改善计划");
    }

    public String getRemake() {
        return remake;
    }

    public String getSchemeId() {
        return schemeId;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public String getUserID() {
        return userID;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListenId(String listenId) {
        this.listenId = listenId;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
