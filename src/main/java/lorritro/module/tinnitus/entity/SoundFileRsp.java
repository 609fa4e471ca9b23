/*
 * Holds one sound record that Realm stores under its id, that Android passes between components as
 * a Parcel, and that a picker shows by its soundName. The Parcel constructor reads the fields in
 * the exact order writeToParcel writes them, so the two must change together. Only getSound
 * changes a value on the way out. The fileReady and filePath fields are plain state that callers
 * set.
 */
package lorritro.module.tinnitus.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

import com.contrarywind.interfaces.IPickerViewData;

import io.realm.annotations.PrimaryKey;

public class SoundFileRsp extends RealmObject implements IPickerViewData, Parcelable {
    /**
     * Primary key, so no two stored records may share an id.
     */
    @PrimaryKey
    private String id;
    private int duration;
    private String treatFrequency;// 频率序列
    private String frequencyMap;// 频率序列数据
    private String sound;// 声音地址
    private String soundLeft;// 声音地址左
    private String soundRight;// 声音地址右
    private String soundName;
    private String photo;
    private boolean fileReady; // 文件生成
    private String filePath;// 文件路径

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public String getPickerViewText() {
        // Picker rows show the sound name, which is null if it was never set.
        return getSoundName();
    }

    public String getFilePath() {
        return filePath;
    }

    public int getDuration() {
        return duration;
    }

    public String getFrequencyMap() {
        return frequencyMap;
    }

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSound() {
        // Removes at most one leading slash. For example, "/audio/a.mp3" gives "audio/a.mp3" and
        // "//a" gives "/a". A null value, or a path without a leading slash, comes back unchanged.
        if (sound != null && sound.startsWith("/")) {
            return sound.substring(1);
        } else {
            return sound;
        }
    }

    public String getSoundLeft() {
        return soundLeft;
    }

    public String getSoundName() {
        return soundName;
    }

    public String getSoundRight() {
        return soundRight;
    }

    public String getTreatFrequency() {
        return treatFrequency;
    }

    public boolean isFileReady() {
        return fileReady;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileReady(boolean fileReady) {
        this.fileReady = fileReady;
    }

    public void setFrequencyMap(String frequencyMap) {
        this.frequencyMap = frequencyMap;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setSoundLeft(String soundLeft) {
        this.soundLeft = soundLeft;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public void setSoundRight(String soundRight) {
        this.soundRight = soundRight;
    }

    public void setTreatFrequency(String treatFrequency) {
        this.treatFrequency = treatFrequency;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.duration);
        dest.writeString(this.treatFrequency);
        dest.writeString(this.frequencyMap);
        // Writes the raw field, so a leading slash survives the parcel even though getSound hides
        // it.
        dest.writeString(this.sound);
        dest.writeString(this.soundLeft);
        dest.writeString(this.soundRight);
        dest.writeString(this.soundName);
        dest.writeString(this.photo);
        // The boolean goes into the parcel as one byte, 1 for true and 0 for false; the
        // constructor reads any nonzero byte as true.
        dest.writeByte(this.fileReady ? (byte) 1 : (byte) 0);
        dest.writeString(this.filePath);
    }

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public SoundFileRsp() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; reordering either side shifts every
     * later value.
     */
    protected SoundFileRsp(Parcel in) {
        this.id = in.readString();
        this.duration = in.readInt();
        this.treatFrequency = in.readString();
        this.frequencyMap = in.readString();
        this.sound = in.readString();
        this.soundLeft = in.readString();
        this.soundRight = in.readString();
        this.soundName = in.readString();
        this.photo = in.readString();
        this.fileReady = in.readByte() != 0;
        this.filePath = in.readString();
    }

    /**
     * The platform uses this to rebuild instances from a Parcel; newArray only allocates, leaving
     * every slot null.
     */
    public static final Parcelable.Creator<SoundFileRsp> CREATOR = new Parcelable.Creator<SoundFileRsp>() {
        @Override
        public SoundFileRsp createFromParcel(Parcel source) {
            return new SoundFileRsp(source);
        }

        @Override
        public SoundFileRsp[] newArray(int size) {
            return new SoundFileRsp[size];
        }
    };
}
