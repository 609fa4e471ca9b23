/*
 * Wraps one row of a sectioned list, which is either a header text or a SchemeRsp item. The
 * constructor that runs chooses which, and the final isHeader flag keeps that choice fixed
 * afterwards.
 */
package lorritro.module.tinnitus.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class TinnitusPlanSection extends JSectionEntity {
    private String header;
    private final boolean isHeader;
    private SchemeRsp item;
    /**
     * Starts unlocked; only setLock changes it, for headers and items alike.
     */
    private boolean isLock = false;

    public TinnitusPlanSection(String header) {
        this.isHeader = true;
        this.header = header;
    }

    public TinnitusPlanSection(SchemeRsp item) {
        this.isHeader = false;
        this.item = item;
    }

    public String getHeader() {
        return header;
    }

    public SchemeRsp getItem() {
        return item;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

}
