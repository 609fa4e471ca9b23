package lorritro.module.testing.entity;

/**
 * 问卷选项
 */
public class PagerAnswerModel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
