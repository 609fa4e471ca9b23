/*
 * Holds one scheme and its sound files. Realm stores it under its id, Parcelable carries it
 * between components, and the picker shows its name. The tfrs and tfls lists each have an ordering
 * string (sortFileIdr, sortFileIdl), a bracketed, comma-separated list of file ids. sortSoundFile
 * reorders the lists in place by that string, and getMainFile builds a cached, ordered list from
 * one of them. isFileReady combines the ready state of every attached file. writeToParcel and the
 * Parcel constructor must read and write the fields in the same order.
 */
package lorritro.module.tinnitus.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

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
public class SchemeRsp extends RealmObject implements IPickerViewData, Parcelable {

    /**
     * Realm's primary key, so saving a second object with the same id replaces the stored one
     * instead of adding a row.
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
     * Realm skips this field, so it is never persisted. getMainFile fills it lazily, and
     * writeToParcel and the Parcel constructor carry it.
     */
    @Ignore
    private List<SoundFileRsp> mainSound;
    private SoundFileRsp backdropr;
    private SoundFileRsp backdropl;
    private float mainVolume;
    private float bgVolume;
    private boolean record;
    private long addTime;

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

    public SchemeRsp() {
    }

    /**
     * Each list is sorted only when it has at least two entries and a non-empty ordering string.
     * The brackets and spaces are stripped and written back into the field, so a second call sees
     * the already-cleaned string. Example: sortFileIdr "[3, 1, 2]" becomes "3,1,2", and tfrs with
     * ids 1, 2, 3 is reordered to 3, 1, 2.
     */
    public void sortSoundFile() {
        if (tfrs != null && tfrs.size() > 1 && !TextUtils.isEmpty(sortFileIdr)) {
            this.sortFileIdr = sortFileIdr.replace("[", "");
            this.sortFileIdr = sortFileIdr.replace("]", "");
            this.sortFileIdr = sortFileIdr.replace(" ", "");
            final String[] sortR = sortFileIdr.split(",");
            Collections.sort(tfrs, new Comparator<SoundFileRsp>() {
                @Override
                public int compare(SoundFileRsp fileRsp1, SoundFileRsp fileRsp2) {
                    // indexOf gives -1 for an id missing from the ordering, so such files sort
                    // before all listed ones. Collections.sort is stable, so missing files keep
                    // their order among themselves.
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
        if (tfls != null && tfls.size() > 1 && !TextUtils.isEmpty(sortFileIdl)) {
            this.sortFileIdl = sortFileIdl.replace("[", "");
            this.sortFileIdl = sortFileIdl.replace("]", "");
            this.sortFileIdl = sortFileIdl.replace(" ", "");
            final String[] sortL = sortFileIdl.split(",");
            Collections.sort(tfls, new Comparator<SoundFileRsp>() {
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
        return addTime;
    }

    public SoundFileRsp getBackdropl() {
        return backdropl;
    }

    public SoundFileRsp getBackdropr() {
        return backdropr;
    }

    /**
     * The backdropl file wins when both are set; backdropr is used only when backdropl is null,
     * and the result is null when both are.
     */
    public SoundFileRsp getBackgroundFile(){
        return backdropl == null ? backdropr : backdropl;
    }

    public float getBgVolume() {
        return bgVolume;
    }

    public long getCreateDate() {
        return createDate;
    }

    /**
     * Returns the first group string that isn't the literal "[]", checking damagedGroupl before
     * damagedGroupr. Both "[]" gives an empty string. equals is called on the fields, so
     * damagedGroupl must be non-null, and damagedGroupr too whenever damagedGroupl is "[]".
     */
    public String getDamagedGroup() {
        if (!damagedGroupl.equals("[]")) {
            return damagedGroupl;
        }
        if (!damagedGroupr.equals("[]")) {
            return damagedGroupr;
        }
        return "";
    }

    public String getDamagedGroupl() {
        return damagedGroupl;
    }

    public String getDamagedGroupr() {
        return damagedGroupr;
    }

    public int getFrequencyNum() {
        return frequencyNum;
    }

    /**
     * Returns an empty string for a null id, so callers can compare or concatenate without a null
     * check.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public String getListenTest() {
        return listenTest == null ? "" : listenTest;
    }

    /**
     * The list is built only while mainSound is empty, so later changes to the files or the
     * ordering strings don't refresh it. A non-empty sortFileIdr selects tfrs with that string;
     * otherwise tfls and sortFileIdl are used. Files are looked up by id in the order the string
     * gives. Example: sortFileIdr "[b, a]" with tfrs holding a and b yields [b, a]. An id with no
     * matching file adds a null entry, and if both strings are empty the empty list is returned.
     */
    public List<SoundFileRsp> getMainFile() {
        if (mainSound == null) {
            mainSound = new ArrayList<>();
        }
        if (mainSound.size() == 0) {
            String sort;
            List<SoundFileRsp> sl = TextUtils.isEmpty(sortFileIdr) ? tfls : tfrs;
            if (TextUtils.isEmpty(sortFileIdr)) {
                sort = sortFileIdl;
            } else {
                sort = sortFileIdr;
            }
            if (TextUtils.isEmpty(sort)) {
                return mainSound;
            }
            String[] ansList = sort.replace("[", "")
                    .replace("]", "")
                    .replace(" ", "")
                    .split(",");
            // The map makes each lookup by id direct, and a duplicate id in the chosen list keeps
            // the last file with that id.
            Map<String, SoundFileRsp> treatmentMap = new HashMap<>();
            for (SoundFileRsp treatment : sl) {
                treatmentMap.put(treatment.getId(), treatment);
            }
            for (String fileId : ansList) {
                mainSound.add(treatmentMap.get(fileId));
            }
        }
        return mainSound;
    }

    public float getMainVolume() {
        return mainVolume;
    }

    public String getName() {
        return name;
    }

    public int getPayNo() {
        return payNo;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getSortFileIdl() {
        return sortFileIdl;
    }

    public String getSortFileIdr() {
        return sortFileIdr;
    }

    public int getState() {
        return state;
    }

    public int getStateTo() {
        return stateTo;
    }

    public RealmList<SoundFileRsp> getTfls() {
        return tfls;
    }

    public RealmList<SoundFileRsp> getTfrs() {
        return tfrs;
    }

    public int getTreatmentSate() {
        return treatmentSate;
    }

    /**
     * All files in tfls and tfrs must be ready, and each backdrop must be ready if it is set. Both
     * lists are iterated without a null check, so they must exist. Empty lists with no backdrops
     * give true.
     */
    public boolean isFileReady() {
        for (SoundFileRsp soundFile : (RealmList<SoundFileRsp>) tfls) {
            if (!soundFile.isFileReady()) {
                return false;
            }
        }
        for (SoundFileRsp soundFile : (RealmList<SoundFileRsp>) tfrs) {
            if (!soundFile.isFileReady()) {
                return false;
            }
        }
        if (backdropr != null && !backdropr.isFileReady()) {
            return false;
        }
        if (backdropl != null && !backdropl.isFileReady()) {
            return false;
        }
        return true;
    }

    public boolean isRecord() {
        return record;
    }

    public boolean isSymmetry() {
        return symmetry;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setBackdropl(SoundFileRsp backdropl) {
        this.backdropl = backdropl;
    }

    public void setBackdropr(SoundFileRsp backdropr) {
        this.backdropr = backdropr;
    }

    public void setBgVolume(float bgVolume) {
        this.bgVolume = bgVolume;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDamagedGroupl(String damagedGroupl) {
        this.damagedGroupl = damagedGroupl;
    }

    public void setDamagedGroupr(String damagedGroupr) {
        this.damagedGroupr = damagedGroupr;
    }

    /**
     * Puts both the main and the background volume at 0.6 on the float scale these fields use.
     */
    public void setDefaultVolume() {
        this.mainVolume = 0.6f;
        this.bgVolume = 0.6f;
    }

    public void setFrequencyNum(int frequencyNum) {
        this.frequencyNum = frequencyNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListenTest(String listenTest) {
        this.listenTest = listenTest;
    }

    public void setMainVolume(float mainVolume) {
        this.mainVolume = mainVolume;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayNo(int payNo) {
        this.payNo = payNo;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRecord(boolean record) {
        this.record = record;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSortFileIdl(String sortFileIdl) {
        this.sortFileIdl = sortFileIdl;
    }

    public void setSortFileIdr(String sortFileIdr) {
        this.sortFileIdr = sortFileIdr;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateTo(int stateTo) {
        this.stateTo = stateTo;
    }

    public void setSymmetry(boolean symmetry) {
        this.symmetry = symmetry;
    }

    public void setTfls(RealmList<SoundFileRsp> tfls) {
        this.tfls = tfls;
    }

    public void setTfrs(RealmList<SoundFileRsp> tfrs) {
        this.tfrs = tfrs;
    }

    public void setTreatmentSate(int treatmentSate) {
        this.treatmentSate = treatmentSate;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order the Parcel constructor relies on; adding, removing or
     * reordering a field on one side without the other makes every later value wrong. The booleans
     * go as single bytes, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(listenTest);
        dest.writeInt(state);
        dest.writeInt(stateTo);
        dest.writeInt(treatmentSate);
        dest.writeLong(createDate);
        dest.writeInt(payNo);
        dest.writeInt(price);
        dest.writeString(remark);
        dest.writeInt(frequencyNum);
        dest.writeString(damagedGroupr);
        dest.writeString(sortFileIdr);
        dest.writeString(damagedGroupl);
        dest.writeString(sortFileIdl);
        dest.writeByte((byte) (symmetry ? 1 : 0));
        dest.writeTypedList(tfrs);
        dest.writeTypedList(tfls);
        // mainSound is written even though Realm ignores it, so a list that getMainFile already
        // built survives the trip through a Parcel.
        dest.writeTypedList(mainSound);
        dest.writeParcelable(backdropr, flags);
        dest.writeParcelable(backdropl, flags);
        dest.writeFloat(mainVolume);
        dest.writeFloat(bgVolume);
        dest.writeByte((byte) (record ? 1 : 0));
        dest.writeLong(addTime);
    }

    /**
     * Rebuilds the fields in exactly the order writeToParcel wrote them.
     */
    protected SchemeRsp(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.listenTest = in.readString();
        this.state = in.readInt();
        this.stateTo = in.readInt();
        this.treatmentSate = in.readInt();
        this.createDate = in.readLong();
        this.payNo = in.readInt();
        this.price = in.readInt();
        this.remark = in.readString();
        this.frequencyNum = in.readInt();
        this.damagedGroupr = in.readString();
        this.sortFileIdr = in.readString();
        this.damagedGroupl = in.readString();
        this.sortFileIdl = in.readString();
        this.symmetry = in.readByte() != 0;
        // readTypedList fills a list that already exists, so the three lists are created empty
        // before they are read. On a freshly built object these checks are always true.
        if (tfrs == null) {
            this.tfrs = new RealmList<SoundFileRsp>();
        }
        if (tfls == null) {
            this.tfls = new RealmList<SoundFileRsp>();
        }
        if (this.mainSound == null) {
            this.mainSound = new ArrayList<>();
        }
        in.readTypedList(tfrs, SoundFileRsp.CREATOR);
        in.readTypedList(tfls, SoundFileRsp.CREATOR);
        in.readTypedList(mainSound, SoundFileRsp.CREATOR);
        // Using SoundFileRsp's class loader lets the backdrop objects be rebuilt as SoundFileRsp
        // instances; a null backdrop that was written comes back as null.
        this.backdropr = in.readParcelable(SoundFileRsp.class.getClassLoader());
        this.backdropl = in.readParcelable(SoundFileRsp.class.getClassLoader());
        this.mainVolume = in.readFloat();
        this.bgVolume = in.readFloat();
        this.record = in.readByte() != 0;
        this.addTime = in.readLong();
    }
}
