/*
 * Holds one calibration record as a Realm object keyed by the string id, with device, ear and
 * seven n-prefixed string values plus a few int, boolean and float fields. Each public getter and
 * setter goes through a realmGet$ or realmSet$ accessor. That lets a managed proxy subclass work
 * on the stored row while an unmanaged instance uses its own fields. The constructor injects the
 * proxy's object context before any accessor runs. Only earName and earModel are normalized on
 * read, and only earName on write.
 */
package lorritro.api.testing.db;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import io.realm.annotations.PrimaryKey;

/**
 * Data of calibration
 */
public class Calibration extends RealmObject {

    /**
     * Primary key, so Realm keeps at most one Calibration per id value.
     */
    @PrimaryKey
    private String id;
    private String edition;
    private String machine;
    private String earName;
    private boolean base;
    private String earModel;
    private int earplugModel;
    private int batch;
    private int ear;
    /**
     * The seven n-fields are kept as strings, so any numeric parsing is up to the caller.
     */
    private String n125;
    private String n250;
    private String n500;
    private String n1000;
    private String n2000;
    private String n4000;
    private String n8000;
    private float systemVolume;
    private String correctName;
    private String earPath;
    private String mac;

    /**
     * Only a managed proxy implements RealmObjectProxy. For one, the object context is injected
     * here so its accessors have a Realm to work with. A plain new instance skips this.
     */
    public Calibration() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public accessors delegate to realmGet$ and realmSet$ rather than touching fields. A managed
     * proxy overrides those methods, so reading the field directly would bypass the stored data.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getEdition() {
        return realmGet$edition();
    }

    public void setEdition(String edition) {
        realmSet$edition(edition);
    }

    public String getMachine() {
        return realmGet$machine();
    }

    public void setMachine(String machine) {
        realmSet$machine(machine);
    }

    /**
     * A null earName reads as "". This also covers values written through realmSet$earName, which
     * does no null handling.
     */
    public String getEarName() {
        return realmGet$earName() == null ? "" : realmGet$earName();
    }

    public void setEarName(String earName) {
        // Trims before storing: "  Left A " is saved as "Left A", and null becomes "". Through
        // this setter, the stored value is therefore never null.
        realmSet$earName(earName == null ? "" : earName.trim());
    }

    public void setBase(boolean base) {
        realmSet$base(base);
    }

    public boolean isBase() {
        return realmGet$base();
    }

    public String getEarModel() {
        // Same null-to-empty read as getEarName. setEarModel below stores its input unchanged,
        // with no trimming and null kept.
        return realmGet$earModel() == null ? "" : realmGet$earModel();
    }

    public void setEarModel(String earModel) {
        realmSet$earModel(earModel);
    }

    public int getEarplugModel() {
        return realmGet$earplugModel();
    }

    public void setEarplugModel(int earplugModel) {
        realmSet$earplugModel(earplugModel);
    }

    public int getBatch() {
        return realmGet$batch();
    }

    public void setBatch(int batch) {
        realmSet$batch(batch);
    }

    public int getEar() {
        return realmGet$ear();
    }

    public void setEar(int ear) {
        realmSet$ear(ear);
    }

    /**
     * The n getters return the stored string as-is, including null.
     */
    public String getN125() {
        return realmGet$n125();
    }

    public void setN125(String n125) {
        realmSet$n125(n125);
    }

    public String getN250() {
        return realmGet$n250();
    }

    public void setN250(String n250) {
        realmSet$n250(n250);
    }

    public String getN500() {
        return realmGet$n500();
    }

    public void setN500(String n500) {
        realmSet$n500(n500);
    }

    public String getN1000() {
        return realmGet$n1000();
    }

    public void setN1000(String n1000) {
        realmSet$n1000(n1000);
    }

    public String getN2000() {
        return realmGet$n2000();
    }

    public void setN2000(String n2000) {
        realmSet$n2000(n2000);
    }

    public String getN4000() {
        return realmGet$n4000();
    }

    public void setN4000(String n4000) {
        realmSet$n4000(n4000);
    }

    public String getN8000() {
        return realmGet$n8000();
    }

    public void setN8000(String n8000) {
        realmSet$n8000(n8000);
    }

    /**
     * Returned as stored. setSystemVolume does no range check either.
     */
    public float getSystemVolume() {
        return realmGet$systemVolume();
    }

    public void setSystemVolume(float systemVolume) {
        realmSet$systemVolume(systemVolume);
    }

    public String getCorrectName() {
        return realmGet$correctName();
    }

    public void setCorrectName(String correctName) {
        realmSet$correctName(correctName);
    }

    public String getEarPath() {
        return realmGet$earPath();
    }

    public void setEarPath(String earPath) {
        realmSet$earPath(earPath);
    }

    public String getMac() {
        return realmGet$mac();
    }

    public void setMac(String mac) {
        realmSet$mac(mac);
    }

    /**
     * On an unmanaged instance these read the fields directly. None of the defaulting that
     * getEarName and getEarModel apply happens here.
     */
    public boolean realmGet$base() {
        return base;
    }

    public int realmGet$batch() {
        return batch;
    }

    public String realmGet$correctName() {
        return correctName;
    }

    public int realmGet$ear() {
        return ear;
    }

    public String realmGet$earModel() {
        return earModel;
    }

    public String realmGet$earName() {
        return earName;
    }

    public String realmGet$earPath() {
        return earPath;
    }

    public int realmGet$earplugModel() {
        return earplugModel;
    }

    public String realmGet$edition() {
        return edition;
    }

    public String realmGet$id() {
        return id;
    }

    public String realmGet$mac() {
        return mac;
    }

    public String realmGet$machine() {
        return machine;
    }

    public String realmGet$n1000() {
        return n1000;
    }

    public String realmGet$n125() {
        return n125;
    }

    public String realmGet$n2000() {
        return n2000;
    }

    public String realmGet$n250() {
        return n250;
    }

    public String realmGet$n4000() {
        return n4000;
    }

    public String realmGet$n500() {
        return n500;
    }

    public String realmGet$n8000() {
        return n8000;
    }

    public float realmGet$systemVolume() {
        return systemVolume;
    }

    /**
     * Plain field writes with no trimming or null handling. Calling realmSet$earName directly
     * skips the rules in setEarName.
     */
    public void realmSet$base(boolean base) {
        this.base = base;
    }

    public void realmSet$batch(int batch) {
        this.batch = batch;
    }

    public void realmSet$correctName(String correctName) {
        this.correctName = correctName;
    }

    public void realmSet$ear(int ear) {
        this.ear = ear;
    }

    public void realmSet$earModel(String earModel) {
        this.earModel = earModel;
    }

    public void realmSet$earName(String earName) {
        this.earName = earName;
    }

    public void realmSet$earPath(String earPath) {
        this.earPath = earPath;
    }

    public void realmSet$earplugModel(int earplugModel) {
        this.earplugModel = earplugModel;
    }

    public void realmSet$edition(String edition) {
        this.edition = edition;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$mac(String mac) {
        this.mac = mac;
    }

    public void realmSet$machine(String machine) {
        this.machine = machine;
    }

    public void realmSet$n1000(String n1000) {
        this.n1000 = n1000;
    }

    public void realmSet$n125(String n125) {
        this.n125 = n125;
    }

    public void realmSet$n2000(String n2000) {
        this.n2000 = n2000;
    }

    public void realmSet$n250(String n250) {
        this.n250 = n250;
    }

    public void realmSet$n4000(String n4000) {
        this.n4000 = n4000;
    }

    public void realmSet$n500(String n500) {
        this.n500 = n500;
    }

    public void realmSet$n8000(String n8000) {
        this.n8000 = n8000;
    }

    public void realmSet$systemVolume(float systemVolume) {
        this.systemVolume = systemVolume;
    }
}
