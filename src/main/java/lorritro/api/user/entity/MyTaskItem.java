package lorritro.api.user.entity;

/**
 * A reward task: id (the action it leads to), name, reward value, sort order and how often it can
 * be done (negative: once, listed under the second header).
 */
public class MyTaskItem {
    private String id;
    private String name;
    private int vals;
    private int sorts;
    private int frequency;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getVals() { return vals; }
    public void setVals(int vals) { this.vals = vals; }
    public int getSorts() { return sorts; }
    public void setSorts(int sorts) { this.sorts = sorts; }
    public int getFrequency() { return frequency; }
    public void setFrequency(int frequency) { this.frequency = frequency; }
}
