package lorritro.api.user.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * A row of the task list: a header (isHeader, header text) or a task (t).
 */
public class MyTaskSection extends JSectionEntity {
    public boolean isHeader;
    public String header;
    public MyTaskItem t;

    public MyTaskSection(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public MyTaskSection(MyTaskItem t) {
        this.t = t;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
