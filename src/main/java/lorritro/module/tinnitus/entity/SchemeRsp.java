package lorritro.module.tinnitus.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.lorritro_module_tinnitus_entity_SchemeRspRealmProxyInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 方案文件信息
 */
public class SchemeRsp extends RealmObject implements IPickerViewData, Parcelable, lorritro_module_tinnitus_entity_SchemeRspRealmProxyInterface {

    /**
     * Realm primary key. getId turns a null id into an empty string.
     */
    @PrimaryKey
    private String id;
    private String name;
    private String listenTest;
    private int state;
    private int stateTo;
    private int treatmentSate;
    private long createDate;
    private int payNo;
    private int price;
    private String remark;
    private int frequencyNum;
    private String damagedGroupr;
    private String sortFileIdr;
    private String damagedGroupl;
    private String sortFileIdl;
    private boolean symmetry;
    private RealmList<SoundFileRsp> tfrs;
    private RealmList<SoundFileRsp> tfls;
    /**
     * Realm does not store this list. getMainFile fills it lazily, and only the parcel carries it.
     */
    @Ignore
    private List<SoundFileRsp> mainSound;
    private SoundFileRsp backdropr;
    private SoundFileRsp backdropl;
    private float mainVolume;
    private float bgVolume;
    private boolean record;
    private long addTime;

    /**
     * Rebuilds an object through the protected constructor, which reads the fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<SchemeRsp> CREATOR = new Creator<SchemeRsp>() {
        @Override
        public SchemeRsp createFromParcel(Parcel source) {
            return new SchemeRsp(source);
        }

        @Override
        public SchemeRsp[] newArray(int size) {
            return new SchemeRsp[size];
        }
    };

    /**
     * Realm needs a public no-argument constructor. On this path the lists and mainSound start as
     * null.
     */
    public SchemeRsp() {
    }

    /**
     * Reorders each side's sound files to match that side's order string. For example, "[7, 3, 9]"
     * with files 3, 9, 7 gives 7, 3, 9.
     */
    public void sortSoundFile() {
        // Runs only when the list holds two or more files and the order string is not empty. The
        // stripped string is written back, so afterwards the field reads "7,3,9".
        if (realmGet$tfrs() != null && realmGet$tfrs().size() > 1 && !TextUtils.isEmpty(realmGet$sortFileIdr())) {
            realmSet$sortFileIdr(realmGet$sortFileIdr().replace("[", ""));
            realmSet$sortFileIdr(realmGet$sortFileIdr().replace("]", ""));
            realmSet$sortFileIdr(realmGet$sortFileIdr().replace(" ", ""));
            final String[] sortR = realmGet$sortFileIdr().split(",");
            Collections.sort(realmGet$tfrs(), new Comparator<SoundFileRsp>() {
                @Override
                public int compare(SoundFileRsp fileRsp1, SoundFileRsp fileRsp2) {
                    // An id missing from the order gets index -1, so that file sorts ahead of
                    // every listed one. Collections.sort is stable, so unlisted files keep their
                    // relative order.
                    int index1 = Arrays.asList(sortR).indexOf(fileRsp1.getId());
                    int index2 = Arrays.asList(sortR).indexOf(fileRsp2.getId());
                    if (index1 > index2) {
                        return 1;
                    } else if (index1 < index2) {
                        return -1;
                    }
                    return 0;
                }
            });
        }
        // Same steps for the left list, using sortFileIdl.
        if (realmGet$tfls() != null && realmGet$tfls().size() > 1 && !TextUtils.isEmpty(realmGet$sortFileIdl())) {
            realmSet$sortFileIdl(realmGet$sortFileIdl().replace("[", ""));
            realmSet$sortFileIdl(realmGet$sortFileIdl().replace("]", ""));
            realmSet$sortFileIdl(realmGet$sortFileIdl().replace(" ", ""));
            final String[] sortL = realmGet$sortFileIdl().split(",");
            Collections.sort(realmGet$tfls(), new Comparator<SoundFileRsp>() {
                @Override
                public int compare(SoundFileRsp fileRsp1, SoundFileRsp fileRsp2) {
                    int index1 = Arrays.asList(sortL).indexOf(fileRsp1.getId());
                    int index2 = Arrays.asList(sortL).indexOf(fileRsp2.getId());
                    if (index1 > index2) {
                        return 1;
                    } else if (index1 < index2) {
                        return -1;
                    }
                    return 0;
                }
            });
        }
    }

    public long getAddTime() {
        return realmGet$addTime();
    }

    public SoundFileRsp getBackdropl() {
        return realmGet$backdropl();
    }

    public SoundFileRsp getBackdropr() {
        return realmGet$backdropr();
    }

    /**
     * The left background wins, and the right one is used only when the left is null. Returns null
     * when both are null.
     */
    public SoundFileRsp getBackgroundFile(){
        return realmGet$backdropl() == null ? realmGet$backdropr() : realmGet$backdropl();
    }

    public float getBgVolume() {
        return realmGet$bgVolume();
    }

    public long getCreateDate() {
        return realmGet$createDate();
    }

    /**
     * The string "[]" counts as an empty group. The left side is checked before the right, and ""
     * comes back when both are "[]".
     */
    public String getDamagedGroup() {
        if (!realmGet$damagedGroupl().equals("[]")) {
            return realmGet$damagedGroupl();
        }
        if (!realmGet$damagedGroupr().equals("[]")) {
            return realmGet$damagedGroupr();
        }
        return "";
    }

    public String getDamagedGroupl() {
        return realmGet$damagedGroupl();
    }

    public String getDamagedGroupr() {
        return realmGet$damagedGroupr();
    }

    public int getFrequencyNum() {
        return realmGet$frequencyNum();
    }

    public String getId() {
        return realmGet$id() == null ? "" : realmGet$id();
    }

    public String getListenTest() {
        return realmGet$listenTest() == null ? "" : realmGet$listenTest();
    }

    /**
     * Builds the main file list in the order given by the order string, not the stored list order.
     */
    public List<SoundFileRsp> getMainFile() {
        if (mainSound == null) {
            mainSound = new ArrayList<>();
        }
        // The list is built only once. After it is non-empty, later changes to the order strings
        // or file lists do not show up in it.
        if (mainSound.size() == 0) {
            String sort;
            // Uses the right side when sortFileIdr is not empty, otherwise the left side. The file
            // list and the order string always come from the same side.
            List<SoundFileRsp> sl = TextUtils.isEmpty(realmGet$sortFileIdr()) ? realmGet$tfls() : realmGet$tfrs();
            if (TextUtils.isEmpty(realmGet$sortFileIdr())) {
                sort = realmGet$sortFileIdl();
            } else {
                sort = realmGet$sortFileIdr();
            }
            // "[7, 3, 9]" becomes the ids "7", "3", "9".
            String[] ansList = sort.replace("[", "")
                    .replace("]", "")
                    .replace(" ", "")
                    .split(",");
            Map<String, SoundFileRsp> treatmentMap = new HashMap<>();
            // When two files share an id, the later one replaces the earlier one in the map.
            for (SoundFileRsp treatment : sl) {
                treatmentMap.put(treatment.getId(), treatment);
            }
            // Each id in the order adds one entry, so a repeated id adds the same file twice.
            for (String fileId : ansList) {
                mainSound.add(treatmentMap.get(fileId));
            }
        }
        return mainSound;
    }

    public float getMainVolume() {
        return realmGet$mainVolume();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getPayNo() {
        return realmGet$payNo();
    }

    @Override
    public String getPickerViewText() {
        return realmGet$name();
    }

    public int getPrice() {
        return realmGet$price();
    }

    public String getRemark() {
        return realmGet$remark();
    }

    public String getSortFileIdl() {
        return realmGet$sortFileIdl();
    }

    public String getSortFileIdr() {
        return realmGet$sortFileIdr();
    }

    public int getState() {
        return realmGet$state();
    }

    public int getStateTo() {
        return realmGet$stateTo();
    }

    public RealmList<SoundFileRsp> getTfls() {
        return realmGet$tfls();
    }

    public RealmList<SoundFileRsp> getTfrs() {
        return realmGet$tfrs();
    }

    public int getTreatmentSate() {
        return realmGet$treatmentSate();
    }

    /**
     * Every left and right file must be ready, and so must any background that is set. A null
     * background does not block readiness, and empty lists count as ready.
     */
    public boolean isFileReady() {
        for (SoundFileRsp soundFile : (RealmList<SoundFileRsp>) realmGet$tfls()) {
            if (!soundFile.isFileReady()) {
                return false;
            }
        }
        for (SoundFileRsp soundFile : (RealmList<SoundFileRsp>) realmGet$tfrs()) {
            if (!soundFile.isFileReady()) {
                return false;
            }
        }
        if (realmGet$backdropr() != null && !realmGet$backdropr().isFileReady()) {
            return false;
        }
        if (realmGet$backdropl() != null && !realmGet$backdropl().isFileReady()) {
            return false;
        }
        return true;
    }

    public boolean isRecord() {
        return realmGet$record();
    }

    public boolean isSymmetry() {
        return realmGet$symmetry();
    }

    public void setAddTime(long addTime) {
        realmSet$addTime(addTime);
    }

    public void setBackdropl(SoundFileRsp backdropl) {
        realmSet$backdropl(backdropl);
    }

    public void setBackdropr(SoundFileRsp backdropr) {
        realmSet$backdropr(backdropr);
    }

    public void setBgVolume(float bgVolume) {
        realmSet$bgVolume(bgVolume);
    }

    public void setCreateDate(long createDate) {
        realmSet$createDate(createDate);
    }

    public void setDamagedGroupl(String damagedGroupl) {
        realmSet$damagedGroupl(damagedGroupl);
    }

    public void setDamagedGroupr(String damagedGroupr) {
        realmSet$damagedGroupr(damagedGroupr);
    }

    /**
     * Sets both the main and background volume to 0.6.
     */
    public void setDefaultVolume() {
        realmSet$mainVolume(0.6f);
        realmSet$bgVolume(0.6f);
    }

    public void setFrequencyNum(int frequencyNum) {
        realmSet$frequencyNum(frequencyNum);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setListenTest(String listenTest) {
        realmSet$listenTest(listenTest);
    }

    public void setMainVolume(float mainVolume) {
        realmSet$mainVolume(mainVolume);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPayNo(int payNo) {
        realmSet$payNo(payNo);
    }

    public void setPrice(int price) {
        realmSet$price(price);
    }

    public void setRecord(boolean record) {
        realmSet$record(record);
    }

    public void setRemark(String remark) {
        realmSet$remark(remark);
    }

    public void setSortFileIdl(String sortFileIdl) {
        realmSet$sortFileIdl(sortFileIdl);
    }

    public void setSortFileIdr(String sortFileIdr) {
        realmSet$sortFileIdr(sortFileIdr);
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    public void setStateTo(int stateTo) {
        realmSet$stateTo(stateTo);
    }

    public void setSymmetry(boolean symmetry) {
        realmSet$symmetry(symmetry);
    }

    public void setTfls(RealmList<SoundFileRsp> tfls) {
        realmSet$tfls(tfls);
    }

    public void setTfrs(RealmList<SoundFileRsp> tfrs) {
        realmSet$tfrs(tfrs);
    }

    public void setTreatmentSate(int treatmentSate) {
        realmSet$treatmentSate(treatmentSate);
    }


    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    /**
     * Write order must match the Parcel constructor field for field. A new field has to be added
     * at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realmGet$id());
        dest.writeString(this.realmGet$name());
        dest.writeString(this.realmGet$listenTest());
        dest.writeInt(this.realmGet$state());
        dest.writeInt(this.realmGet$stateTo());
        dest.writeInt(this.realmGet$treatmentSate());
        dest.writeLong(this.realmGet$createDate());
        dest.writeInt(this.realmGet$payNo());
        dest.writeInt(this.realmGet$price());
        dest.writeString(this.realmGet$remark());
        dest.writeInt(this.realmGet$frequencyNum());
        dest.writeString(this.realmGet$damagedGroupr());
        dest.writeString(this.realmGet$sortFileIdr());
        dest.writeString(this.realmGet$damagedGroupl());
        dest.writeString(this.realmGet$sortFileIdl());
        // Booleans travel as one byte, 1 or 0, and are read back as non-zero.
        dest.writeByte((byte) (this.realmGet$symmetry() ? 1 : 0));
        dest.writeTypedList(this.realmGet$tfrs());
        dest.writeTypedList(this.realmGet$tfls());
        // mainSound is written as it is held, so it carries content only after getMainFile or the
        // Parcel constructor has filled it.
        dest.writeTypedList(mainSound);
        dest.writeParcelable(this.realmGet$backdropr(), flags);
        dest.writeParcelable(this.realmGet$backdropl(), flags);
        dest.writeFloat(this.realmGet$mainVolume());
        dest.writeFloat(this.realmGet$bgVolume());
        dest.writeByte((byte) (this.realmGet$record() ? 1 : 0));
        dest.writeLong(this.realmGet$addTime());
    }

    protected SchemeRsp(Parcel in) {
        this.realmSet$id(in.readString());
        this.realmSet$name(in.readString());
        this.realmSet$listenTest(in.readString());
        this.realmSet$state(in.readInt());
        this.realmSet$stateTo(in.readInt());
        this.realmSet$treatmentSate(in.readInt());
        this.realmSet$createDate(in.readLong());
        this.realmSet$payNo(in.readInt());
        this.realmSet$price(in.readInt());
        this.realmSet$remark(in.readString());
        this.realmSet$frequencyNum(in.readInt());
        this.realmSet$damagedGroupr(in.readString());
        this.realmSet$sortFileIdr(in.readString());
        this.realmSet$damagedGroupl(in.readString());
        this.realmSet$sortFileIdl(in.readString());
        this.realmSet$symmetry(in.readByte() != 0);
        // readTypedList fills an existing list, so each missing list is created before reading.
        if (this.realmGet$tfrs() == null) {
            this.realmSet$tfrs(new RealmList<SoundFileRsp>());
        }
        if (this.realmGet$tfls() == null) {
            this.realmSet$tfls(new RealmList<SoundFileRsp>());
        }
        if (this.mainSound == null) {
            this.mainSound = new ArrayList<>();
        }
        in.readTypedList(this.realmGet$tfrs(), SoundFileRsp.CREATOR);
        in.readTypedList(this.realmGet$tfls(), SoundFileRsp.CREATOR);
        in.readTypedList(mainSound, SoundFileRsp.CREATOR);
        // The SoundFileRsp class loader is passed so the nested objects can be rebuilt.
        this.realmSet$backdropr(in.readParcelable(SoundFileRsp.class.getClassLoader()));
        this.realmSet$backdropl(in.readParcelable(SoundFileRsp.class.getClassLoader()));
        this.realmSet$mainVolume(in.readFloat());
        this.realmSet$bgVolume(in.readFloat());
        this.realmSet$record(in.readByte() != 0);
        this.realmSet$addTime(in.readLong());
    }

    /**
     * Plain field accessors. Every getter and setter above goes through these methods rather than
     * reading or writing the fields directly.
     */
    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$listenTest() {
        return this.listenTest;
    }

    @Override
    public void realmSet$listenTest(String listenTest) {
        this.listenTest = listenTest;
    }

    @Override
    public int realmGet$state() {
        return this.state;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public int realmGet$stateTo() {
        return this.stateTo;
    }

    @Override
    public void realmSet$stateTo(int stateTo) {
        this.stateTo = stateTo;
    }

    @Override
    public int realmGet$treatmentSate() {
        return this.treatmentSate;
    }

    @Override
    public void realmSet$treatmentSate(int treatmentSate) {
        this.treatmentSate = treatmentSate;
    }

    @Override
    public long realmGet$createDate() {
        return this.createDate;
    }

    @Override
    public void realmSet$createDate(long createDate) {
        this.createDate = createDate;
    }

    @Override
    public int realmGet$payNo() {
        return this.payNo;
    }

    @Override
    public void realmSet$payNo(int payNo) {
        this.payNo = payNo;
    }

    @Override
    public int realmGet$price() {
        return this.price;
    }

    @Override
    public void realmSet$price(int price) {
        this.price = price;
    }

    @Override
    public String realmGet$remark() {
        return this.remark;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }

    @Override
    public int realmGet$frequencyNum() {
        return this.frequencyNum;
    }

    @Override
    public void realmSet$frequencyNum(int frequencyNum) {
        this.frequencyNum = frequencyNum;
    }

    @Override
    public String realmGet$damagedGroupr() {
        return this.damagedGroupr;
    }

    @Override
    public void realmSet$damagedGroupr(String damagedGroupr) {
        this.damagedGroupr = damagedGroupr;
    }

    @Override
    public String realmGet$sortFileIdr() {
        return this.sortFileIdr;
    }

    @Override
    public void realmSet$sortFileIdr(String sortFileIdr) {
        this.sortFileIdr = sortFileIdr;
    }

    @Override
    public String realmGet$damagedGroupl() {
        return this.damagedGroupl;
    }

    @Override
    public void realmSet$damagedGroupl(String damagedGroupl) {
        this.damagedGroupl = damagedGroupl;
    }

    @Override
    public String realmGet$sortFileIdl() {
        return this.sortFileIdl;
    }

    @Override
    public void realmSet$sortFileIdl(String sortFileIdl) {
        this.sortFileIdl = sortFileIdl;
    }

    @Override
    public boolean realmGet$symmetry() {
        return this.symmetry;
    }

    @Override
    public void realmSet$symmetry(boolean symmetry) {
        this.symmetry = symmetry;
    }

    @Override
    public RealmList realmGet$tfrs() {
        return this.tfrs;
    }

    @Override
    public void realmSet$tfrs(RealmList tfrs) {
        this.tfrs = tfrs;
    }

    @Override
    public RealmList realmGet$tfls() {
        return this.tfls;
    }

    @Override
    public void realmSet$tfls(RealmList tfls) {
        this.tfls = tfls;
    }

    @Override
    public SoundFileRsp realmGet$backdropr() {
        return this.backdropr;
    }

    @Override
    public void realmSet$backdropr(SoundFileRsp backdropr) {
        this.backdropr = backdropr;
    }

    @Override
    public SoundFileRsp realmGet$backdropl() {
        return this.backdropl;
    }

    @Override
    public void realmSet$backdropl(SoundFileRsp backdropl) {
        this.backdropl = backdropl;
    }

    @Override
    public float realmGet$mainVolume() {
        return this.mainVolume;
    }

    @Override
    public void realmSet$mainVolume(float mainVolume) {
        this.mainVolume = mainVolume;
    }

    @Override
    public float realmGet$bgVolume() {
        return this.bgVolume;
    }

    @Override
    public void realmSet$bgVolume(float bgVolume) {
        this.bgVolume = bgVolume;
    }

    @Override
    public boolean realmGet$record() {
        return this.record;
    }

    @Override
    public void realmSet$record(boolean record) {
        this.record = record;
    }

    @Override
    public long realmGet$addTime() {
        return this.addTime;
    }

    @Override
    public void realmSet$addTime(long addTime) {
        this.addTime = addTime;
    }
}
