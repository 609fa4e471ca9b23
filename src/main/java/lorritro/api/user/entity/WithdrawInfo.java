package lorritro.api.user.entity;

/**
 * A withdrawal: amount, time (ms) and state (0 pending, 1 paid out, 2 refused).
 */
public class WithdrawInfo {
    private double money;
    private long createTime;
    private int state;

    public double getMoney() { return money; }
    public long getCreateTime() { return createTime; }
    public int getState() { return state; }
}
