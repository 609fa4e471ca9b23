/*
 * Collects the results of one hearing test: person id, headset, hospital details, noise and
 * thresholds at seven frequencies per ear, then copies them into a TestRecord with createRecord.
 * The constructor attaches the person id from AppConfig, and setDataValue routes a measured value
 * to the field for its side and frequency. Thresholds default to -1 and removeValue restores that,
 * so a record made before any value is set carries -1 for each frequency.
 */
package lorritro.module.testing.entity;

import android.text.TextUtils;

import lorritro.api.testing.db.TestRecord;
import lorritro.library.common.model.AppConfig;

public class TestPushInfo {
    private int base;
    private String correctName;
    private int state;
    private Person person;
    private String headset;
    private String mac;
    private int hospitalState;
    private String hospitalName;
    private long hospitalTestDate;
    private int noise;
    /**
     * Every threshold starts at -1, the same value removeValue resets them to, marking a frequency
     * with no result yet.
     */
    private int left125hz = -1;
    private int left250hz = -1;
    private int left500hz = -1;
    private int left1000hz = -1;
    private int left2000hz = -1;
    private int left4000hz = -1;
    private int left8000hz = -1;
    private int right125hz = -1;
    private int right250hz = -1;
    private int right500hz = -1;
    private int right1000hz = -1;
    private int right2000hz = -1;
    private int right4000hz = -1;
    private int right8000hz = -1;

    /**
     * With an empty or null id from AppConfig, setId leaves person null and createRecord then sets
     * no person id.
     */
    public TestPushInfo() {
        this.setId(AppConfig.getPersonId());
    }

    /**
     * Copies every field except state and mac; the person id is copied raw through
     * Person.extractId, so it may be null, unlike Person.getId which gives an empty string.
     */
    public TestRecord createRecord() {
        TestRecord record = new TestRecord();
        record.setBase(base);
        if (person != null)
            record.setPersonID(Person.extractId(person));
        record.setCorrectName(correctName);
        record.setHeadset(headset);
        record.setHospitalState(hospitalState);
        record.setHospitalName(hospitalName);
        record.setHospitalTestDate(hospitalTestDate);
        record.setLeft125hz(left125hz);
        record.setLeft250hz(left250hz);
        record.setLeft500hz(left500hz);
        record.setLeft1000hz(left1000hz);
        record.setLeft2000hz(left2000hz);
        record.setLeft4000hz(left4000hz);
        record.setLeft8000hz(left8000hz);

        record.setRight125hz(right125hz);
        record.setRight250hz(right250hz);
        record.setRight500hz(right500hz);
        record.setRight1000hz(right1000hz);
        record.setRight2000hz(right2000hz);
        record.setRight4000hz(right4000hz);
        record.setRight8000hz(right8000hz);
        record.setNoise(noise);
        return record;
    }

    public int getBase() {
        return base;
    }

    public String getCorrectName() {
        return correctName;
    }

    public String getHeadset() {
        return headset;
    }

    public String getHospitalName() {
        // Null reads as an empty string, while the field stays null and createRecord copies the
        // raw value.
        return null == hospitalName ? "" : hospitalName;
    }

    public int getHospitalState() {
        return hospitalState;
    }

    public long getHospitalTestDate() {
        return hospitalTestDate;
    }

    public int getLeft1000hz() {
        return left1000hz;
    }

    public int getLeft125hz() {
        return left125hz;
    }

    public int getLeft2000hz() {
        return left2000hz;
    }

    public int getLeft250hz() {
        return left250hz;
    }

    public int getLeft4000hz() {
        return left4000hz;
    }

    public int getLeft500hz() {
        return left500hz;
    }

    public int getLeft8000hz() {
        return left8000hz;
    }

    public String getMac() {
        // Null reads as an empty string.
        return null == mac ? "" : mac;
    }

    public int getNoise() {
        return noise;
    }

    public Person getPerson() {
        return person;
    }

    public int getRight1000hz() {
        return right1000hz;
    }

    public int getRight125hz() {
        return right125hz;
    }

    public int getRight2000hz() {
        return right2000hz;
    }

    public int getRight250hz() {
        return right250hz;
    }

    public int getRight4000hz() {
        return right4000hz;
    }

    public int getRight500hz() {
        return right500hz;
    }

    public int getRight8000hz() {
        return right8000hz;
    }

    public int getState() {
        return state;
    }

    public void removeValue() {
        // Resets all fourteen thresholds to -1 and leaves the person, hospital data, noise and
        // state untouched.
        left125hz = left250hz = left500hz = left1000hz = left2000hz = left4000hz = left8000hz = -1;
        right125hz = right250hz = right500hz = right1000hz = right2000hz = right4000hz = right8000hz = -1;
    }

    public void setBase(int base) {
        this.base = base;
    }

    public void setCorrectName(String correctName) {
        this.correctName = correctName;
    }

    public void setDataValue(int i, float value, boolean isR) {
        // true maps to side 1 (right) and false to side 0, which the int overload treats as left.
        if (isR)
            setDataValue(i, value, 1);
        else
            setDataValue(i, value, 0);
    }

    public void setHeadset(String headset) {
        this.headset = headset;
    }

    public void setHospitalInfo(String hospitalName, long hospitalTestDate) {
        // Sets hospitalState to 1 along with name and date, which TestRecordAdapter reads as a
        // hospital test once copied into a record.
        this.hospitalState = 1;
        this.hospitalName = hospitalName;
        this.hospitalTestDate = hospitalTestDate;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHospitalState(int hospitalState) {
        this.hospitalState = hospitalState;
    }

    public void setHospitalTestDate(long hospitalTestDate) {
        this.hospitalTestDate = hospitalTestDate;
    }

    public void setId(String id) {
        // An empty or null id drops the person; otherwise an existing Person is updated through
        // Person.setId, which trims, while a new Person stores the id as given.
        if (TextUtils.isEmpty(id)) {
            person = null;
        } else {
            if (person == null)
                setPerson(new Person(id));
            else
                person.setId(id);
        }
    }

    public void setLeft1000hz(int left1000hz) {
        this.left1000hz = left1000hz;
    }

    public void setLeft125hz(int left125hz) {
        this.left125hz = left125hz;
    }

    public void setLeft2000hz(int left2000hz) {
        this.left2000hz = left2000hz;
    }

    public void setLeft250hz(int left250hz) {
        this.left250hz = left250hz;
    }

    public void setLeft4000hz(int left4000hz) {
        this.left4000hz = left4000hz;
    }

    public void setLeft500hz(int left500hz) {
        this.left500hz = left500hz;
    }

    public void setLeft8000hz(int left8000hz) {
        this.left8000hz = left8000hz;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNoise(int noise) {
        this.noise = noise;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public void setRight1000hz(int right1000hz) {
        this.right1000hz = right1000hz;
    }

    public void setRight125hz(int right125hz) {
        this.right125hz = right125hz;
    }

    public void setRight2000hz(int right2000hz) {
        this.right2000hz = right2000hz;
    }

    public void setRight250hz(int right250hz) {
        this.right250hz = right250hz;
    }

    public void setRight4000hz(int right4000hz) {
        this.right4000hz = right4000hz;
    }

    public void setRight500hz(int right500hz) {
        this.right500hz = right500hz;
    }

    public void setRight8000hz(int right8000hz) {
        this.right8000hz = right8000hz;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Hz testing
     */
    public void setDataValue(int i, float value, int side) {
        // Side 1 selects the right ear and any other value the left; a frequency outside 125, 250,
        // 500, 1000, 2000, 4000 and 8000 changes nothing. The value is truncated toward zero, e.g.
        // 37.8 stores 37 and -2.5 stores -2.
        switch (side) {
            case 1://right
                switch (i) {
                case 125:
                    right125hz = (int) value;
                    break;
                case 250:
                    right250hz = (int) value;
                    break;
                case 500:
                    right500hz = (int) value;
                    break;
                case 1000:
                    right1000hz = (int) value;
                    break;
                case 2000:
                    right2000hz = (int) value;
                    break;
                case 4000:
                    right4000hz = (int) value;
                    break;
                case 8000:
                    right8000hz = (int) value;
                    break;
                }
                break;
            default: //left
                switch (i) {
                case 125:
                    left125hz = (int) value;
                    break;
                case 250:
                    left250hz = (int) value;
                    break;
                case 500:
                    left500hz = (int) value;
                    break;
                case 1000:
                    left1000hz = (int) value;
                    break;
                case 2000:
                    left2000hz = (int) value;
                    break;
                case 4000:
                    left4000hz = (int) value;
                    break;
                case 8000:
                    left8000hz = (int) value;
                    break;
                }
                break;
        }
    }

    /**
     * Wraps the person id; extractId gives the raw value, null included, for createRecord, while
     * getId turns null into an empty string.
     */
    public static class Person {
        private String id;

        public Person(String id) {
            this.id = id;
        }

        static String extractId(Person person) {
            return person.id;
        }

        public String getId() {
            return null == id ? "" : id;
        }

        public void setId(String id) {
            // Null is stored as an empty string and other ids are trimmed, e.g. " 12 " becomes
            // "12".
            this.id = null == id ? "" : id.trim();
        }
    }
}
