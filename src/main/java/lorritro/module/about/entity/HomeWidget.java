package lorritro.module.about.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页小部件: item type (0-4, the layout HomeTopAdapter picks), image and name.
 */
public class HomeWidget implements MultiItemEntity {
    private int itemType;
    private String image;
    private String showName;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getImage() {
        return image;
    }

    public String getShowName() {
        return showName;
    }
}
