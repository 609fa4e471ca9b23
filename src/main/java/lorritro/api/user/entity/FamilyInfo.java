/*
 * Stores one family member as a Realm object keyed by id and tied to its user through
 * ordinaryUserId, and lets a picker list it by name. Every field has both a getter and a setter
 * except age and testList, which can only be read here.
 */
package lorritro.api.user.entity;

import com.contrarywind.interfaces.IPickerViewData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A family member of the signed-in user (ordinaryUserId), stored in Realm: name, phone, sex
 * (0 male, 1 female), age, birthday (ms), tests taken, relation, disability grade and date,
 * ear disease and its cause, hearing-aid and ear-mould models. Pickers list it by name.
 */
public class FamilyInfo extends RealmObject implements IPickerViewData {
    /**
     * Realm does not allow a managed object's primary key to change, so setId belongs before the
     * object is stored.
     */
    @PrimaryKey
    private String id;
    private String ordinaryUserId;
    private String name;
    private String phone;
    /**
     * Starts at -1, which is neither 0 nor 1, so a member whose sex was never set is not read as
     * male.
     */
    private int sex = -1;
    private int age;
    /**
     * Starts at 0 until set; age is a separate stored field and is not derived from birthday here.
     */
    private long birthday;
    private int testList;
    private String relationship;
    private String disabilityGrade;
    /**
     * In milliseconds, 0 until set.
     */
    private long disabilityTime;
    private String diseaseName;
    private String diseaseReason;
    private String audiphone;
    private String auricle;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getOrdinaryUserId() { return ordinaryUserId; }
    public void setOrdinaryUserId(String ordinaryUserId) { this.ordinaryUserId = ordinaryUserId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public int getAge() { return age; }
    public long getBirthday() { return birthday; }
    public void setBirthday(long birthday) { this.birthday = birthday; }
    public int getTestList() { return testList; }
    public String getRelationship() { return relationship; }
    public void setRelationship(String relationship) { this.relationship = relationship; }
    public String getDisabilityGrade() { return disabilityGrade; }
    public void setDisabilityGrade(String disabilityGrade) { this.disabilityGrade = disabilityGrade; }
    public long getDisabilityTime() { return disabilityTime; }
    public void setDisabilityTime(long disabilityTime) { this.disabilityTime = disabilityTime; }
    public String getDiseaseName() { return diseaseName; }
    public void setDiseaseName(String diseaseName) { this.diseaseName = diseaseName; }
    public String getDiseaseReason() { return diseaseReason; }
    public void setDiseaseReason(String diseaseReason) { this.diseaseReason = diseaseReason; }
    public String getAudiphone() { return audiphone; }
    public void setAudiphone(String audiphone) { this.audiphone = audiphone; }
    public String getAuricle() { return auricle; }
    public void setAuricle(String auricle) { this.auricle = auricle; }

    /**
     * Pickers show the name, which is null if it was never set.
     */
    @Override
    public String getPickerViewText() { return name; }
}
